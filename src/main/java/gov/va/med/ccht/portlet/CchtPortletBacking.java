package gov.va.med.ccht.portlet;

import com.bea.netuix.servlets.controls.content.backing.AbstractJspBacking;
import com.bea.netuix.servlets.controls.portlet.backing.PortletBackingContext;

import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Custom BEA portlet backing class.  This class forces a maximized view for our portlet.
 * 
 * 
 */
public class CchtPortletBacking
extends AbstractJspBacking
{
  private static final long serialVersionUID = 8153311557437624013L;

  /**
   * This Strategy method requests a state change event so that the Portlet
   * is shown maximized.
   * 
   * @param req HttpServletRequest
   * @param res HttpServletResponse
   * 
   * @return boolean return true to surface event.
   */
  @Override
  public boolean handlePostbackData(HttpServletRequest req, HttpServletResponse res)
  {
    // force the view to be maximized.
    PortletBackingContext backCtx = PortletBackingContext.getPortletBackingContext(req);
    // The window state is passed by its string name. Every postback asks for MAXIMIZED, so the
    // portlet cannot stay in a normal or minimized state after a postback.
    backCtx.setupStateChangeEvent( WindowState.MAXIMIZED.toString() );

    // Returning false would keep the state change event from being raised.
    return true;
  }
}
