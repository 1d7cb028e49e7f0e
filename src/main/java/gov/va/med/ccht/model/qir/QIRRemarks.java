/*
 * Holds the date, submitter's name and text of one remark on a quality issue report.
 */
package gov.va.med.ccht.model.qir;

import java.util.Date;

/**
 * A remark made on a QIR, and when. Remarks are ordered by date.
 */
public class QIRRemarks implements Comparable<QIRRemarks> {
	private Date date;
	private String submittedByName;
	private String remarks;
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getSubmittedByName() {
		return submittedByName;
	}
	public void setSubmittedByName(String submittedByName) {
		this.submittedByName = submittedByName;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	/**
	 * Compares dates only, so two remarks at the same instant compare as 0. Both dates must be
	 * non-null, or Date.compareTo throws.
	 */
	public int compareTo(QIRRemarks o) {
		return date.compareTo(o.date);
	}
}
