/*
 * Tests the batch process controller against the shared context. Before each test, setUp reloads
 * the sample rows and signs in natadmin. The tests then drive the one sample job,
 * purgeCompletedReports, through listing, running, history, rescheduling, config changes and pause
 * or resume. Runs happen on the scheduler's threads, so run() polls the job history.
 * loadSampleRows only re-runs the SQL script, so changes a test makes to the scheduler stay in the
 * shared context.
 */
package gov.va.med.ccht.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.va.med.ccht.TestContext;
import gov.va.med.ccht.ui.common.ControllerException;
import gov.va.med.ccht.ui.model.BatchProcessDetailForm;
import gov.va.med.ccht.ui.model.FormattedDateForm;
import gov.va.med.ccht.ui.model.ReportScheduleForm;
import gov.va.med.fw.model.batchprocess.JobResult;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.date.DateWithTimeZone;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.quartz.Scheduler;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.scheduling.quartz.JobDetailBean;

public class BatchProcessControllerTest {

	/**
	 * TRIGGER works out to purgeCompletedReportsCronTrigger; GROUP is the trigger group, not the
	 * job group, which the tests expect to be DEFAULT.
	 */
	private static final String JOB = "purgeCompletedReports", TRIGGER = JOB + "CronTrigger", GROUP = "common.static.triggers";

	/**
	 * The field is initialized for every test instance, but TestContext builds the context only
	 * once, so all tests share this controller bean.
	 */
	private final BatchProcessController controller = TestContext.bean("batchProcessController");

	@Before
	public void setUp() throws Exception {
		TestContext.loadSampleRows();
		TestContext.signIn("natadmin");
	}

	/**
	 * The first listed job; allJobs shows that natadmin sees only the sample job.
	 */
	private BatchProcessDetailForm job() throws Exception {
		return controller.getAllJobs().get(0);
	}

	/**
	 * Adds each row's id and status followed by a comma, in list order, for example "702
	 * FAILED,701 STOPPED,", so one assertEquals checks both the order and the statuses.
	 */
	private static String summary(List<?> results) {
		String summary = "";
		for (Object result : results) {
			summary += ((JobResult) result).getId() + " " + ((JobResult) result).getStatus() + ",";
		}
		return summary;
	}

	/** The newest finished run, once a run has ended. */
	private JobResult run() throws Exception {
		// Waits up to 100 times 100 ms, about ten seconds, for the history to reach two rows. The
		// sample history holds only row 700, so a second row means a new run has finished. If time
		// runs out, it still returns the newest row and the caller's assertion fails.
		for (int i = 0; i < 100 && controller.getJobHistory(JOB).size() < 2; i++) {
			Thread.sleep(100);
		}
		return (JobResult) controller.getJobHistory(JOB).get(0);
	}

	@Test
	public void allJobs() throws Exception {
		List<BatchProcessDetailForm> jobs = controller.getAllJobs();
		BatchProcessDetailForm job = jobs.get(0);
		// Expected values: one job, in the default Quartz job group, its trigger in state NORMAL,
		// the daily 02:00 cron with its description, and the mail list from the sample rows.
		assertEquals(asList(1, JOB, "DEFAULT", TRIGGER, GROUP, "NORMAL", "0 0 2 * * ?", "Daily at 02:00", "ops@localhost"), asList(jobs.size(),
				job.getJobName(), job.getGroupName(), job.getTriggerName(), job.getTriggerGroup(), job.getStatus(), job.getJobSchedule(),
				job.getJobScheduleDescription(), job.getEmailDistributionList()));
		assertTrue(job.getNextFireTime().getDate().after(new Date()));
	}

	@Test
	public void jobsAreListedToUsersGrantedOneOfTheirPermissions() throws Exception {
		// ccuser holds none of the job's permissions and gets an empty list; visnadmin holds one
		// of them and sees the job.
		TestContext.signIn("ccuser");
		assertTrue(controller.getAllJobs().isEmpty());
		TestContext.signIn("visnadmin");
		assertEquals(JOB, job().getJobName());
	}

	@Test
	public void executeBatchProcessPurgesExpiredReports() throws Exception {
		controller.executeBatchProcess(JOB, "now");
		JobResult run = run();
		assertEquals(asList(JOB, "DEFAULT", "COMPLETED", "natadmin"), asList(run.getJobName(), run.getJobGroup(), run.getStatus(), run.getUserId()));
		// Of the completed_report rows with ids from 700 to 799, only 701 remains after the run.
		assertEquals(asList(701L), TestContext.<JdbcTemplate>bean("jdbcTemplate").queryForList("SELECT id FROM completed_report WHERE id BETWEEN 700 AND 799", Long.class));
	}

	@Test
	public void longJobNameIsCutInTheInitiator() throws Exception {
		// The name is 36 characters long, longer than the 30 the initiator property keeps.
		String name = "purgeCompletedReportsOfEveryFacility";
		JobDetailBean detail = new JobDetailBean();
		detail.getJobDataMap().put("jobName", name);
		((ConfigurableApplicationContext) controller.getApplicationContext()).getBeanFactory().registerSingleton(name, detail);
		JmsTemplate jms = TestContext.bean("jmsTemplate");
		// Points sends at a separate queue so the test can receive the message itself; the finally
		// block restores ccht.batch even if the call throws.
		jms.setDefaultDestinationName("ccht.test");
		try {
			controller.executeBatchProcess(name, null);
		} finally {
			jms.setDefaultDestinationName("ccht.batch");
		}
		// receive waits at most 5 s; if no message arrives it returns null and the next call fails
		// the test. This timeout is not reset afterwards.
		jms.setReceiveTimeout(5000);
		// Expected value is the first 30 characters, "purgeCompletedReportsOfEveryFa".
		assertEquals(name.substring(0, 30), jms.receive("ccht.test").getStringProperty("Message_Initiater"));
	}

	@Test
	public void jobHistoryAndActiveJobsCancelledOrMarkedAsError() throws Exception {
		assertEquals("700 COMPLETED,", summary(controller.getJobHistory(JOB)));
		// Sample rows: 700 has finished, while 701 and 702 are still active, newest first.
		// Cancelling moves 701 to STOPPED and marking as error moves 702 to FAILED; both then
		// leave the active list and join the history.
		assertEquals("702 STARTED,701 STARTED,", summary(controller.getActiveJobs()));
		controller.cancelActiveJob("701");
		controller.markActiveJobAsError("702");
		assertTrue(controller.getActiveJobs().isEmpty());
		assertEquals("702 FAILED,701 STOPPED,700 COMPLETED,", summary(controller.getJobHistory(JOB)));
	}

	@Test
	public void reschedule() throws Exception {
		BatchProcessDetailForm job = job();
		// An empty cron saves nothing: the description stays Daily at 02:00 even though the form
		// sent Every second.
		job.setJobSchedule("");
		job.setJobScheduleDescription("Every second");
		controller.reschedule(job);
		assertEquals("Daily at 02:00", job().getJobScheduleDescription());
		job.setJobSchedule("* * * * * ?");
		// A cron firing every second starts a run at once; the run has no user id because the
		// trigger started it, not a user.
		controller.reschedule(job);
		assertEquals(asList("COMPLETED", null), asList(run().getStatus(), run().getUserId()));
		// A single firing in 2099 keeps the job from running again during the tests; the Every
		// second description now gets saved along with it.
		job.setJobSchedule("0 0 3 1 1 ? 2099");
		controller.reschedule(job);
		job = job();
		assertEquals(asList("0 0 3 1 1 ? 2099", "Every second"), asList(job.getJobSchedule(), job.getJobScheduleDescription()));
		assertTrue(job.getNextFireTime().getFormattedDate().startsWith("01/01/2099 03:00"));
		// A cron that cannot be parsed must be rejected with a ControllerException.
		job.setJobSchedule("no cron");
		try {
			controller.reschedule(job);
			fail();
		} catch (ControllerException expected) {
		}
		// With the trigger removed directly in the scheduler, the listing shows no status.
		// Clearing the trigger name then makes reschedule create a new trigger, which is NORMAL
		// and next fires on 1 January 2098 at 04:00.
		TestContext.<Scheduler>bean("scheduler").unscheduleJob(TRIGGER, GROUP);
		assertNull(job().getStatus());
		job.setTriggerName(null);
		job.setJobSchedule("0 0 4 1 1 ? 2098");
		controller.reschedule(job);
		job = job();
		assertEquals("NORMAL", job.getStatus());
		assertTrue(job.getNextFireTime().getFormattedDate().startsWith("01/01/2098 04:00"));
	}

	@Test
	public void reportScheduleSurvivesScheduleText() throws Exception {
		ReportScheduleForm schedule = new ReportScheduleForm();
		BeanWrapperImpl sent = new BeanWrapperImpl(schedule);
		String terms = "scheduleType dayOfQuarter dayOfWeek dayOfMonth month weekOfMonth runFrequency";
		// Each TermType field gets a term whose label and value are both its own field name, so a
		// field swapped with another on the way back would not compare equal.
		for (String field : terms.split(" ")) {
			sent.setPropertyValue(field, new TermType(field, field));
		}
		schedule.setHour(2);
		schedule.setMinute(30);
		schedule.setNumericDayOfMonth(15);
		// A fixed instant, given in milliseconds since the epoch; only the Date inside is
		// compared.
		schedule.setDateToGenerate(new FormattedDateForm(new DateWithTimeZone(new Date(1700000000000L), TimeZone.getDefault())));
		schedule.setDaysOfWeek(asList(new TermType("MON", "MON"), new TermType("FRI", "FRI")));
		BatchProcessDetailForm job = job();
		job.setJobSchedule("0 30 2 ? * MON,FRI");
		job.setReportSchedule(schedule);
		controller.reschedule(job);
		BeanWrapperImpl read = new BeanWrapperImpl(job().getReportSchedule());
		for (String field : (terms + " hour minute numericDayOfMonth dateToGenerate.date daysOfWeek").split(" ")) {
			// The field name serves as the assertion message, so a failure names the field that
			// did not survive the save.
			assertEquals(field, sent.getPropertyValue(field), read.getPropertyValue(field));
		}
	}

	@Test
	public void updateConfig() throws Exception {
		BatchProcessDetailForm job = job();
		job.setEmailDistributionList("team@localhost");
		// previousTriggerStatus gives the state the form was read in: NORMAL to PAUSED pauses the
		// trigger, and the reverse resumes it.
		job.setPreviousTriggerStatus("NORMAL");
		job.setStatus("PAUSED");
		controller.updateConfig(job);
		assertEquals(asList("team@localhost", "PAUSED"), asList(job().getEmailDistributionList(), job().getStatus()));
		job.setPreviousTriggerStatus("PAUSED");
		job.setStatus("NORMAL");
		controller.updateConfig(job);
		assertEquals("NORMAL", job().getStatus());
	}

	@Test
	public void pauseAllAndResumeAll() throws Exception {
		// Both calls change the sample job's trigger state, which the listing then reads back.
		controller.pauseAll();
		assertEquals("PAUSED", job().getStatus());
		controller.resumeAll();
		assertEquals("NORMAL", job().getStatus());
	}

	@Test
	public void viewExecuteWithArgs() throws Exception {
		// The single-job form carries the same trigger, status and mail list as the listing.
		BatchProcessDetailForm form = controller.viewExecuteWithArgs(JOB);
		assertEquals(asList(JOB, TRIGGER, GROUP, "NORMAL", "ops@localhost"), asList(form.getJobName(), form.getTriggerName(),
				form.getTriggerGroup(), form.getStatus(), form.getEmailDistributionList()));
	}
}
