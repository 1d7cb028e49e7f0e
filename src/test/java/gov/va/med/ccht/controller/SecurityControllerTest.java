/*
 * Exercises the securityController bean from the shared TestContext; before each test the sample
 * rows are reloaded and the national administrator is signed in. Several tests sign in other users
 * part way through, because the roles a user may assign and the registrations they see depend on
 * who is signed in. The GreenMail rule captures the SMTP mail that registration decisions send,
 * and the values helper reduces term or user lists to plain strings for comparison.
 */
package gov.va.med.ccht.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.ccht.TestContext;
import gov.va.med.ccht.model.User;
import gov.va.med.ccht.ui.common.ClientSessionParameters;
import gov.va.med.ccht.ui.common.ControllerResult;
import gov.va.med.ccht.ui.model.RoleForm;
import gov.va.med.ccht.ui.model.UserForm;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.ui.model.TermType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

public class SecurityControllerTest {

	/**
	 * GreenMailRule runs an SMTP server around each test, so getReceivedMessages holds only the
	 * mail sent by that test.
	 */
	@Rule
	public final GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTP);

	private final SecurityController controller = TestContext.bean("securityController");

	@Before
	public void signInNationalAdministrator() throws Exception {
		// Tests here create roles and change registration statuses, so the sample rows are
		// reloaded before the sign-in.
		TestContext.loadSampleRows();
		TestContext.signIn("natadmin");
	}

	/**
	 * A TermType gives its value and any other element is cast to UserForm and gives its user
	 * name, so a list of some other type fails with ClassCastException.
	 */
	private static List<String> values(List<?> items) {
		List<String> values = new ArrayList<String>();
		for (Object item : items) {
			values.add(item instanceof TermType ? ((TermType) item).getValue() : ((UserForm) item).getUserName());
		}
		return values;
	}

	/**
	 * Builds a form that carries only the user name, for calls that look up or act on a user by
	 * name.
	 */
	private static UserForm form(String userName) {
		UserForm form = new UserForm();
		form.setUserName(userName);
		return form;
	}

	@Test
	public void clientSessionParametersCarryTheSignedInUser() {
		ClientSessionParameters parameters = controller.getClientSessionParameters();
		assertEquals("Nora Nation", parameters.getUser().getDisplayName());
		assertEquals(asList("National Administrator"), parameters.getUser().getPermissions());
		// The expected list below shows how the getters fall back: zero, negative and null
		// settings read back as 60, 14 and 5, while the positive 3 is kept.
		parameters.setSessionTimeout(0);
		parameters.setInactiveTimeout(-1);
		parameters.setServerCheckInterval(null);
		parameters.setConfirmationTimeout(3);
		assertEquals(asList(60, 14, 5, 3), asList(parameters.getSessionTimeout(), parameters.getInactiveTimeout(),
				parameters.getServerCheckInterval(), parameters.getConfirmationTimeout()));
	}

	@Test
	public void roleListsItsPermissionsAndTheOthersAsAvailable() throws Exception {
		RoleForm role = controller.getRole("Sample Role");
		assertEquals(asList("Vendor"), values(role.getPermissions()));
		// The one assigned permission plus these 12 available ones make up the 13 permissions that
		// getAllPermissions returns.
		assertEquals(12, role.getAvailablePermissions().size());
		assertFalse(values(role.getAvailablePermissions()).contains("Vendor"));
		assertEquals(14, controller.getAllRoles().size());
		assertEquals(13, controller.getAllPermissions().size());
	}

	@Test
	public void updateRoleCreatesAndEditsButKeepsNamesUnique() throws Exception {
		RoleForm auditor = new RoleForm();
		auditor.setName("Auditor");
		auditor.setPermissions(asList(new TermType("Management", "Management")));
		// The name is not yet in use, so this call creates the role.
		assertEquals("SUCCESS", controller.updateRole(auditor).getResult());
		assertEquals(asList("Management"), values(controller.getRole("Auditor").getPermissions()));
		// Sending the same form a second time is refused, and the message puts the role name
		// before the text.
		ControllerResult duplicate = controller.updateRole(auditor);
		assertEquals("ERROR", duplicate.getResult());
		assertEquals("Auditor - Role with same name already exists", duplicate.getMessage());

		RoleForm sample = controller.getRole("Sample Role");
		sample.setName("Auditor");
		// Renaming an existing role onto a name that is already taken is refused in the same way.
		assertEquals("ERROR", controller.updateRole(sample).getResult());
		sample.setName("Renamed Role");
		sample.setPermissions(asList(new TermType("NAC POC", "NAC POC")));
		// A free name succeeds, and the permissions are replaced rather than added to: the renamed
		// role lists only NAC POC, and Vendor is gone.
		assertEquals("SUCCESS", controller.updateRole(sample).getResult());
		assertEquals(asList("NAC POC"), values(controller.getRole("Renamed Role").getPermissions()));
	}

	@Test
	public void assignableRolesFollowTheCurrentUsersGrants() throws Exception {
		UserForm user = controller.getUser("ccuser");
		assertEquals(asList("Care Coordinator"), values(user.getRoles()));
		// For the national administrator this is the 14 roles minus the one ccuser already holds.
		assertEquals(13, user.getAvailableRoles().size());
		assertTrue(user.getMultipleWindows());
		// Each user signed in below sees a narrower list in a fixed order, and for newcc the
		// facility administrator sees no assignable roles at all.
		TestContext.signIn("facadmin");
		assertEquals(asList("Facility Administrator", "Program Support Assistant", "Application Administrator"),
				values(controller.getUser("ccuser").getAvailableRoles()));
		assertTrue(controller.getUser("newcc").getAvailableRoles().isEmpty());
		TestContext.signIn("visnadmin");
		assertEquals(asList("VISN Administrator", "Facility Administrator", "QIR Originator", "Program Support Assistant"),
				values(controller.getUser("ccuser").getAvailableRoles()));
		TestContext.signIn("dmpadmin");
		// This call uses the overload that takes a form instead of a user name.
		UserForm dmp = controller.getUser(form("newdmp"));
		assertEquals(asList("DMP Administrator", "DMP Contributor"), values(dmp.getAvailableRoles()));
		assertFalse(dmp.getMultipleWindows());
	}

	@Test
	public void findUsersLoadsRolesOnlyForASingleMatch() throws Exception {
		SearchCriteria criteria = new SearchCriteria();
		// The upper-case text matches newcc and newdmp, so the name search ignores case.
		criteria.setUserName("NEW");
		List<UserForm> several = controller.findUsers(criteria);
		assertEquals(asList("newcc", "newdmp"), values(several));
		// With more than one match the available roles are left unloaded (null).
		assertNull(several.get(0).getAvailableRoles());
		criteria.setUserName(null);
		criteria.setFamilyName("coord");
		// A single match gets its available roles loaded.
		assertEquals(13, controller.findUsers(criteria).get(0).getAvailableRoles().size());
	}

	@Test
	public void updateUserSavesAndMailsOnlyOnARegistrationStatusChange() throws Exception {
		UserForm user = controller.getUser("newcc");
		user.setTelephoneNumber("555-0100");
		user.setRoles(asList(new TermType("QIR Originator", "QIR Originator")));
		controller.updateUser(user);
		// The status is unchanged, so the phone number and roles are saved but no mail goes out.
		assertEquals(0, mail.getReceivedMessages().length);
		assertEquals("555-0100", controller.getUser("newcc").getTelephoneNumber());
		assertEquals(asList("QIR Originator"), values(controller.getUser("newcc").getRoles()));
		// Each status change sends one mail, in call order: approved (value 2) first, then denied
		// (value 3).
		user.setRegistrationStatus(new TermType("Approved", "2"));
		controller.updateUser(user);
		user.setRegistrationStatus(new TermType("Denied", "3"));
		controller.updateUser(user);
		assertEquals("Registration approved", mail.getReceivedMessages()[0].getSubject());
		assertEquals("Registration denied", mail.getReceivedMessages()[1].getSubject());
		// The denial goes to the address of the user being updated.
		assertEquals("nina@localhost", mail.getReceivedMessages()[1].getAllRecipients()[0].toString());
	}

	@Test
	public void updateUserProfileSavesMultipleWindows() throws Exception {
		UserForm profile = form("newcc");
		profile.setMultipleWindows(true);
		controller.updateUserProfile(profile);
		assertTrue(controller.getUser("newcc").getMultipleWindows());
	}

	@Test
	public void submittedRegistrationsFollowTheCurrentUsersGrant() throws Exception {
		// The national administrator sees both pending registrations, and each later sign-in
		// narrows the list.
		assertEquals(asList("newcc", "newdmp"), values(controller.getSubmittedRegistrations()));
		TestContext.signIn("dmpadmin");
		assertEquals(asList("newdmp"), values(controller.getSubmittedRegistrations()));
		TestContext.signIn("visnadmin");
		assertEquals(asList("newcc"), values(controller.getSubmittedRegistrations()));
		User facadmin = TestContext.signIn("facadmin");
		assertEquals(asList("newdmp"), values(controller.getSubmittedRegistrations()));
		// The same list is expected when the facility administrator's facility is held only as a
		// secondary facility.
		facadmin.setSecondaryFacility(facadmin.getFacility());
		facadmin.setFacility(null);
		assertEquals(asList("newdmp"), values(controller.getSubmittedRegistrations()));
		// A user without an administrator grant sees no registrations.
		TestContext.signIn("ccuser");
		assertTrue(controller.getSubmittedRegistrations().isEmpty());
	}

	@Test
	public void approveAndRejectDecideMailAndReturnTheRest() throws Exception {
		// Each decision returns the registrations still pending: approving newcc leaves newdmp,
		// and rejecting newdmp leaves none.
		assertEquals(asList("newdmp"), values(controller.approveRegistration(form("newcc"))));
		assertTrue(controller.rejectRegistration(form("newdmp")).isEmpty());
		assertEquals("2", controller.getUser("newcc").getRegistrationStatus().getValue());
		assertEquals("3", controller.getUser("newdmp").getRegistrationStatus().getValue());
		assertEquals("Registration approved", mail.getReceivedMessages()[0].getSubject());
		assertEquals("Registration denied", mail.getReceivedMessages()[1].getSubject());
	}
}
