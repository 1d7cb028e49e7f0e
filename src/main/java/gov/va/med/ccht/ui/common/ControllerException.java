package gov.va.med.ccht.ui.common;

/**
 * A controller request failed; the message is shown to the client.
 */
public class ControllerException extends Exception {
	/**
	 * Use this when no underlying exception caused the failure.
	 */
	public ControllerException(String message) {
		super(message);
	}
	/**
	 * The cause is kept so its stack trace goes with the message.
	 */
	public ControllerException(String message, Throwable cause) {
		super(message, cause);
	}
}
