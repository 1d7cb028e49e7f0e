package gov.va.med.fw.security;

/**
 * Holds the security context of the current thread. Sign-in puts it here.
 */
public class SecurityContextHelper {

	/**
	 * Holds one value per thread. A pooled thread keeps the last context until something sets it
	 * again.
	 */
	private static final ThreadLocal<SecurityContext> securityContext = new ThreadLocal<SecurityContext>();

	public static SecurityContext getSecurityContext() {
		return securityContext.get();
	}

	public static void setSecurityContext(SecurityContext context) {
		securityContext.set(context);
	}
}
