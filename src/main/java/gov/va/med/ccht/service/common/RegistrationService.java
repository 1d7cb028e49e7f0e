/*
 * Saves a decision on a user's registration through SecurityService and then mails the user about
 * it with Spring's MailSender. Approving and rejecting differ only in the mail text. Both save the
 * user first, so a failed mail leaves the saved change in place. The three collaborators come in
 * through setters and must all be set before any call.
 */
package gov.va.med.ccht.service.common;

import gov.va.med.ccht.model.User;
import gov.va.med.fw.service.ServiceException;

import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

/**
 * Decides registrations and mails the users about them.
 */
public class RegistrationService {

	private SecurityService securityService;

	private MailSender mailSender;

	private String mailFrom;

	/**
	 * Saves the approved user and sends the welcome mail.
	 */
	public void approveUser(User user) throws ServiceException {
		securityService.updateUser(user);
		sendWelcomeMail(user);
	}

	/**
	 * Saves the denied user and sends the denied mail.
	 */
	public void rejectUser(User user) throws ServiceException {
		securityService.updateUser(user);
		sendDeniedMail(user);
	}

	public void sendWelcomeMail(User user) throws ServiceException {
		send(user, "Registration approved", "Dear " + user.getGivenName() + ",\n\nyour registration as " + user.getName()
				+ " has been approved. Welcome!");
	}

	public void sendDeniedMail(User user) throws ServiceException {
		// The denied reason is added only when it is set, giving "has been denied: " plus the
		// reason's name, and otherwise just "has been denied.".
		send(user, "Registration denied", "Dear " + user.getGivenName() + ",\n\nyour registration as " + user.getName()
				+ " has been denied" + (user.getRegistrationDeniedReason() != null ? ": " + user.getRegistrationDeniedReason().getName() : "") + ".");
	}

	/**
	 * Every mail goes from mailFrom to the user's e-mail address.
	 */
	private void send(User user, String subject, String text) {
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(mailFrom);
		message.setTo(user.getEmail());
		message.setSubject(subject);
		message.setText(text);
		mailSender.send(message);
	}

	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}
}
