/*
 * Loads a quality issue report and its related rows with JdbcTemplate, mapping columns to bean
 * properties by name and then filling the references that need lookups of their own. Building one
 * QIR runs a query for each of its VISN, facility, vendor and device model, plus one each for
 * vendor actions, remarks and attachments. The type code is resolved through TerminologyCache, so
 * both setters must run first.
 */
package gov.va.med.ccht.service.qir;

import gov.va.med.ccht.model.inventory.Device;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.inventory.Vendor;
import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.ccht.model.qir.QIRRemarks;
import gov.va.med.ccht.model.qir.QIRSimpleAttachment;
import gov.va.med.ccht.model.qir.QIRType;
import gov.va.med.ccht.model.qir.QIRVendorAction;
import gov.va.med.ccht.service.common.TerminologyCache;
import gov.va.med.fw.model.ChangeEvent;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Quality issue reports and their attachments, on the database.
 */
public class QIRService {

	private JdbcTemplate jdbcTemplate;

	private TerminologyCache terminologyCache;

	/**
	 * The QIR with its type, creator, VISN, facility, vendor, device model, vendor actions, remarks
	 * and attachments (without their content); null if there is none.
	 */
	public QIR getQIR(EntityKey<QIR> key) throws ServiceException {
		return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT * FROM qir WHERE id = ?", new BeanPropertyRowMapper<QIR>(QIR.class) {
			public QIR mapRow(ResultSet rs, int row) throws SQLException {
				// The superclass fills each property whose name matches a column, and the lines
				// below set the nested objects.
				QIR qir = super.mapRow(rs, row);
				qir.setQirType(terminologyCache.getTermByCode(QIRType.class, rs.getString("qir_type_code")));
				qir.setCreatedBy(new ChangeEvent());
				qir.getCreatedBy().setChangeUser(rs.getString("created_by_user"));
				// find with a NULL id matches no row, because "id = NULL" is never true, and so it
				// yields null.
				qir.setVisn(find(SimpleVisn.class, "visn", rs.getObject("visn_id")));
				qir.setFacility(find(SimpleFacility.class, "facility", rs.getObject("facility_id")));
				qir.setVendor(find(Vendor.class, "vendor", rs.getObject("vendor_id")));
				qir.setDeviceType(find(Device.class, "device", rs.getObject("device_id")));
				qir.setVendorActions(list(QIRVendorAction.class, "SELECT * FROM qir_vendor_action", qir.getId()));
				qir.setRemarks(list(QIRRemarks.class, "SELECT * FROM qir_remarks", qir.getId()));
				// The list query leaves out the document content, and the set keeps the order in
				// which the rows came back.
				qir.setAttachments(new LinkedHashSet<QIRSimpleAttachment>(list(QIRSimpleAttachment.class,
						"SELECT id, document_name, created_on FROM qir_attachment", qir.getId())));
				return qir;
			}
		}, key.getKeyValue()));
	}

	public QIRAttachment getQIRAttachment(EntityKey<QIRAttachment> key) throws ServiceException {
		// Selects every column of the attachment, unlike the list in getQIR. Returns null if no
		// attachment has that id.
		return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT * FROM qir_attachment WHERE id = ?", new BeanPropertyRowMapper<QIRAttachment>(QIRAttachment.class),
				key.getKeyValue()));
	}

	private <T> T find(Class<T> type, String table, Object id) {
		// The target type needs id and name properties, and singleResult returns null when there
		// is no row.
		return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT id, name FROM " + table + " WHERE id = ?", new BeanPropertyRowMapper<T>(type), id));
	}

	private <T> List<T> list(Class<T> type, String select, Long qirId) {
		// Rows come back in whatever order the database returns, because no ORDER BY is given.
		return jdbcTemplate.query(select + " WHERE qir_id = ?", new BeanPropertyRowMapper<T>(type), qirId);
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void setTerminologyCache(TerminologyCache terminologyCache) {
		this.terminologyCache = terminologyCache;
	}
}
