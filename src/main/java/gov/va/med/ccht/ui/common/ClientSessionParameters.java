package gov.va.med.ccht.ui.common;

import gov.va.med.ccht.ui.model.UserPrincipalForm;

/**
 * Holds the timeout, polling and display settings for one client session. Each numeric field
 * starts positive (14, 1, 60, 1 and 5), and its setter takes only values above zero. So these five
 * getters never return null, zero or a negative value.
 */
public class ClientSessionParameters {
  
  private Integer inactiveTimeout = 14; 
  private Integer confirmationTimeout = 1;
  private Integer sessionTimeout = 60;
  private Integer inactiveCheckInterval = 1;
  private Integer serverCheckInterval = 5;
  /**
   * The fields below have no guard. Their setters store whatever they are given, null included.
   */
  private boolean showStackTrace = false;
  private String version = null;
  private UserPrincipalForm user = null;
  
  public Integer getConfirmationTimeout() {
    return confirmationTimeout;
  }
  public void setConfirmationTimeout(Integer confirmationTimeout) {
    
	// null, zero or negative values are ignored and the
	// current value is kept.
    if (confirmationTimeout != null && confirmationTimeout > 0)
      this.confirmationTimeout = confirmationTimeout;
  }
  public Integer getInactiveTimeout() {
    return inactiveTimeout;
  }
  public void setInactiveTimeout(Integer inactiveTimeout) {
	// null, zero or negative values are ignored and the
	// current value is kept.
    if (inactiveTimeout != null && inactiveTimeout > 0)
      this.inactiveTimeout = inactiveTimeout;
  }
  public Integer getSessionTimeout() {
    return sessionTimeout;
  }
  public void setSessionTimeout(Integer sessionTimeout) {
    
	// null, zero or negative values are ignored and the
	// current value is kept.
	if (sessionTimeout != null && sessionTimeout > 0)
      this.sessionTimeout = sessionTimeout;
  }
  public Integer getInactiveCheckInterval() {
    return inactiveCheckInterval;
  }
  public void setInactiveCheckInterval(Integer inactiveCheckInterval) {
    
	// null, zero or negative values are ignored and the
	// current value is kept.
	if (inactiveCheckInterval != null && inactiveCheckInterval > 0)  
      this.inactiveCheckInterval = inactiveCheckInterval;
  }
  public Integer getServerCheckInterval() {
    return serverCheckInterval;
  }
  public void setServerCheckInterval(Integer serverCheckInterval) {
    
	// null, zero or negative values are ignored and the
	// current value is kept.
	if (serverCheckInterval != null && serverCheckInterval > 0)  
      this.serverCheckInterval = serverCheckInterval;
  }
  public boolean isShowStackTrace() {
    return showStackTrace;
  }
  public void setShowStackTrace(boolean showStackTrace) {
    this.showStackTrace = showStackTrace;
  }
  public String getVersion() {
	return version;
  }
  public void setVersion(String version) {
	this.version = version;
  }
  public UserPrincipalForm getUser() {
    return user;
  }
  public void setUser(UserPrincipalForm user) {
    this.user = user;
  }
  
}
