package gov.va.med.fw.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The time zone of the current user and dates shown in a zone.
 */
public class TimeZoneUtils {
	private static final ThreadLocal<TimeZone> timeZone = new ThreadLocal<TimeZone>();
	/**
	 * The zone set for this thread, else the server's default zone.
	 */
	public static TimeZone getTimeZone() {
		TimeZone zone = timeZone.get();
		return zone != null ? zone : TimeZone.getDefault();
	}
	public static void setTimeZone(TimeZone zone) {
		timeZone.set(zone);
	}
	/**
	 * The date as readable text in the given zone, e.g. "03/01/2024 14:30 EST".
	 */
	public static String convertDateToTimeZone(Date date, TimeZone zone) {
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm z");
		format.setTimeZone(zone);
		return format.format(date);
	}
}
