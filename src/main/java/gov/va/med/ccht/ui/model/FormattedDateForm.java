/*
 * Captures both values once, at construction; the form has no setters, so they stay as built.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.util.date.DateWithTimeZone;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.util.Date;

/**
 * A date and its text in the time zone it came with.
 */
public class FormattedDateForm {
	private Date date;
	private String formattedDate;
	public FormattedDateForm(DateWithTimeZone dateWithTimeZone) {
		// A null argument or a null date leaves both fields null rather than failing.
		if (dateWithTimeZone != null && dateWithTimeZone.getDate() != null) {
			date = dateWithTimeZone.getDate();
			formattedDate = TimeZoneUtils.convertDateToTimeZone(date, dateWithTimeZone.getTimeZone());
		}
	}
	public Date getDate() {
		return date;
	}
	public String getFormattedDate() {
		return formattedDate;
	}
}
