package gov.va.med.ccht.service.common;

import gov.va.med.fw.model.lookup.AbstractLookup;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The rows of the terminology tables, read once and kept. The table of a class is its name in
 * lower case with underscores, e.g. registration_status for RegistrationStatus, qir_type for QIRType.
 */
public class TerminologyCache {

	private JdbcTemplate jdbcTemplate;

	private final Map<String, AbstractLookup> terms = new ConcurrentHashMap<String, AbstractLookup>();

	/**
	 * The term of that class with that code, or null if there is none.
	 */
	@SuppressWarnings("unchecked")
	public <T extends AbstractLookup> T getTermByCode(Class<T> type, String code) {
		if (code == null) {
			return null;
		}
		// The key holds the class name and the code, so equal codes of different terminology
		// tables are kept apart.
		String key = type.getName() + ":" + code;
		if (!terms.containsKey(key)) {
			// Puts "_" between a lower-case letter and a capital, and before a capital that starts
			// a word after capitals: QIRType becomes QIR_Type, then qir_type.
			String table = type.getSimpleName().replaceAll("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", "_").toLowerCase();
			List<String> names = jdbcTemplate.queryForList("SELECT name FROM " + table + " WHERE code = ?", String.class, code);
			// Misses are not cached, so an unknown code is looked up again on every call.
			if (names.isEmpty()) {
				return null;
			}
			T term = BeanUtils.instantiate(type);
			term.setCode(code);
			// When several rows share the code, only the first name is kept.
			term.setName(names.get(0));
			terms.put(key, term);
		}
		return (T) terms.get(key);
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
