/*
 * Represents an application user as a security principal: identity and contact fields, home and
 * secondary facility, VISN, registration terms, roles and a preference map. Permission checks walk
 * each role's permissions by name. Credentials are built from the user name alone, and preferences
 * are read and written by name. SecurityConversionService copies most of these fields to and from
 * the user form.
 */
package gov.va.med.ccht.model;

import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.terminology.RegistrationDeniedReason;
import gov.va.med.ccht.model.terminology.RegistrationReason;
import gov.va.med.ccht.model.terminology.RegistrationStatus;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.security.UserPrincipal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A user of the application: name, contact, where the user works, the registration, roles and preferences.
 */
public class User implements UserPrincipal {
	private Long id;
	private String name;
	private String givenName;
	private String middleName;
	private String familyName;
	private String telephoneNumber;
	private String email;
	private SimpleFacility facility;
	private SimpleFacility secondaryFacility;
	private SimpleVisn visn;
	private RegistrationStatus registrationStatus;
	private RegistrationReason registrationReason;
	private RegistrationDeniedReason registrationDeniedReason;
	/**
	 * Starts empty, so a new user holds no roles and isPermissionGranted returns false until roles
	 * are set.
	 */
	private Set<Role> roles = new HashSet<Role>();
	/**
	 * There is no setter: preferences change only through addOrUpdatePreference or through the map
	 * that getPreferences returns.
	 */
	private Map<String, String> preferences = new HashMap<String, String>();
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public SimpleFacility getFacility() {
		return facility;
	}
	public void setFacility(SimpleFacility facility) {
		this.facility = facility;
	}
	public SimpleFacility getSecondaryFacility() {
		return secondaryFacility;
	}
	public void setSecondaryFacility(SimpleFacility secondaryFacility) {
		this.secondaryFacility = secondaryFacility;
	}
	public SimpleVisn getVisn() {
		return visn;
	}
	public void setVisn(SimpleVisn visn) {
		this.visn = visn;
	}
	public RegistrationStatus getRegistrationStatus() {
		return registrationStatus;
	}
	public void setRegistrationStatus(RegistrationStatus registrationStatus) {
		this.registrationStatus = registrationStatus;
	}
	public RegistrationReason getRegistrationReason() {
		return registrationReason;
	}
	public void setRegistrationReason(RegistrationReason registrationReason) {
		this.registrationReason = registrationReason;
	}
	public RegistrationDeniedReason getRegistrationDeniedReason() {
		return registrationDeniedReason;
	}
	public void setRegistrationDeniedReason(RegistrationDeniedReason registrationDeniedReason) {
		this.registrationDeniedReason = registrationDeniedReason;
	}
	public Set<Role> getRoles() {
		return roles;
	}
	/**
	 * Replaces the set by reference. It must not be null, since isPermissionGranted and the
	 * conversion service iterate it.
	 */
	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
	/**
	 * Returns the live map, so changes a caller makes to it alter this user's preferences.
	 */
	public Map<String, String> getPreferences() {
		return preferences;
	}
	/**
	 * Returns true at the first permission whose name matches, across all roles. For example, with
	 * roles A and B where only B grants "X", the call returns true once B's list reaches "X".
	 * Every permission needs a non-null name. A null argument gives false, since equals(null) is
	 * false.
	 */
	public boolean isPermissionGranted(String permissionName) {
		for (Role role : roles) {
			for (Permission permission : role.getPermissions()) {
				if (permission.getName().equals(permissionName)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Only the user name goes into the credentials.
	 */
	public UserCredentials getUserCredentials() {
		return new UserCredentials(name);
	}
	/**
	 * Null when the preference was never set.
	 */
	public String getPreferenceValue(String preferenceName) {
		return preferences.get(preferenceName);
	}
	/**
	 * Map.put replaces any earlier value stored under the same name.
	 */
	public void addOrUpdatePreference(String preferenceName, String value) {
		preferences.put(preferenceName, value);
	}
}
