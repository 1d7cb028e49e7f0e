package gov.va.med.ccht;

import gov.va.med.ccht.model.User;
import gov.va.med.ccht.service.common.SecurityService;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.test.jdbc.JdbcTestUtils;

/**
 * The application context as the web app loads it, once per test run, on an in-memory database
 * with the sample rows, and mail to the test SMTP port.
 */
public class TestContext {

	private static ClassPathXmlApplicationContext context;

	@SuppressWarnings("unchecked")
	public static synchronized <T> T bean(String name) {
		// Synchronized and lazy. One context is built per JVM on the first lookup and shared by
		// all tests.
		if (context == null) {
			// These must be set before the context loads, because its placeholders resolve then.
			// DB_CLOSE_DELAY=-1 keeps the in-memory database alive when no connection is open.
			System.setProperty("ccht.db.url", "jdbc:h2:mem:ccht;DB_CLOSE_DELAY=-1");
			System.setProperty("ccht.mail.port", "3025");
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return (T) context.getBean(name);
	}

	/**
	 * Loads the sample rows again, undoing what earlier tests changed.
	 */
	public static void loadSampleRows() {
		// false makes any failing statement abort the script.
		JdbcTestUtils.executeSqlScript(TestContext.bean("jdbcTemplate"), new ClassPathResource("sample-data.sql"), false);
	}

	/**
	 * Signs the user of that name in, as sign-in does.
	 */
	public static User signIn(String userName) throws Exception {
		User user = TestContext.<SecurityService>bean("securityService").getUser(userName);
		// Binds the user to the current thread only, so controller calls must run on this thread.
		SecurityContextHelper.setSecurityContext(new SecurityContext(user));
		return user;
	}
}
