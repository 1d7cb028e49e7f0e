package gov.va.med.fw.security;

/**
 * The security state of one request: who is signed in.
 */
public class SecurityContext {
	private UserPrincipal userPrincipal;
	/**
	 * Holds the principal as given, with no null check and no way to replace it.
	 */
	public SecurityContext(UserPrincipal userPrincipal) {
		this.userPrincipal = userPrincipal;
	}
	public UserPrincipal getUserPrincipal() {
		return userPrincipal;
	}
}
