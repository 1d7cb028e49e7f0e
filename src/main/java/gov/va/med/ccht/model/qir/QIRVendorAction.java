package gov.va.med.ccht.model.qir;

import java.util.Date;

/**
 * What the vendor did about a QIR, and when. Actions are ordered by date.
 */
public class QIRVendorAction implements Comparable<QIRVendorAction> {
	private Date date;
	private String submittedByName;
	private String action;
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
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public int compareTo(QIRVendorAction o) {
		// Both dates must be set, or this throws NullPointerException. Actions with the same date
		// compare as equal.
		return date.compareTo(o.date);
	}
}
