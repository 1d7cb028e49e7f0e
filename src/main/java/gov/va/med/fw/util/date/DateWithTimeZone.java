package gov.va.med.fw.util.date;

import java.util.Date;
import java.util.TimeZone;

/**
 * A date and the time zone it is shown in.
 */
public class DateWithTimeZone {
	private Date date;
	private TimeZone timeZone;
	/**
	 * The zone affects only how the date is shown. The Date itself is a zone-free instant.
	 */
	public DateWithTimeZone(Date date, TimeZone timeZone) {
		this.date = date;
		this.timeZone = timeZone;
	}
	public Date getDate() {
		return date;
	}
	public TimeZone getTimeZone() {
		return timeZone;
	}
}
