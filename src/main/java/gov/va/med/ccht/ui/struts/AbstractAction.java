/*
 * Stores the servlet request and response Struts injects before the action runs, so subclasses can
 * read them through the getters.
 */
package gov.va.med.ccht.ui.struts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Base of the Struts actions: Struts hands each one the request and response it serves.
 */
public abstract class AbstractAction extends ActionSupport implements ServletRequestAware, ServletResponseAware {

	/**
	 * Both fields are transient, so serializing the action drops them and leaves them null
	 * afterwards.
	 */
	private transient HttpServletRequest request;

	private transient HttpServletResponse response;

	/**
	 * Struts calls both setters through its servlet-config interceptor before the action method
	 * runs.
	 */
	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	public void setServletResponse(HttpServletResponse response) {
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getServletResponse() {
		return response;
	}
}
