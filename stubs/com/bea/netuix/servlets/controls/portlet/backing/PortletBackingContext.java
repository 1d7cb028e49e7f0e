package com.bea.netuix.servlets.controls.portlet.backing;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the WebLogic Portal backing context, which is not published. The context lives on
 * the request; a requested window state change is recorded for the portal to read.
 */
public class PortletBackingContext {

	private static final String ATTRIBUTE = PortletBackingContext.class.getName();

	private String requestedWindowState;

	public static PortletBackingContext getPortletBackingContext(HttpServletRequest request) {
		PortletBackingContext context = (PortletBackingContext) request.getAttribute(ATTRIBUTE);
		if (context == null) {
			context = new PortletBackingContext();
			request.setAttribute(ATTRIBUTE, context);
		}
		return context;
	}

	public void setupStateChangeEvent(String windowState) {
		requestedWindowState = windowState;
	}

	public String getRequestedWindowState() {
		return requestedWindowState;
	}
}
