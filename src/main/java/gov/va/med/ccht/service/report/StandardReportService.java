package gov.va.med.ccht.service.report;

import gov.va.med.ccht.model.report.CompletedReport;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The completed reports, on the database.
 */
public class StandardReportService {
	private JdbcTemplate jdbcTemplate;
	public CompletedReport getCompletedReport(EntityKey<CompletedReport> key) throws ServiceException {
		throw new UnsupportedOperationException("Report viewer and QIR form jobs");
	}
	/**
	 * Deletes the completed reports whose expiration date has passed (the purge batch job's step).
	 */
	public void purgeExpiredReports() {
		jdbcTemplate.update("DELETE FROM completed_report WHERE expiration_date < ?", new Date());
	}
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
