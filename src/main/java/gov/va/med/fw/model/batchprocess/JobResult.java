/*
 * Records one run of a batch job as plain fields; every accessor only reads or writes its own
 * field.
 */
package gov.va.med.fw.model.batchprocess;

import java.util.Date;

/**
 * One run of a batch job: its status, when it started and ended, and who started it.
 */
public class JobResult {
	/**
	 * Null until assigned; in the tests the runs are numbered 700, 701 and 702, and lists show the
	 * newest first.
	 */
	private Long id;
	private String jobName;
	private String jobGroup;
	/**
	 * Not checked here; the tests show the values STARTED, COMPLETED, STOPPED and FAILED.
	 */
	private String status;
	private Date startDate;
	private Date endDate;
	/**
	 * Null for a run fired by the job's own trigger; for a run started through the controller it
	 * holds the signed-in user, for example natadmin.
	 */
	private String userId;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getJobGroup() {
		return jobGroup;
	}
	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
