package gov.va.med.fw.service;

/**
 * The row was saved by another session since the caller read it.
 */
public class ServiceOptimisticLockException extends ServiceException {
	/**
	 * A ServiceException subtype, so a ServiceException handler catches it unless this type is
	 * caught first.
	 */
	public ServiceOptimisticLockException(String message) {
		super(message);
	}
}
