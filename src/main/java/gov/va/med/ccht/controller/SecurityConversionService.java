/*
 * Copies a user to its edit form and back. Outward, lookup terms become terms labeled by name and
 * valued by code. The VISN is valued by its id, the facility by its station number and each role
 * by its name. Inward, codes are resolved through the injected TerminologyCache and role names
 * through the injected SecurityService, so both setters must run before a form is converted. The
 * user name, VISN and facility go only outward: the form-to-user overload leaves them as they are.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.terminology.RegistrationDeniedReason;
import gov.va.med.ccht.model.terminology.RegistrationReason;
import gov.va.med.ccht.model.terminology.RegistrationStatus;
import gov.va.med.ccht.service.common.SecurityService;
import gov.va.med.ccht.service.common.TerminologyCache;
import gov.va.med.ccht.ui.model.UserForm;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.ui.model.TermType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Converts users to the forms the clients edit, and back. Terms travel by their code, roles by
 * their name.
 */
public class SecurityConversionService {

	private SecurityService securityService;

	private TerminologyCache terminologyCache;

	public void convert(User user, UserForm userForm) throws ServiceException {
		userForm.setUserName(user.getName());
		userForm.setGivenName(user.getGivenName());
		userForm.setMiddleName(user.getMiddleName());
		userForm.setFamilyName(user.getFamilyName());
		userForm.setTelephoneNumber(user.getTelephoneNumber());
		userForm.setRegistrationStatus(term(user.getRegistrationStatus()));
		userForm.setRegistrationReason(term(user.getRegistrationReason()));
		userForm.setRegistrationDeniedReason(term(user.getRegistrationDeniedReason()));
		// VISN and facility are optional here: when either is absent, the matching form field is
		// not set.
		if (user.getVisn() != null) {
			userForm.setVisn(new TermType(user.getVisn().getName(), String.valueOf(user.getVisn().getId())));
		}
		if (user.getFacility() != null) {
			userForm.setFacility(new TermType(user.getFacility().getName(), user.getFacility().getStationNumber()));
		}
		// Requires a non-null role set; the list order follows the set's iteration order.
		List<TermType> roles = new ArrayList<TermType>();
		for (Role role : user.getRoles()) {
			roles.add(new TermType(role.getName(), role.getName()));
		}
		userForm.setRoles(roles);
	}

	public void convert(UserForm userForm, User user) throws ServiceException {
		user.setGivenName(userForm.getGivenName());
		user.setMiddleName(userForm.getMiddleName());
		user.setFamilyName(userForm.getFamilyName());
		user.setTelephoneNumber(userForm.getTelephoneNumber());
		// Each of the three terms is resolved by its code within its own lookup class.
		user.setRegistrationStatus(terminologyCache.getTermByCode(RegistrationStatus.class, code(userForm.getRegistrationStatus())));
		user.setRegistrationReason(terminologyCache.getTermByCode(RegistrationReason.class, code(userForm.getRegistrationReason())));
		user.setRegistrationDeniedReason(terminologyCache.getTermByCode(RegistrationDeniedReason.class, code(userForm.getRegistrationDeniedReason())));
		// A fresh set replaces the user's roles, so any role absent from the form is dropped. The
		// form's role list must not be null.
		Set<Role> roles = new HashSet<Role>();
		for (TermType role : userForm.getRoles()) {
			roles.add(securityService.getRole(role.getValue()));
		}
		user.setRoles(roles);
	}

	private static TermType term(AbstractLookup lookup) {
		// A null lookup maps to a null term, so an unset registration field stays unset on the
		// form.
		return lookup == null ? null : new TermType(lookup.getName(), lookup.getCode());
	}

	private static String code(TermType term) {
		return term == null ? null : term.getValue();
	}

	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	public void setTerminologyCache(TerminologyCache terminologyCache) {
		this.terminologyCache = terminologyCache;
	}
}
