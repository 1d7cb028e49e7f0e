/*
 * Groups what a report setup needs: the chosen standard report term, an email address, a file type
 * term, and nested parameter and schedule forms. The accessors store and return references as
 * given, so the nested forms are shared with the caller, not copied.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

/**
 * UI model for report setup.
 * 
 * 
 */
public class ReportSetupForm
extends Form
{
  private TermType standardReport;
  private String emailAddress;
  private TermType fileType;
  
  /**
   * Both nested forms start null until set, so code reading them must check for null first.
   */
  private ReportParametersForm reportParameters;
  private ReportScheduleForm reportSchedule;
  
  public String getEmailAddress()
  {
    return this.emailAddress;
  }
  public void setEmailAddress(String emailAddress)
  {
    this.emailAddress = emailAddress;
  }
  public TermType getStandardReport()
  {
    return this.standardReport;
  }
  public void setStandardReport(TermType standardReport)
  {
    this.standardReport = standardReport;
  }
  public ReportParametersForm getReportParameters()
  {
    return this.reportParameters;
  }
  public void setReportParameters(ReportParametersForm reportParameters)
  {
    this.reportParameters = reportParameters;
  }
  public ReportScheduleForm getReportSchedule()
  {
    return this.reportSchedule;
  }
  public void setReportSchedule(ReportScheduleForm reportSchedule)
  {
    this.reportSchedule = reportSchedule;
  }
  public TermType getFileType() {
    return this.fileType;
  }
  public void setFileType(TermType fileType) {
    this.fileType = fileType;
  }
  
}
