/*
 * Reads and writes batch job state through one JdbcTemplate: configs in job_config with
 * permissions in job_permission, and runs in job_result. startJobResult inserts a STARTED row and
 * returns its id. endJobResult closes only rows still STARTED, and cancelActiveJob and
 * errActiveJob close a row as STOPPED or FAILED, so the first ending status wins.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.batchprocess.JobConfig;
import gov.va.med.fw.model.batchprocess.JobResult;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.List;

import org.springframework.batch.core.BatchStatus;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Batch job configurations and results, on the database.
 */
public class BatchProcessService {

	/**
	 * Status text stored for a running job; endJobResult matches on it.
	 */
	private static final String STARTED = BatchStatus.STARTED.toString();

	private JdbcTemplate jdbcTemplate;

	public List<JobResult> getJobResults(BatchStatus status) throws ServiceException {
		// Matches on the status's enum name, with the newest start first.
		return jdbcTemplate.query("SELECT * FROM job_result WHERE status = ? ORDER BY start_date DESC",
				new BeanPropertyRowMapper<JobResult>(JobResult.class), status.toString());
	}

	public void cancelActiveJob(EntityKey<JobResult> key) throws ServiceException {
		endJobResult(key.getKeyValue(), BatchStatus.STOPPED);
	}

	public void errActiveJob(EntityKey<JobResult> key) throws ServiceException {
		endJobResult(key.getKeyValue(), BatchStatus.FAILED);
	}

	/**
	 * The config with the permissions it names; null if there is none.
	 */
	public JobConfig getJobConfig(String jobName, String jobGroup) throws ServiceException {
		// singleResult gives null for no row and throws IncorrectResultSizeDataAccessException for
		// more than one row.
		JobConfig config = DataAccessUtils.singleResult(jdbcTemplate.query("SELECT * FROM job_config WHERE job_name = ? AND job_group = ?",
				new BeanPropertyRowMapper<JobConfig>(JobConfig.class), jobName, jobGroup));
		if (config == null) {
			return null;
		}
		// Permission rows are queried only after the config is found; each becomes a Permission
		// with only its name set.
		for (String name : jdbcTemplate.queryForList("SELECT permission_name FROM job_permission WHERE job_name = ? AND job_group = ?",
				String.class, jobName, jobGroup)) {
			Permission permission = new Permission();
			permission.setName(name);
			config.getPermissions().add(permission);
		}
		return config;
	}

	/**
	 * Inserts the config or updates the one of its job name and group.
	 */
	public void saveJobConfig(JobConfig config) throws ServiceException {
		// The six values bind in this order: name, group, schedule, schedule description, schedule
		// text, then mail list.
		jdbcTemplate.update("MERGE INTO job_config KEY (job_name, job_group) VALUES (?, ?, ?, ?, ?, ?)", config.getJobName(), config.getJobGroup(),
				config.getJobSchedule(), config.getJobScheduleDescription(), config.getJobScheduleText(), config.getEmailDistributionList());
	}

	/**
	 * The ended results of the job, newest first.
	 */
	public List<JobResult> getFinishedJobResults(String jobName, String jobGroup) throws ServiceException {
		return jdbcTemplate.query("SELECT * FROM job_result WHERE job_name = ? AND job_group = ? AND end_date IS NOT NULL ORDER BY start_date DESC",
				new BeanPropertyRowMapper<JobResult>(JobResult.class), jobName, jobGroup);
	}

	/**
	 * Records a STARTED result, starting now; returns its id.
	 */
	public Long startJobResult(String jobName, String jobGroup, String userId) {
		// Inserts the row and reads its generated id in one statement by selecting from FINAL
		// TABLE over the insert.
		return jdbcTemplate.queryForObject("SELECT id FROM FINAL TABLE (INSERT INTO job_result (job_name, job_group, status, start_date, user_id)"
				+ " VALUES (?, ?, ?, ?, ?))", Long.class, jobName, jobGroup, STARTED, new Date(), userId);
	}

	/**
	 * Ends the result, if it is still STARTED, with that status now.
	 */
	public void endJobResult(Long id, BatchStatus status) {
		// The status guard turns a second end into a no-op, e.g. cancelling a run that already
		// FAILED changes no row.
		jdbcTemplate.update("UPDATE job_result SET status = ?, end_date = ? WHERE id = ? AND status = ?", status.toString(), new Date(), id, STARTED);
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
