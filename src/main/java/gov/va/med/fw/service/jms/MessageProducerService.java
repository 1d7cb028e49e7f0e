package gov.va.med.fw.service.jms;

import java.io.Serializable;
import java.util.Map;

/**
 * Sends messages to the application's queue.
 */
public class MessageProducerService {
	public void send(Serializable payload, Map<String, Serializable> properties) throws MessageProducerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
}
