package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.Schedule;
import gov.va.med.ccht.service.report.ScheduleConversionService;
import gov.va.med.ccht.ui.common.AbstractController;
import gov.va.med.ccht.ui.common.ControllerException;
import gov.va.med.ccht.ui.model.BatchProcessDetailForm;
import gov.va.med.ccht.ui.model.FormattedDateForm;
import gov.va.med.ccht.ui.model.ReportScheduleForm;
import gov.va.med.fw.batchprocess.BatchProcessDetail;
import gov.va.med.fw.batchprocess.BatchProcessDetailStatus;
import gov.va.med.fw.batchprocess.BatchProcessInvoker;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.model.batchprocess.JobConfig;
import gov.va.med.fw.model.batchprocess.JobResult;
import gov.va.med.fw.scheduling.SchedulingService;
import gov.va.med.fw.scheduling.TriggerStatus;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.jms.JMSPayload;
import gov.va.med.fw.service.jms.MessageProducerException;
import gov.va.med.fw.service.jms.MessageProducerService;
import gov.va.med.fw.util.StringUtils;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.configuration.JobLocator;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.scheduling.quartz.CronTriggerBean;
import org.springframework.scheduling.quartz.JobDetailBean;

/**
 * The Class BatchProcessController.
 */
public class BatchProcessController extends AbstractController {

	/** The Constant MAX_USER_ID_LENGTH. */
	public static final int MAX_USER_ID_LENGTH = 30;
	
	/** The Constant JOB_NAME. */
	public static final String JOB_NAME = "jobName";
	
	/** The Constant JOB_PARAMETERS. */
	public static final String JOB_PARAMETERS = "jobParameters";
	
	/** The Constant USER_ID. */
	public static final String USER_ID = "userId";

	/** The batch process invoker. */
	private BatchProcessInvoker batchProcessInvoker;

	/** The scheduling service. */
	private SchedulingService schedulingService;
	
    private BatchProcessService batchProcessService;

    private JobLauncher jobLauncher;

    private JobLocator jobLocator;
    
    private MessageProducerService messageProducerService;
    
    /**
     * Bean name of the JMS payload looked up in the application context on each execution request.
     */
    private String runBatchJobJMSPayloadName;
    
    private ScheduleConversionService scheduleConversionService;
    
    private ReportConversionService reportConversionService;

	
	/**
	 * Gets the active jobs.
	 * 
	 * @return the active jobs
	 * @throws ControllerException  the controller exception
	 */
	public List getActiveJobs() throws ControllerException {
		try {
			// Active jobs are the job results whose batch status is STARTED.
			return batchProcessService.getJobResults(BatchStatus.STARTED);
		} catch (Exception ex) {
			throw handleException("Error occured while retriveing the active jobs.", ex, this);
		}
	}
	
	/**
	 * Cancel active job.
	 * 
	 * @param jobResultId  the job result id
	 * 
	 * @throws ControllerException  the controller exception
	 */
	public void cancelActiveJob(String jobResultId) throws ControllerException {
		try {
			// The id string is turned into a JobResult key before the service is called.
			batchProcessService.cancelActiveJob(EntityKeyFactory.createEntityKey(jobResultId, JobResult.class));
		} catch (Exception ex) {
			throw handleException("Error occured while cancelling the active job.", ex, this);
		}
	}
	
	/**
	 * Mark active job as error.
	 * 
	 * @param jobResultId  the job result id
	 * 
	 * @throws ControllerException  the controller exception
	 */
	public void markActiveJobAsError(String jobResultId) throws ControllerException {
		try {
			// Uses the same JobResult key conversion as cancelActiveJob, but marks the job as
			// errored instead of cancelling it.
			batchProcessService.errActiveJob(EntityKeyFactory.createEntityKey(jobResultId, JobResult.class));
		} catch (Exception ex) {
			throw handleException("Error occured while updating the active job status to error.", ex, this);
		}
	}
	
	/**
	 * Gets the all jobs.
	 * 
	 * @return the all jobs
	 * @throws ControllerException the controller exception
	 */
	public List<BatchProcessDetailForm> getAllJobs() throws ControllerException {
		try {
			// Get the User Object
			UserPrincipal user = getCurrentUser();
			
			Collection<BatchProcessDetail> jobs = getBatchProcessDetails();
			List<BatchProcessDetailForm> jobAndTriggerStatus = new ArrayList<BatchProcessDetailForm>(jobs.size());
			Iterator itr = (jobs != null) ? jobs.iterator() : null;
			BatchProcessDetail detail = null;
			BatchProcessDetailForm form = null;
			TriggerStatus triggerStatus = null;
			JobConfig jobConfig;
			while ((itr != null) && itr.hasNext()) {
				detail = (BatchProcessDetail) itr.next();
				form = new BatchProcessDetailForm();
				// If there isn't a job config, the job is allowed for all.
				boolean canExecuteOrView = true;
				form.setJobName(detail.getJobName());
				form.setGroupName(detail.getGroupName());
				form.setJobDescription(detail.getJobDescription());
				form.setTriggerName(detail.getTriggerName());
				form.setTriggerGroup(detail.getTriggerGroup());
				// Trigger status and next fire time are looked up only for jobs that have a
				// trigger name. Other jobs show neither.
				if (StringUtils.isNotEmpty(detail.getTriggerName())) {
					triggerStatus = schedulingService.getTriggerStatus(detail.getTriggerName(), detail.getTriggerGroup());
					if (triggerStatus != null) {
						form.setStatus(triggerStatus.getStatus());
						form.setNextFireTime(new FormattedDateForm(triggerStatus.getNextFireTimeWithTimeZone()));	
					}
				}
				jobConfig = batchProcessService.getJobConfig(detail.getJobName(), detail.getGroupName());
				if(jobConfig != null){
					if(jobConfig.getJobSchedule() != null){
						form.setJobSchedule(jobConfig.getJobSchedule());
						form.setJobScheduleDescription(jobConfig.getJobScheduleDescription());

						// The report schedule form is built only when schedule text exists. A cron
						// schedule without text leaves it unset.
						if(StringUtils.isNotEmpty(jobConfig.getJobScheduleText())){
							Schedule schedule = scheduleConversionService.toSchedule(jobConfig.getJobScheduleText());
							ReportScheduleForm rsForm = new ReportScheduleForm();
							reportConversionService.convert(schedule, rsForm);
							form.setReportSchedule(rsForm);
						}
						
					}
					form.setEmailDistributionList(jobConfig.getEmailDistributionList());	
					// Check to see if the current user is allowed to execute or view the batch job
					canExecuteOrView = isAllowedToExecuteOrViewBatchJob(user, jobConfig.getPermissions());
				}
				// Determine if this batch job can be executed or viewed by the current user.  canExecuteOrView will be
				// set to false if the user has none of the job's permissions.
				if (canExecuteOrView) {
					jobAndTriggerStatus.add(form);
				}
			}
			// Ordering comes from BatchProcessDetailForm's natural ordering.
			Collections.sort(jobAndTriggerStatus);
			return jobAndTriggerStatus;
		} catch (Exception ex) {
			throw handleException("Error occured while retrieving the jobs.", ex, this);
		}

	}
	
	/**
	 * Execute batch process.
	 * 
	 * @param jobDetailsName  the batch process bean id
	 * @param invocationArgsStrArray  the invocation args str array
	 * 
	 * @throws ControllerException the controller exception
	 */
	public void executeBatchProcess(String jobDetailsName, String invocationArgsStrArray) throws ControllerException {
		try {
				sendMessageForexecution(jobDetailsName, invocationArgsStrArray);
		} catch (Exception ex) {
			throw handleException("Error occured while execueting the batch process.", ex, this);			
		}		
	}

	/**
	 * Reschedule the batch job.
	 * 
	 * @param batchProcessDetailForm the batch process detail form
	 * 
	 * @throws ControllerException the controller exception
	 */
	public void reschedule(BatchProcessDetailForm batchProcessDetailForm) throws ControllerException {
		
		try {
			//Save the config
			JobConfig jobConfig = batchProcessService.getJobConfig(batchProcessDetailForm.getJobName(), batchProcessDetailForm.getGroupName());
			if(jobConfig == null){
				jobConfig = new JobConfig();
				jobConfig.setJobName(batchProcessDetailForm.getJobName());
				jobConfig.setJobGroup(batchProcessDetailForm.getGroupName());
			}
			String newSchedule = batchProcessDetailForm.getJobSchedule();
			// An empty schedule returns before anything is saved, so a newly created config is not
			// persisted either.
			if(StringUtils.isEmpty(newSchedule)){
				return;
			}
			jobConfig.setJobSchedule(batchProcessDetailForm.getJobSchedule());			
			jobConfig.setJobScheduleDescription( batchProcessDetailForm.getJobScheduleDescription());			
			Schedule schedule = new Schedule();
			reportConversionService.convert(batchProcessDetailForm.getReportSchedule(), schedule);
			// The stored schedule text is produced from the form's report schedule. getAllJobs
			// turns it back into a ReportScheduleForm, so both conversions must stay inverse to
			// each other.
			jobConfig.setJobScheduleText(scheduleConversionService.toText(schedule));
			// The config is saved before the trigger changes. If rescheduling then fails, the
			// saved schedule and the live trigger can disagree.
			batchProcessService.saveJobConfig(jobConfig);
			//Reschedule the job
			Trigger trigger = this.schedulingService.getTrigger(batchProcessDetailForm.getTriggerName(), batchProcessDetailForm.getTriggerGroup());
			// Only a cron trigger can be rescheduled in place. A missing trigger or one of another
			// type falls through to building the trigger from its bean.
			if(trigger != null && trigger instanceof CronTrigger){
				((CronTrigger)trigger).setCronExpression(jobConfig.getJobSchedule());
				this.schedulingService.reschedule(batchProcessDetailForm.getTriggerName(), batchProcessDetailForm.getTriggerGroup(), (CronTrigger)trigger);
			}else{
				//The job is not currently scheduled, so try to schedule it 
				String triggerName = batchProcessDetailForm.getTriggerName();
				if(StringUtils.isEmpty(triggerName)){
					String jobName = batchProcessDetailForm.getJobName();
					// When no trigger name was given, it is derived from the job name by
					// lower-casing the first letter and appending "CronTrigger", e.g. "PurgeJob"
					// gives "purgeJobCronTrigger". An empty job name makes substring throw, which
					// the outer catch reports.
					triggerName = jobName.substring(0, 1).toLowerCase() + jobName.substring(1) + "CronTrigger";
				}
				try{
					// A missing bean, a bean of another type or a rejected cron expression all
					// surface as the single configuration message thrown below.
					CronTriggerBean cronTriggerBean = (CronTriggerBean)this.getComponent(triggerName);
					if(cronTriggerBean != null){
						JobDetail jobDetail = cronTriggerBean.getJobDetail();
						cronTriggerBean.setCronExpression(jobConfig.getJobSchedule());
						// A trigger bean without a job detail is scheduled on its own, so the
						// scheduler must already know its job.
						if(jobDetail != null){
							this.schedulingService.schedule(jobDetail, cronTriggerBean);
						}else{
							this.schedulingService.schedule(cronTriggerBean);
						}
					}
				}catch(Exception e){
					throw new Exception("Missing or invalid configuration, could not schedule the batch job for " + batchProcessDetailForm.getJobName());
				}
			}
		} catch (Exception ex) {
			throw handleException("Error occured while updating the batch job trigger.", ex, this);			
		}

	}


	
	/**
	 * Update config.
	 * 
	 * @param batchProcessDetailForm the batch process detail form
	 * 
	 * @throws ControllerException the controller exception
	 */
	public void updateConfig(BatchProcessDetailForm batchProcessDetailForm) throws ControllerException {
		
		try {
			//Save the config settings, creating the config if there is none yet
			JobConfig jobConfig = batchProcessService.getJobConfig(batchProcessDetailForm.getJobName(), batchProcessDetailForm.getGroupName());
			if(jobConfig == null){
				jobConfig = new JobConfig();
				jobConfig.setJobName(batchProcessDetailForm.getJobName());
				jobConfig.setJobGroup(batchProcessDetailForm.getGroupName());
			}
			jobConfig.setEmailDistributionList(batchProcessDetailForm.getEmailDistributionList());
			// The email list is saved before any pause or resume, so it stays saved even when the
			// trigger change fails.
			batchProcessService.saveJobConfig(jobConfig);

			String triggerStatus = batchProcessDetailForm.getStatus();
			String previousTriggerStatus = batchProcessDetailForm.getPreviousTriggerStatus();
			// The scheduler is touched only when the status actually changed. Statuses other than
			// NORMAL and PAUSED are ignored.
			if(StringUtils.isNotEmpty(triggerStatus) && !triggerStatus.equals(previousTriggerStatus) ){
				if(TriggerStatus.NORMAL_STATUS.equals(triggerStatus)){
					this.schedulingService.resumeJob(batchProcessDetailForm.getJobName(), batchProcessDetailForm.getGroupName());
				}else if(TriggerStatus.PAUSED_STATUS.equals(triggerStatus)){
					this.schedulingService.pauseJob(batchProcessDetailForm.getJobName(), batchProcessDetailForm.getGroupName());
				}
			}
		} catch (Exception ex) {
			throw handleException("Error occured while updating the batch process configuration.", ex, this);			
		}

	}	
	


	/**
	 * Pause all.
	 * 
	 * @throws ControllerException the controller exception
	 */
	public void pauseAll() throws ControllerException {
		try {
			// Only triggers in the "common.static.triggers" group are paused. Triggers in other
			// groups keep firing.
			schedulingService.pauseTriggerGroup("common.static.triggers");
		} catch (Exception ex) {
			throw handleException("Error occured while pausing all jobs.", ex, this);
		}

	}

	/**
	 * Gets the job history.
	 * 
	 * @param jobName the job name
	 * 
	 * @return the job history
	 * 
	 * @throws ControllerException the controller exception
	 */
	public List getJobHistory(String jobName) throws ControllerException {
		try {
			BatchProcessDetailStatus job = getBatchProcessDetailStatus(jobName);

			// History is looked up by the registered detail's job name and group, not by the
			// jobName argument directly.
			return batchProcessService.getFinishedJobResults(job.getBatchProcessDetail().getJobName(), job.getBatchProcessDetail()
					.getJobGroup());
		} catch (Exception ex) {
			throw handleException("Error occured while getting the job history.", ex, this);
		}
		
	}

	/**
	 * Resume all.
	 * 
	 * @throws ControllerException the controller exception
	 */
	public void resumeAll() throws ControllerException {
		try {
			// Resumes the same single group that pauseAll pauses, leaving other groups as they
			// are.
			schedulingService.resumeTriggerGroup("common.static.triggers");
		} catch (Exception ex) {
			throw handleException("Error occured while resuming all jobs.", ex, this);
		}
	}	
	
	/**
	 * Populate the BatchProcessDetailForm object with data from the selected batch job.
	 * 
	 * @param jobName the job name
	 * 
	 * @return the batch process detail form
	 * @throws ControllerException the controller exception
	 */
	public BatchProcessDetailForm viewExecuteWithArgs(String jobName) throws ControllerException {
		try {
			// Batch task to be executed
			BatchProcessDetailForm form = new BatchProcessDetailForm();

			BatchProcessDetailStatus job = getBatchProcessDetailStatus(jobName);

			convert(job, form);

			return form;
		} catch (Exception ex) {
			throw handleException("Error occured while initializing the jobs.", ex, this);
		}
	}
	
	/**
	 * Gets the batch process service.
	 * 
	 * @return the batch process service
	 */
	public BatchProcessService getBatchProcessService() {
		return batchProcessService;
	}

	/**
	 * Sets the batch process service.
	 * 
	 * @param batchProcessService the new batch process service
	 */
	public void setBatchProcessService(BatchProcessService batchProcessService) {
		this.batchProcessService = batchProcessService;
	}

	/**
	 * Gets the batch process invoker.
	 * 
	 * @return the batch process invoker
	 */
	public BatchProcessInvoker getBatchProcessInvoker() {
		return batchProcessInvoker;
	}

	/**
	 * Sets the batch process invoker.
	 * 
	 * @param batchProcessInvoker the new batch process invoker
	 */
	public void setBatchProcessInvoker(BatchProcessInvoker batchProcessInvoker) {
		this.batchProcessInvoker = batchProcessInvoker;
	}

	/**
	 * Gets the scheduling service.
	 * 
	 * @return the scheduling service
	 */
	public SchedulingService getSchedulingService() {
		return schedulingService;
	}

	/**
	 * Sets the scheduling service.
	 * 
	 * @param schedulingService the new scheduling service
	 */
	public void setSchedulingService(SchedulingService schedulingService) {
		this.schedulingService = schedulingService;
	}
    
    public JobLauncher getJobLauncher() {
		return jobLauncher;
	}

	public void setJobLauncher(JobLauncher jobLauncher) {
		this.jobLauncher = jobLauncher;
	}

	public JobLocator getJobLocator() {
		return jobLocator;
	}

	public void setJobLocator(JobLocator jobLocator) {
		this.jobLocator = jobLocator;
	}

	public MessageProducerService getMessageProducerService() {
		return messageProducerService;
	}

	public void setMessageProducerService(
			MessageProducerService messageProducerService) {
		this.messageProducerService = messageProducerService;
	}

	public String getRunBatchJobJMSPayloadName() {
		return runBatchJobJMSPayloadName;
	}

	public void setRunBatchJobJMSPayloadName(String runBatchJobJMSPayloadName) {
		this.runBatchJobJMSPayloadName = runBatchJobJMSPayloadName;
	}
	
	public ScheduleConversionService getScheduleConversionService() {
		return scheduleConversionService;
	}

	public void setScheduleConversionService(
			ScheduleConversionService scheduleConversionService) {
		this.scheduleConversionService = scheduleConversionService;
	}

	public ReportConversionService getReportConversionService() {
		return reportConversionService;
	}

	public void setReportConversionService(
			ReportConversionService reportConversionService) {
		this.reportConversionService = reportConversionService;
	}

	private void sendMessageForexecution(String jobDetailsName, String invocationArgsStrArray) throws MessageProducerException {
		JobDetailBean jobDetailsBean = (JobDetailBean)this.getApplicationContext().getBean(jobDetailsName);
		// The job name comes from the data map of the JobDetailBean registered under
		// jobDetailsName, not from the bean name itself.
		String jobName = (String) jobDetailsBean.getJobDataMap().get(JOB_NAME);
	
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(JOB_NAME, jobName);        
        map.put(JOB_PARAMETERS, invocationArgsStrArray);
    	// The requesting user travels inside the payload, while the message initiator property
    	// below is the job name.
    	map.put(USER_ID, getCurrentUser().getUserCredentials().getUserID());
    	    	
        // The payload bean is fetched from the application context on every send, and its payload
        // is replaced with this map.
        JMSPayload jmsPayLoad = (JMSPayload) this.getApplicationContext().getBean(getRunBatchJobJMSPayloadName());
        jmsPayLoad.setPayload((Serializable) map);

        Map<String, Serializable> props = new HashMap<String, Serializable>();
        String logicalUserName = jobName;
        // Initiator values are capped at MAX_USER_ID_LENGTH, e.g. a 35-character job name keeps
        // only its first 30 characters.
        if(logicalUserName.length() > MAX_USER_ID_LENGTH){
        	logicalUserName = logicalUserName.substring(0, MAX_USER_ID_LENGTH);
        }
        props.put("Message_Type", jmsPayLoad.getTargetServiceDescriptor());
        props.put("Message_Initiater", logicalUserName);
        props.put("Message_Initiater_Timezone", TimeZoneUtils.getTimeZone().getID());        
        // Only the map is sent. The payload bean supplies the message type property but is not
        // itself the message body.
        this.messageProducerService.send(jmsPayLoad.getPayload(), props);
     	
	}


	/**
	 * Gets the batch process detail status.
	 * 
	 * @param jobName the job name
	 * 
	 * @return the batch process detail status
	 * 
	 * @throws SchedulerException the scheduler exception
	 * @throws ServiceException  the service exception
	 */
	private BatchProcessDetailStatus getBatchProcessDetailStatus(String jobName) throws SchedulerException, ServiceException {
		BatchProcessDetailStatus status = new BatchProcessDetailStatus();

		BatchProcessDetail detail = getBatchProcessDetail(jobName);
		status.setBatchProcessDetail(detail);

		// Get the trigger status of job
		TriggerStatus triggerStatus = schedulingService.getTriggerStatus(detail.getTriggerName(), detail.getTriggerGroup());
		// The trigger status may be null. convert then leaves status and next fire time unset.
		status.setTriggerStatus(triggerStatus);

		// Get the configuration details
		JobConfig jobConfig = batchProcessService.getJobConfig(detail.getJobName(), detail.getGroupName());
		// Without a config, no email list is set on the status.
		if (jobConfig != null) {
			// Set email addresses
			status.setEmailDistributionList(jobConfig.getEmailDistributionList());		
		}
		
		return status;
	}


	/**
	 * Gets the registered batch processes.
	 * 
	 * @return the registered batch processes
	 */
	private Collection getBatchProcessDetails() {
		// The registered batch processes come from the invoker. getAllJobs filters them by
		// permission.
		return batchProcessInvoker.getBatchProcessDetails();
	}

	/**
	 * Gets the batch task detail.
	 * 
	 * @param jobName the job name
	 * 
	 * @return the batch task detail
	 */
	private BatchProcessDetail getBatchProcessDetail(String jobName) {
		return batchProcessInvoker.getBatchProcessDetail(jobName);
	}
	
	/**
	 * Method used to check to see if the current user is allowed to execute or view 
	 * this batch job.
	 * 
	 * @param user the user
	 * @param permissions the permissions
	 * 
	 * @return whether or not the user has permission to execute or view the batch job
	 */
	private boolean isAllowedToExecuteOrViewBatchJob(UserPrincipal user, Set<Permission> permissions){
		// If the permissions are null or empty, then allow all users to execute or view the job
		if(permissions == null || permissions.size() <= 0){
			return true;
		}
		Iterator<Permission> it = permissions.iterator();
		while (it.hasNext()) {
			String code = it.next().getName();
			// Any single granted permission is enough to allow the job.
			if (user.isPermissionGranted(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Convert.
	 * 
	 * @param batchProcessDetailStatus  the batch process detail status
	 * @param form  the form
	 */
	private void convert(BatchProcessDetailStatus batchProcessDetailStatus, BatchProcessDetailForm form) {
		// A null status leaves the form exactly as it was passed in.
		if (batchProcessDetailStatus == null) return;
		
		form.setEmailDistributionList(batchProcessDetailStatus.getEmailDistributionList());
		
		BatchProcessDetail detail = batchProcessDetailStatus.getBatchProcessDetail();
		// A missing detail leaves job and trigger fields unset, while the email list and status
		// are still copied.
		if (detail != null) {
			form.setJobName(detail.getJobName());
			form.setJobDescription(detail.getJobDescription());
			form.setTriggerName(detail.getTriggerName());
			form.setTriggerGroup(detail.getTriggerGroup());
		}
		TriggerStatus triggerStatus = batchProcessDetailStatus.getTriggerStatus();
		if (triggerStatus != null) {
			form.setStatus(triggerStatus.getStatus());
			form.setNextFireTime(new FormattedDateForm(triggerStatus.getNextFireTimeWithTimeZone()));
		}
	}
	
}
