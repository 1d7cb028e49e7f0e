package gov.va.med.ccht.service.dmpreport;

import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;
import gov.va.med.fw.service.ServiceException;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * Counts the patients in each category of care, nationally (all VISNs). A patient counts once in
 * the category, when one of the patient's devices is of a model of the vendor asked for, or of any
 * vendor.
 */
public class CategoryOfCareReportService {

	/**
	 * %s adds a device condition inside EXISTS, so a patient with several matching devices still
	 * counts once. A category without patients gives a row with 0.
	 */
	private static final String QUERY = "SELECT c.name, (SELECT CAST(COUNT(*) AS INT) FROM patient p WHERE p.category_of_care_code = c.code"
			+ " AND EXISTS (SELECT 1 FROM device_detail dd JOIN device d ON d.id = dd.device_id WHERE dd.patient_id = p.id%s))"
			+ " FROM category_of_care c ORDER BY c.name";

	private JdbcTemplate jdbcTemplate;

	public CategoryOfCareResult getNationalReportAllVendors(CategoryOfCareReportParameters parameters) throws ServiceException {
		return report(String.format(QUERY, ""));
	}

	public CategoryOfCareResult getNationalReportByVendor(CategoryOfCareReportParameters parameters) throws ServiceException {
		// The vendor's value is parsed as a vendor id; a non-numeric value throws
		// NumberFormatException.
		return report(String.format(QUERY, " AND d.vendor_id = ?"), Long.valueOf(parameters.getVendor().getValue()));
	}

	private CategoryOfCareResult report(String sql, Object... args) {
		final CategoryOfCareResult result = new CategoryOfCareResult();
		result.setTotal(0);
		jdbcTemplate.query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				result.getPatientCounts().put(rs.getString(1), rs.getInt(2));
				// Each patient has a single category code, so the total counts no patient twice.
				result.setTotal(result.getTotal() + rs.getInt(2));
			}
		}, args);
		return result;
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
