package gov.va.med.fw.scheduling;

import gov.va.med.fw.util.date.DateWithTimeZone;

/**
 * The state of a scheduler trigger, by the name of its Quartz state, and when it fires next.
 */
public class TriggerStatus {
	/**
	 * These equal the names SchedulingService.STATES gives these Quartz states, so a status can be
	 * compared with them.
	 */
	public static final String NORMAL_STATUS = "NORMAL";
	public static final String PAUSED_STATUS = "PAUSED";
	private String status;
	private DateWithTimeZone nextFireTimeWithTimeZone;
	public TriggerStatus(String status, DateWithTimeZone nextFireTimeWithTimeZone) {
		this.status = status;
		this.nextFireTimeWithTimeZone = nextFireTimeWithTimeZone;
	}
	public String getStatus() {
		return status;
	}
	public DateWithTimeZone getNextFireTimeWithTimeZone() {
		return nextFireTimeWithTimeZone;
	}
}
