package gov.va.med.fw.security;

/**
 * A role by its name and description, without its permissions.
 */
public class SimpleRole {
	/**
	 * Name and description only. Role adds the id and the permissions.
	 */
	private String name;
	private String description;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
