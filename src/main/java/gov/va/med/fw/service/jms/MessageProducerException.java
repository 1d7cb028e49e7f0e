package gov.va.med.fw.service.jms;

/**
 * A message could not be sent.
 */
public class MessageProducerException extends Exception {
	/**
	 * The only constructor, so a cause is always required.
	 */
	public MessageProducerException(String message, Throwable cause) {
		super(message, cause);
	}
}
