package gov.va.med.fw.batchprocess;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * The Quartz job of a batch process's JobDetailBean: when its trigger fires, runs the batch process
 * named by the JobDataMap's "jobName" through the invoker of the scheduler context.
 */
public class BatchProcessJob extends QuartzJobBean {

	private BatchProcessInvoker batchProcessInvoker;

	private String jobName;

	protected void executeInternal(JobExecutionContext context) throws JobExecutionException {
		try {
			// Scheduled runs pass no job parameters and no user id.
			batchProcessInvoker.run(jobName, null, null);
		} catch (Exception e) {
			// Any failure is wrapped in the one checked exception that executeInternal may throw.
			throw new JobExecutionException(e);
		}
	}

	public void setBatchProcessInvoker(BatchProcessInvoker batchProcessInvoker) {
		this.batchProcessInvoker = batchProcessInvoker;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
}
