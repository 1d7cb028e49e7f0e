package gov.va.med.fw.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The time zone dates are shown in, and dates shown in a zone.
 */
public class TimeZoneUtils {

	/**
	 * The server's default zone.
	 */
	public static TimeZone getTimeZone() {
		// Follows the JVM default, so TimeZone.setDefault changes every shown date.
		return TimeZone.getDefault();
	}

	/**
	 * The date as readable text in the given zone, e.g. "03/01/2024 14:30 EST".
	 */
	public static String convertDateToTimeZone(Date date, TimeZone zone) {
		// A new format is made per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
		format.setTimeZone(zone);
		return format.format(date);
	}
}
