/*
 * Sends a payload through a Spring JmsTemplate to the template's default destination as a JMS
 * ObjectMessage. Each map entry becomes an object property on that message. Spring's unchecked
 * JmsException is rethrown as the checked MessageProducerException.
 */
package gov.va.med.fw.service.jms;

import java.io.Serializable;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

/**
 * Sends messages to the application's queue: the payload as an ObjectMessage with the given properties.
 */
public class MessageProducerService {

	private JmsTemplate jmsTemplate;

	public void send(final Serializable payload, final Map<String, Serializable> properties) throws MessageProducerException {
		try {
			jmsTemplate.send(new MessageCreator() {
				public Message createMessage(Session session) throws JMSException {
					ObjectMessage message = session.createObjectMessage(payload);
					// An empty map sends the message with no properties; each key is set once
					// because map keys are unique.
					for (Map.Entry<String, Serializable> property : properties.entrySet()) {
						message.setObjectProperty(property.getKey(), property.getValue());
					}
					return message;
				}
			});
		} catch (JmsException e) {
			// A JMSException thrown inside createMessage reaches this point already converted by
			// the template into a JmsException.
			throw new MessageProducerException("The message could not be sent", e);
		}
	}

	/**
	 * Must be called before send.
	 */
	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}
}
