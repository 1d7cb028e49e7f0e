package com.bea.netuix.servlets.controls.content.backing;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the WebLogic Portal base class of a portlet's backing file, which is not
 * published. Only the member the project overrides: the portal calls it on each postback.
 */
public abstract class AbstractJspBacking {

	public boolean handlePostbackData(HttpServletRequest request, HttpServletResponse response) {
		return false;
	}
}
