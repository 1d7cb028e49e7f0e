package gov.va.med.fw.model.ldap;

/**
 * What a user search matches: each value that is set is a case-insensitive prefix.
 */
public class SearchCriteria {
	/**
	 * Values are stored as given. No trimming or case folding happens in this class.
	 */
	private String userName;
	private String givenName;
	private String familyName;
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
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
}
