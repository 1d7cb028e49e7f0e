package gov.va.med.fw.security;

/**
 * A named right that roles grant.
 */
public class Permission {
	/**
	 * Permissions are matched by this name, since isPermissionGranted takes a name.
	 */
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
