/*
 * Needs one command-line argument, the user name; without it, args[0] throws before anything is
 * printed. The same name is used to sign in and to look up the account whose roles are listed, so
 * both printed lines describe the signed-in user.
 */
package gov.va.med.ccht;

import gov.va.med.ccht.controller.SecurityController;
import gov.va.med.ccht.service.common.SecurityService;
import gov.va.med.ccht.ui.model.UserForm;
import gov.va.med.ccht.ui.model.UserPrincipalForm;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.ui.model.TermType;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The host's part, for a try: loads the application context, signs in the user named on the
 * command line (sign-in is not rebuilt) and prints what the security controller returns.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			SecurityService securityService = (SecurityService) context.getBean("securityService");
			// The controller calls below run on this same thread, and SecurityContextHelper keeps
			// the context per thread.
			SecurityContextHelper.setSecurityContext(new SecurityContext(securityService.getUser(args[0])));
			SecurityController controller = (SecurityController) context.getBean("securityController");
			UserPrincipalForm principal = controller.getClientSessionParameters().getUser();
			System.out.println("Signed in: " + principal.getDisplayName() + " (" + principal.getUserName() + "), permissions " + principal.getPermissions());
			UserForm user = controller.getUser(args[0]);
			StringBuilder roles = new StringBuilder();
			for (TermType role : user.getAvailableRoles()) {
				// Puts ", " only between labels, never before the first, so two roles print as "A,
				// B".
				roles.append(roles.length() > 0 ? ", " : "").append(role.getLabel());
			}
			System.out.println("Roles held: " + user.getRoles().size() + "; roles this user may assign to itself: " + roles);
		} finally {
			// Runs even when sign-in or a lookup throws, so the context's beans are always shut
			// down.
			context.close();
		}
	}
}
