/*
 * Builds a read-only summary of the signed-in user once, in the constructor, from the security
 * context.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.ccht.model.User;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SecurityContext;

import java.util.ArrayList;
import java.util.List;

/**
 * UI model for the signed-in user: the user name, the name to show and the permissions granted.
 */
public class UserPrincipalForm {
	private String userName;
	private String displayName;
	private List<String> permissions = new ArrayList<String>();
	public UserPrincipalForm(SecurityContext securityContext) {
		// Any other principal type, or a missing context, leaves both names null and the
		// permission list empty.
		if (securityContext != null && securityContext.getUserPrincipal() instanceof User) {
			User user = (User) securityContext.getUserPrincipal();
			userName = user.getName();
			// Given and family name are joined by one space, e.g. "A" and "B" give "A B".
			displayName = user.getGivenName() + " " + user.getFamilyName();
			for (Role role : user.getRoles()) {
				for (Permission permission : role.getPermissions()) {
					// A permission granted by several roles is listed once, in the order it is
					// first met.
					if (!permissions.contains(permission.getName())) {
						permissions.add(permission.getName());
					}
				}
			}
		}
	}
	public String getUserName() {
		return userName;
	}
	public String getDisplayName() {
		return displayName;
	}
	public List<String> getPermissions() {
		return permissions;
	}
}
