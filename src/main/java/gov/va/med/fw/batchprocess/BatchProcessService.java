package gov.va.med.fw.batchprocess;

import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.batchprocess.JobConfig;
import gov.va.med.fw.model.batchprocess.JobResult;
import gov.va.med.fw.service.ServiceException;
import org.springframework.batch.core.BatchStatus;

import java.util.List;

/**
 * Batch job configurations and results, on the database.
 */
public class BatchProcessService {
	public List<JobResult> getJobResults(BatchStatus status) throws ServiceException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void cancelActiveJob(EntityKey<JobResult> key) throws ServiceException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void errActiveJob(EntityKey<JobResult> key) throws ServiceException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public JobConfig getJobConfig(String jobName, String jobGroup) throws ServiceException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void saveJobConfig(JobConfig jobConfig) throws ServiceException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public List<JobResult> getFinishedJobResults(String jobName, String jobGroup) throws ServiceException {
		throw new UnsupportedOperationException("Batch process jobs");
	}
}
