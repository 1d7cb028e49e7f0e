package gov.va.med.fw.batchprocess;

/**
 * A registered batch process: its job name and group, what it does, and the trigger that runs it.
 */
public class BatchProcessDetail {
	private String jobName;
	private String groupName;
	private String jobDescription;
	private String triggerName;
	private String triggerGroup;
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
	/**
	 * The job's group, the same as its group name.
	 */
	public String getJobGroup() {
		// This returns groupName, so setGroupName changes both values.
		return groupName;
	}
}
