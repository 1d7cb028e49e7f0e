/*
 * Holds the services subclasses share, each set by property injection, and the Spring application
 * context set through ApplicationContextAware. Subclasses read the signed-in user from the
 * thread's security context and wrap failures with handleException, which logs the failure and
 * hands back a ControllerException for the subclass to throw. afterPropertiesSet runs after
 * injection and does nothing here, so a subclass may override it to check its own setup.
 */
package gov.va.med.ccht.ui.common;

import gov.va.med.ccht.service.common.RegistrationService;
import gov.va.med.ccht.service.common.SecurityService;
import gov.va.med.ccht.service.common.TerminologyCache;
import gov.va.med.ccht.service.inventory.InventoryService;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Base of the controllers the clients call: the services they share, the signed-in user, the
 * application context and the wrapping of failures.
 */
public abstract class AbstractController implements ApplicationContextAware, InitializingBean {

	/**
	 * The logger is named for the runtime subclass, because getClass() is evaluated on each
	 * instance.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	private ApplicationContext applicationContext;

	private InventoryService inventoryService;

	private SecurityService securityService;

	private RegistrationService registrationService;

	private TerminologyCache terminologyCache;

	public void afterPropertiesSet() throws Exception {
	}

	/**
	 * The user signed in on this thread, or null.
	 */
	protected UserPrincipal getCurrentUser() {
		SecurityContext securityContext = SecurityContextHelper.getSecurityContext();
		// The result is null both when the thread has no security context and when the context
		// holds no principal.
		return securityContext != null ? securityContext.getUserPrincipal() : null;
	}

	/**
	 * The bean of that name in the application context.
	 */
	public Object getComponent(String name) {
		// This fails before setApplicationContext has run, because the context is still null then;
		// an unknown name raises the context's NoSuchBeanDefinitionException.
		return applicationContext.getBean(name);
	}

	/**
	 * Logs the failure and returns it as a ControllerException for the caller to throw.
	 */
	protected ControllerException handleException(String message, Exception e, Object producer) {
		// The log line starts with the producer's fully qualified class name, then the message,
		// and the exception goes along as the cause so its stack trace is logged.
		logger.error(producer.getClass().getName() + ": " + message, e);
		return new ControllerException(message, e);
	}

	protected ControllerException handleException(String message, Exception e) {
		// Passes this controller as the producer, so the log names the concrete subclass.
		return handleException(message, e, this);
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public InventoryService getInventoryService() {
		return inventoryService;
	}

	public void setInventoryService(InventoryService inventoryService) {
		this.inventoryService = inventoryService;
	}

	public SecurityService getSecurityService() {
		return securityService;
	}

	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	public RegistrationService getRegistrationService() {
		return registrationService;
	}

	public void setRegistrationService(RegistrationService registrationService) {
		this.registrationService = registrationService;
	}

	public TerminologyCache getTerminologyCache() {
		return terminologyCache;
	}

	public void setTerminologyCache(TerminologyCache terminologyCache) {
		this.terminologyCache = terminologyCache;
	}
}
