/*
 * Smoke tests for application startup. The first test loads the shared application context through
 * TestContext and asks the security controller whether the server is active. The second checks
 * that the portlet backing accepts a postback and requests a maximized window for that request.
 */
package gov.va.med.ccht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.va.med.ccht.controller.SecurityController;
import gov.va.med.ccht.portlet.CchtPortletBacking;

import javax.portlet.WindowState;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.bea.netuix.servlets.controls.portlet.backing.PortletBackingContext;

public class ApplicationStartTest {

	@Test
	public void contextStartsAndServerAnswers() {
		SecurityController controller = TestContext.bean("securityController");
		assertTrue(controller.isServerActive());
	}

	@Test
	public void portletAsksForMaximizedWindow() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// A null response is passed in; the call must return true and record the requested window
		// state in the backing context of this request.
		assertTrue(new CchtPortletBacking().handlePostbackData(request, null));
		assertEquals(WindowState.MAXIMIZED.toString(),
				PortletBackingContext.getPortletBackingContext(request).getRequestedWindowState());
	}
}
