package gov.va.med.ccht.service.common;

import gov.va.med.ccht.model.User;
import gov.va.med.fw.service.ServiceException;

/**
 * Decides registrations and mails the users about them.
 */
public class RegistrationService {
	public void approveUser(User user) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public void rejectUser(User user) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public void sendWelcomeMail(User user) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
	public void sendDeniedMail(User user) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
}
