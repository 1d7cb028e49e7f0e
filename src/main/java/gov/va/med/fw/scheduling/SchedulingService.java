package gov.va.med.fw.scheduling;

import gov.va.med.fw.util.date.DateWithTimeZone;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

/**
 * The calls the application makes on the Quartz scheduler.
 */
public class SchedulingService {

	/** The names of the Quartz trigger states, from Trigger.STATE_NONE (-1) on. */
	private static final String[] STATES = { "NONE", TriggerStatus.NORMAL_STATUS, TriggerStatus.PAUSED_STATUS, "COMPLETE", "ERROR", "BLOCKED" };

	private Scheduler scheduler;

	/**
	 * The trigger's state and next fire time, in the zone of TimeZoneUtils; null when there is no such trigger.
	 */
	public TriggerStatus getTriggerStatus(String triggerName, String triggerGroup) throws SchedulerException {
		// The trigger is read first so that a missing trigger returns null before its state is
		// looked up.
		Trigger trigger = scheduler.getTrigger(triggerName, triggerGroup);
		// Adding 1 maps Quartz states -1 to 4 onto indexes 0 to 5. For example, STATE_PAUSED is 1,
		// which gives index 2, "PAUSED". getNextFireTime is null once the trigger will not fire
		// again, and the date is then null.
		return trigger == null ? null : new TriggerStatus(STATES[scheduler.getTriggerState(triggerName, triggerGroup) + 1],
				new DateWithTimeZone(trigger.getNextFireTime(), TimeZoneUtils.getTimeZone()));
	}

	public Trigger getTrigger(String triggerName, String triggerGroup) throws SchedulerException {
		return scheduler.getTrigger(triggerName, triggerGroup);
	}

	// Each trigger given to the scheduler starts now: its first fire time follows from its start time,
	// and one in the past would fire at once as a misfire.
	public void reschedule(String triggerName, String triggerGroup, Trigger trigger) throws SchedulerException {
		trigger.setStartTime(new Date());
		scheduler.rescheduleJob(triggerName, triggerGroup, trigger);
	}

	/**
	 * Stores the job and its trigger together. Quartz refuses a job or trigger whose name is
	 * already stored.
	 */
	public void schedule(JobDetail jobDetail, Trigger trigger) throws SchedulerException {
		trigger.setStartTime(new Date());
		scheduler.scheduleJob(jobDetail, trigger);
	}

	/**
	 * The trigger must name a job the scheduler already holds.
	 */
	public void schedule(Trigger trigger) throws SchedulerException {
		trigger.setStartTime(new Date());
		scheduler.scheduleJob(trigger);
	}

	/**
	 * Pauses every trigger of the job until resumeJob is called.
	 */
	public void pauseJob(String jobName, String jobGroup) throws SchedulerException {
		scheduler.pauseJob(jobName, jobGroup);
	}

	public void resumeJob(String jobName, String jobGroup) throws SchedulerException {
		scheduler.resumeJob(jobName, jobGroup);
	}

	/**
	 * Quartz also pauses triggers added to the group while it is paused.
	 */
	public void pauseTriggerGroup(String triggerGroup) throws SchedulerException {
		scheduler.pauseTriggerGroup(triggerGroup);
	}

	public void resumeTriggerGroup(String triggerGroup) throws SchedulerException {
		scheduler.resumeTriggerGroup(triggerGroup);
	}

	/**
	 * This must be set before any other call, because no method checks the field for null.
	 */
	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}
}
