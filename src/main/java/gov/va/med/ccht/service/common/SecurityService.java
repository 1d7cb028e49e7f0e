package gov.va.med.ccht.service.common;

import gov.va.med.ccht.model.User;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Roles, permissions, users and their registrations, on the database.
 */
public class SecurityService {
	public Role getRole(String name) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public Role getRole(EntityKey<Role> key) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public List<SimpleRole> getAllSimpleRoles() throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public List<SimpleRole> getAllDMPRoles() throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public List<Permission> getAllPermissions() throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public void updateRole(Role role) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public User getUser(String userName) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public List<User> findAppUsers(SearchCriteria searchCriteria) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public void updateUser(User user) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public List<User> getSubmittedRegistrationsForDmp(Long visnId, Long facilityId) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public List<User> getSubmittedRegistrations(Long visnId, Long facilityId) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
}
