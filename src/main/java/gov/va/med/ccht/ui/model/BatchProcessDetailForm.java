/*
 * Mutable display bean with a getter and setter per field; its natural ordering compares only job
 * names, so two forms with the same job name rank equal even when their other fields differ.
 */
package gov.va.med.ccht.ui.model;

/**
 * UI model for a batch job: its trigger, schedule and e-mail list. Forms are ordered by job name.
 */
public class BatchProcessDetailForm implements Comparable<BatchProcessDetailForm> {
	/**
	 * This is the sort key, and compareTo assumes it is set.
	 */
	private String jobName;
	private String groupName;
	private String jobDescription;
	private String triggerName;
	private String triggerGroup;
	private String status;
	private String previousTriggerStatus;
	/**
	 * Next run time with its time-zone text; a FormattedDateForm built from null leaves both parts
	 * null.
	 */
	private FormattedDateForm nextFireTime;
	/**
	 * The schedule is kept as text, and its readable description is held in a separate field.
	 */
	private String jobSchedule;
	private String jobScheduleDescription;
	private ReportScheduleForm reportSchedule;
	/**
	 * Whom the job's results are mailed to, carried as a single string.
	 */
	private String emailDistributionList;
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getJobDescription() {
		return jobDescription;
	}
	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}
	public String getTriggerName() {
		return triggerName;
	}
	public void setTriggerName(String triggerName) {
		this.triggerName = triggerName;
	}
	public String getTriggerGroup() {
		return triggerGroup;
	}
	public void setTriggerGroup(String triggerGroup) {
		this.triggerGroup = triggerGroup;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPreviousTriggerStatus() {
		return previousTriggerStatus;
	}
	public void setPreviousTriggerStatus(String previousTriggerStatus) {
		this.previousTriggerStatus = previousTriggerStatus;
	}
	public FormattedDateForm getNextFireTime() {
		return nextFireTime;
	}
	public void setNextFireTime(FormattedDateForm nextFireTime) {
		this.nextFireTime = nextFireTime;
	}
	public String getJobSchedule() {
		return jobSchedule;
	}
	public void setJobSchedule(String jobSchedule) {
		this.jobSchedule = jobSchedule;
	}
	public String getJobScheduleDescription() {
		return jobScheduleDescription;
	}
	public void setJobScheduleDescription(String jobScheduleDescription) {
		this.jobScheduleDescription = jobScheduleDescription;
	}
	public ReportScheduleForm getReportSchedule() {
		return reportSchedule;
	}
	public void setReportSchedule(ReportScheduleForm reportSchedule) {
		this.reportSchedule = reportSchedule;
	}
	public String getEmailDistributionList() {
		return emailDistributionList;
	}
	public void setEmailDistributionList(String emailDistributionList) {
		this.emailDistributionList = emailDistributionList;
	}
	/**
	 * Uses case-sensitive String order, so "Zeta" sorts before "alpha"; both forms need a non-null
	 * job name or this throws NullPointerException.
	 */
	public int compareTo(BatchProcessDetailForm o) {
		return jobName.compareTo(o.jobName);
	}
}
