package gov.va.med.fw.security;

import java.util.HashSet;
import java.util.Set;

/**
 * A role with its key and the permissions it grants.
 */
public class Role extends SimpleRole {
	private Long id;
	/**
	 * Starts empty. The setter keeps the given set itself, which may be null.
	 */
	private Set<Permission> permissions = new HashSet<Permission>();
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Set<Permission> getPermissions() {
		return permissions;
	}
	public void setPermissions(Set<Permission> permissions) {
		this.permissions = permissions;
	}
}
