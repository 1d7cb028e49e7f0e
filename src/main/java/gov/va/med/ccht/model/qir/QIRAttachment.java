package gov.va.med.ccht.model.qir;

/**
 * A file attached to a QIR, with its content.
 */
public class QIRAttachment extends QIRSimpleAttachment {
	private byte[] data;
	public byte[] getData() {
		return data;
	}
	/**
	 * The array is stored as given, not copied.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
}
