package gov.va.med.fw.service.jms;

import java.io.Serializable;

/**
 * A message body together with the name of the service it is meant for.
 */
public class JMSPayload {
	private Serializable payload;
	/**
	 * Names the service the payload is for. The payload must be Serializable to travel in an
	 * ObjectMessage.
	 */
	private String targetServiceDescriptor;
	public Serializable getPayload() {
		return payload;
	}
	public void setPayload(Serializable payload) {
		this.payload = payload;
	}
	public String getTargetServiceDescriptor() {
		return targetServiceDescriptor;
	}
	public void setTargetServiceDescriptor(String targetServiceDescriptor) {
		this.targetServiceDescriptor = targetServiceDescriptor;
	}
}
