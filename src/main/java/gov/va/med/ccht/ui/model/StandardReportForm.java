/*
 * Describes one selectable standard report: its report term, its report type term, and two
 * permission strings, one for the detailed and one for the summary version; each accessor plainly
 * stores or returns its field.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

/**
 * UI model for standard report selection.
 * 
 * 
 */
public class StandardReportForm
extends Form
{
  private TermType standardReport = null;
  private TermType reportType = null;
  /**
   * The permissions are plain strings that start null; this class neither checks nor interprets
   * them, so any meaning is given by the code that reads them.
   */
  private String detailedReportPermission = null;
  private String summaryReportPermission = null;
  
  public TermType getReportType()
  {
    return this.reportType;
  }
  public void setReportType(TermType reportType)
  {
    this.reportType = reportType;
  }
  public TermType getStandardReport()
  {
    return this.standardReport;
  }
  public void setStandardReport(TermType standardReport)
  {
    this.standardReport = standardReport;
  }
  public String getDetailedReportPermission()
  {
    return this.detailedReportPermission;
  }
  public void setDetailedReportPermission(String detailedReportPermission)
  {
    this.detailedReportPermission = detailedReportPermission;
  }
  public String getSummaryReportPermission()
  {
    return this.summaryReportPermission;
  }
  public void setSummaryReportPermission(String summaryReportPermission)
  {
    this.summaryReportPermission = summaryReportPermission;
  }
}
