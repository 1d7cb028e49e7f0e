package gov.va.med.fw.scheduling;

import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

/**
 * The calls the application makes on the Quartz scheduler.
 */
public class SchedulingService {
	public TriggerStatus getTriggerStatus(String triggerName, String triggerGroup) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public Trigger getTrigger(String triggerName, String triggerGroup) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void reschedule(String triggerName, String triggerGroup, Trigger trigger) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void schedule(JobDetail jobDetail, Trigger trigger) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void schedule(Trigger trigger) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void pauseJob(String jobName, String jobGroup) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void resumeJob(String jobName, String jobGroup) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void pauseTriggerGroup(String triggerGroup) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void resumeTriggerGroup(String triggerGroup) throws SchedulerException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
}
