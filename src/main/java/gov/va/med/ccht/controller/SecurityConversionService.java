package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.User;
import gov.va.med.ccht.ui.model.UserForm;
import gov.va.med.fw.service.ServiceException;

/**
 * Converts users to the forms the clients edit, and back.
 */
public class SecurityConversionService {
	public void convert(User user, UserForm userForm) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public void convert(UserForm userForm, User user) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
}
