package gov.va.med.ccht.service.report;

import gov.va.med.ccht.model.report.CompletedReport;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.service.ServiceException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * The completed reports, on the database.
 */
public class StandardReportService {

	private JdbcTemplate jdbcTemplate;

	/**
	 * The report, or null if there is none; its file type is null when the stored code is not one of
	 * ReportExportedType.
	 */
	public CompletedReport getCompletedReport(EntityKey<CompletedReport> key) throws ServiceException {
		// singleResult gives null when no row matches and throws
		// IncorrectResultSizeDataAccessException when more than one does.
		return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT * FROM completed_report WHERE id = ?", new RowMapper<CompletedReport>() {
			public CompletedReport mapRow(ResultSet rs, int row) throws SQLException {
				CompletedReport report = new CompletedReport();
				// All types are checked with no break, so if two types share a code the last one
				// in values() order wins. A code that matches none leaves the file type null.
				for (ReportExportedType type : ReportExportedType.values()) {
					if (type.getCode().equals(rs.getString("file_type"))) {
						report.setFileType(type);
					}
				}
				report.setReportFileContent(rs.getBytes("report_file_content"));
				return report;
			}
		}, key.getKeyValue()));
	}

	/**
	 * Deletes the completed reports whose expiration date has passed (the purge batch job's step).
	 */
	public void purgeExpiredReports() {
		// The cutoff is this server's current time. Rows with a null expiration date never match
		// the comparison, so they are kept.
		jdbcTemplate.update("DELETE FROM completed_report WHERE expiration_date < ?", new Date());
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
