package gov.va.med.fw.batchprocess;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.configuration.JobLocator;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.scheduling.quartz.CronTriggerBean;

/**
 * The registered batch processes, one for each cron trigger, named by the trigger's job; runs one
 * by name as the Spring Batch job of that name and records its result.
 */
public class BatchProcessInvoker {

	/**
	 * The LinkedHashMap keeps trigger order for getBatchProcessDetails. It is keyed by job name,
	 * so a later trigger for the same job replaces the earlier one.
	 */
	private final Map<String, BatchProcessDetail> details = new LinkedHashMap<String, BatchProcessDetail>();

	private JobLocator jobLocator;

	private JobLauncher jobLauncher;

	private BatchProcessService batchProcessService;

	public Collection<BatchProcessDetail> getBatchProcessDetails() {
		// This is the map's live view, not a copy: it changes if setTriggers runs again, and
		// removing from it removes the detail.
		return details.values();
	}

	public BatchProcessDetail getBatchProcessDetail(String jobName) {
		return details.get(jobName);
	}

	/**
	 * Runs the batch process a queued message asks for: its payload map holds "jobName", "jobParameters" and "userId".
	 */
	public void handleMessage(Map<String, String> payload) throws Exception {
		// A key absent from the payload is passed as null.
		run(payload.get("jobName"), payload.get("jobParameters"), payload.get("userId"));
	}

	/**
	 * Runs the batch process; its result is STARTED until the job ends, then the job's final status.
	 */
	public void run(String jobName, String jobParameters, String userId) throws Exception {
		// An unknown or null job name throws NullPointerException here, before any result is
		// recorded.
		Long id = batchProcessService.startJobResult(jobName, details.get(jobName).getGroupName(), userId);
		// The result id makes each run a new job instance.
		JobExecution execution = jobLauncher.run(jobLocator.getJob(jobName), new JobParametersBuilder()
				.addString("jobParameters", jobParameters).addString("userId", userId).addLong("jobResultId", id).toJobParameters());
		// This runs only if the launch returns; if the launch throws, the result stays STARTED. If
		// the result was already ended elsewhere, this update changes nothing.
		batchProcessService.endJobResult(id, execution.getStatus());
	}

	/**
	 * The triggers are added to the existing map; earlier entries with other job names remain.
	 */
	public void setTriggers(List<CronTriggerBean> triggers) {
		for (CronTriggerBean trigger : triggers) {
			BatchProcessDetail detail = new BatchProcessDetail();
			detail.setJobName(trigger.getJobName());
			detail.setGroupName(trigger.getJobGroup());
			detail.setJobDescription(trigger.getJobDetail().getDescription());
			detail.setTriggerName(trigger.getName());
			detail.setTriggerGroup(trigger.getGroup());
			details.put(detail.getJobName(), detail);
		}
	}

	public void setJobLocator(JobLocator jobLocator) {
		this.jobLocator = jobLocator;
	}

	public void setJobLauncher(JobLauncher jobLauncher) {
		this.jobLauncher = jobLauncher;
	}

	public void setBatchProcessService(BatchProcessService batchProcessService) {
		this.batchProcessService = batchProcessService;
	}
}
