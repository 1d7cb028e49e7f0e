/*
 * Holds the choices for a device inventory report: summary and subtotal types as strings, the
 * report week as a term, and a VISN and facility.
 */
package gov.va.med.ccht.model.inventory;

import gov.va.med.fw.ui.model.TermType;

/**
 * The parameters of a device inventory report.
 */
public class DIReportParameters {
	private String reportSummaryType;
	private String subTotalType;
	private TermType reportWeek;
	private SimpleVisn visn;
	/**
	 * A full Facility, which also carries its VISN, unlike the SimpleFacility used by the other
	 * inventory classes.
	 */
	private Facility facility;
	public String getReportSummaryType() {
		return reportSummaryType;
	}
	public void setReportSummaryType(String reportSummaryType) {
		this.reportSummaryType = reportSummaryType;
	}
	public String getSubTotalType() {
		return subTotalType;
	}
	public void setSubTotalType(String subTotalType) {
		this.subTotalType = subTotalType;
	}
	public TermType getReportWeek() {
		return reportWeek;
	}
	public void setReportWeek(TermType reportWeek) {
		this.reportWeek = reportWeek;
	}
	public SimpleVisn getVisn() {
		return visn;
	}
	public void setVisn(SimpleVisn visn) {
		this.visn = visn;
	}
	public Facility getFacility() {
		return facility;
	}
	public void setFacility(Facility facility) {
		this.facility = facility;
	}
}
