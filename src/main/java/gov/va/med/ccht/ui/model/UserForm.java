/*
 * Plain bean for a user screen: identity and contact text, registration state and reasons, VISN
 * and facility as terms, and the role lists held and assignable. Each field has a getter and
 * setter with no checks.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.List;

/**
 * UI model for a user: names, registration, where the user works, the roles held and those that may be assigned.
 */
public class UserForm extends Form {
	/**
	 * The sign-in name, kept apart from the given, middle and family name parts.
	 */
	private String userName;
	private String givenName;
	private String middleName;
	private String familyName;
	/**
	 * Telephone number as free text, with no format imposed here.
	 */
	private String telephoneNumber;
	/**
	 * Registration status and both reasons are terms; the denied reason is its own field, so a
	 * form may carry either reason or both.
	 */
	private TermType registrationStatus;
	private TermType registrationReason;
	private TermType registrationDeniedReason;
	/**
	 * Where the user works, as selected terms for VISN and facility.
	 */
	private TermType visn;
	private TermType facility;
	/**
	 * Role lists are kept as given, not copied, and start null.
	 */
	private List<TermType> roles;
	/**
	 * Roles the screen may still assign, held beside the ones already granted.
	 */
	private List<TermType> availableRoles;
	/**
	 * A boxed Boolean, so null means unset, which differs from false.
	 */
	private Boolean multipleWindows;
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public String getMiddleName() {
		return middleName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getTelephoneNumber() {
		return telephoneNumber;
	}
	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}
	public TermType getRegistrationStatus() {
		return registrationStatus;
	}
	public void setRegistrationStatus(TermType registrationStatus) {
		this.registrationStatus = registrationStatus;
	}
	public TermType getRegistrationReason() {
		return registrationReason;
	}
	public void setRegistrationReason(TermType registrationReason) {
		this.registrationReason = registrationReason;
	}
	public TermType getRegistrationDeniedReason() {
		return registrationDeniedReason;
	}
	public void setRegistrationDeniedReason(TermType registrationDeniedReason) {
		this.registrationDeniedReason = registrationDeniedReason;
	}
	public TermType getVisn() {
		return visn;
	}
	public void setVisn(TermType visn) {
		this.visn = visn;
	}
	public TermType getFacility() {
		return facility;
	}
	public void setFacility(TermType facility) {
		this.facility = facility;
	}
	public List<TermType> getRoles() {
		return roles;
	}
	public void setRoles(List<TermType> roles) {
		this.roles = roles;
	}
	public List<TermType> getAvailableRoles() {
		return availableRoles;
	}
	public void setAvailableRoles(List<TermType> availableRoles) {
		this.availableRoles = availableRoles;
	}
	public Boolean getMultipleWindows() {
		return multipleWindows;
	}
	public void setMultipleWindows(Boolean multipleWindows) {
		this.multipleWindows = multipleWindows;
	}
}
