package gov.va.med.fw.service;

/**
 * A service could not do what it was asked.
 */
public class ServiceException extends Exception {
	public ServiceException(String message) {
		super(message);
	}
	/**
	 * The cause is kept so the original failure shows in the stack trace.
	 */
	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
