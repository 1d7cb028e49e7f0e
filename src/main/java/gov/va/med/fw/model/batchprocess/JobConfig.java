/*
 * Holds the stored settings of one batch job as plain fields with no logic of their own. Each
 * getter returns exactly what its setter last stored. Permissions start as an empty set instead of
 * null.
 */
package gov.va.med.fw.model.batchprocess;

import gov.va.med.fw.security.Permission;

import java.util.HashSet;
import java.util.Set;

/**
 * The saved settings of a batch job: its cron schedule, the schedule as the user chose it, whom to mail and which permissions may see it.
 */
public class JobConfig {
	private String jobName;
	private String jobGroup;
	private String jobSchedule;
	private String jobScheduleDescription;
	private String jobScheduleText;
	private String emailDistributionList;
	/**
	 * Starts as an empty, changeable set, so callers can add to it without checking for null.
	 * setPermissions stores the caller's set itself, so later changes to that set show up here.
	 */
	private Set<Permission> permissions = new HashSet<Permission>();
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
	public String getJobScheduleText() {
		return jobScheduleText;
	}
	public void setJobScheduleText(String jobScheduleText) {
		this.jobScheduleText = jobScheduleText;
	}
	public String getEmailDistributionList() {
		return emailDistributionList;
	}
	public void setEmailDistributionList(String emailDistributionList) {
		this.emailDistributionList = emailDistributionList;
	}
	/**
	 * Returns the set held by this object, so adding to or removing from it changes this config.
	 */
	public Set<Permission> getPermissions() {
		return permissions;
	}
	public void setPermissions(Set<Permission> permissions) {
		this.permissions = permissions;
	}
}
