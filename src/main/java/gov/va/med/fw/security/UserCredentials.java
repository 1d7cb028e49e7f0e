package gov.va.med.fw.security;

/**
 * The id a user signed in with.
 */
public class UserCredentials {
	private String userID;
	/**
	 * The id is fixed at construction, since there is no setter.
	 */
	public UserCredentials(String userID) {
		this.userID = userID;
	}
	public String getUserID() {
		return userID;
	}
}
