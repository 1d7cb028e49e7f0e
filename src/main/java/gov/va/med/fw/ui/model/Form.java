package gov.va.med.fw.ui.model;

/**
 * Base of the forms the clients edit: the key of the entity shown and the version it was read at.
 */
public class Form {
	private String id;
	/**
	 * Text as the client sends it. "0" marks a row never updated, and "1" marks a row updated
	 * once.
	 */
	private String versionNumber;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getVersionNumber() {
		return versionNumber;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
}
