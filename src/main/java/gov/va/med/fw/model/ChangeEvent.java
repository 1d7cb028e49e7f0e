package gov.va.med.fw.model;

/**
 * Who made a change to an entity.
 */
public class ChangeEvent {
	private String changeUser;
	public String getChangeUser() {
		return changeUser;
	}
	public void setChangeUser(String changeUser) {
		this.changeUser = changeUser;
	}
}
