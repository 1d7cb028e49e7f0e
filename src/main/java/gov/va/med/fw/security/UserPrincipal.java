package gov.va.med.fw.security;

/**
 * The signed-in user as the framework sees it.
 */
public interface UserPrincipal {
	String getName();
	/**
	 * True when one of the user's roles holds a permission of that name.
	 */
	boolean isPermissionGranted(String permissionName);
	/**
	 * The id the user signed in with, wrapped in UserCredentials.
	 */
	UserCredentials getUserCredentials();
}
