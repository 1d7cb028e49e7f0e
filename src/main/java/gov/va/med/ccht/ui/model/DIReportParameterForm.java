/*
 * Holds each report choice as a TermType, one per parameter, each read and written through its own
 * getter and setter with no checks.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

/**
 * UI model for the parameters of a device inventory report.
 */
public class DIReportParameterForm extends Form {
	/**
	 * Every field starts null, so a parameter the caller never sets stays null.
	 */
	private TermType reportSummaryType;
	private TermType subTotalType;
	/**
	 * The report week is chosen as a term too, not as a Date.
	 */
	private TermType reportWeek;
	private TermType visn;
	private TermType facility;
	public TermType getReportSummaryType() {
		return reportSummaryType;
	}
	public void setReportSummaryType(TermType reportSummaryType) {
		this.reportSummaryType = reportSummaryType;
	}
	public TermType getSubTotalType() {
		return subTotalType;
	}
	public void setSubTotalType(TermType subTotalType) {
		this.subTotalType = subTotalType;
	}
	public TermType getReportWeek() {
		return reportWeek;
	}
	public void setReportWeek(TermType reportWeek) {
		this.reportWeek = reportWeek;
	}
	public TermType getVisn() {
		return visn;
	}
	public void setVisn(TermType visn) {
		this.visn = visn;
	}
	public TermType getFacility() {
		return facility;
	}
	public void setFacility(TermType facility) {
		this.facility = facility;
	}
}
