/*
 * Plain bean a role screen fills with text and two permission-term lists. The lists are stored and
 * returned as given, with no copy, so a change made through a getter alters the form's own list.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.List;

/**
 * UI model for a role: its permissions and the permissions it could be given.
 */
public class RoleForm extends Form {
	private String name;
	private String description;
	/**
	 * Both lists start null until they are set, so read them only after the form is filled.
	 */
	private List<TermType> permissions;
	private List<TermType> availablePermissions;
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
	public List<TermType> getPermissions() {
		return permissions;
	}
	public void setPermissions(List<TermType> permissions) {
		this.permissions = permissions;
	}
	public List<TermType> getAvailablePermissions() {
		return availablePermissions;
	}
	public void setAvailablePermissions(List<TermType> availablePermissions) {
		this.availablePermissions = availablePermissions;
	}
}
