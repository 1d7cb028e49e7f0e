package gov.va.med.ccht;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The application context as the web app loads it, once per test run, on an in-memory database.
 */
public class TestContext {

	private static ClassPathXmlApplicationContext context;

	@SuppressWarnings("unchecked")
	public static synchronized <T> T bean(String name) {
		if (context == null) {
			System.setProperty("ccht.db.url", "jdbc:h2:mem:ccht;DB_CLOSE_DELAY=-1");
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return (T) context.getBean(name);
	}
}
