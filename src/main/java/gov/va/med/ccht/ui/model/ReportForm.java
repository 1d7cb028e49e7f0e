package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;

import java.util.List;

/**
 * A form that contains a reference to a ReportSetupForm (particular report) and a List which represents the data to display for that report
 * 
 * 
 */
public class ReportForm extends Form{
	/**
	 * Public as well as reachable through accessors. The accessor pair exposes it as the property
	 * "reportSetupForm", not "reportSetup".
	 */
	public ReportSetupForm reportSetup;
	/**
	 * The list is stored by reference, not copied.
	 */
	public List reportData;
	
	public ReportSetupForm getReportSetupForm(){
		return reportSetup;
	}
	public void setReportSetupForm(ReportSetupForm reportSetupForm){
		reportSetup = reportSetupForm;
	}
	public List getReportData(){
		return reportData;
	}
	public void setReportData(List reportData){
		this.reportData = reportData;
	}
}
