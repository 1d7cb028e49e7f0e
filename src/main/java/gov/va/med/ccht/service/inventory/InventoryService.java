/*
 * Reads and writes device inventory with JdbcTemplate: device details, the device requirements of
 * facilities, and the row sets behind the search screens and vendor reports. Search and report
 * methods return plain Object[] rows whose column order is set by each query. Entity reads go
 * through the static row mappers, which read fixed column aliases that the query strings supply.
 * Details and requirements are written through save(), which keeps a version column for optimistic
 * locking, and the keyed reads check a caller's expected version through checkVersion().
 */
package gov.va.med.ccht.service.inventory;

import gov.va.med.ccht.model.inventory.Device;
import gov.va.med.ccht.model.inventory.DeviceDetail;
import gov.va.med.ccht.model.inventory.DeviceRequirement;
import gov.va.med.ccht.model.inventory.DeviceSearchParameters;
import gov.va.med.ccht.model.inventory.Facility;
import gov.va.med.ccht.model.inventory.ReportWeek;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.inventory.Vendor;
import gov.va.med.ccht.model.inventory.Visn;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.ServiceOptimisticLockException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Devices, their requirements and the inventory reports, on the database. Lookups are keyed as
 * the clients send them: device model and VISN by id, facility by station number.
 */
public class InventoryService {

	/**
	 * Shared join for searches and reports, giving one row per device detail with its model,
	 * vendor and facility. The patient is a left join, so devices with no patient still appear,
	 * with null patient columns.
	 */
	private static final String DEVICES = " FROM device_detail dd JOIN device d ON d.id = dd.device_id JOIN vendor v ON v.id = d.vendor_id"
			+ " JOIN facility f ON f.id = dd.facility_id LEFT JOIN patient p ON p.id = dd.patient_id";

	/**
	 * The aliases facility_id, f_name, visn_id and v_name are the names that facility() and visn()
	 * read.
	 */
	private static final String FACILITIES = "SELECT f.id facility_id, f.name f_name, f.station_number, f.visn_id, v.name v_name"
			+ " FROM facility f LEFT JOIN visn v ON v.id = f.visn_id";

	/**
	 * The order of these names sets the order of the values passed to save(), and
	 * updateDeviceDetail lists its values in the same order.
	 */
	private static final String DETAIL_COLUMNS = "device_id, serial_number, facility_id, status, status_change_date, activation_date, multi_patient_usage";

	/**
	 * The same rule holds here: updateDeviceRequirements passes its values in this order.
	 */
	private static final String REQUIREMENT_COLUMNS = "facility_id, device_id, devices_on_hand, devices_needed, assessment_date";

	private JdbcTemplate jdbcTemplate;

	/**
	 * Copies each column by position, so a caller reads, for example, the count of a serial number
	 * search at index 3.
	 */
	private static final RowMapper<Object[]> ROW = new RowMapper<Object[]>() {
		public Object[] mapRow(ResultSet rs, int row) throws SQLException {
			Object[] columns = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = rs.getObject(i + 1);
			}
			return columns;
		}
	};

	private static final RowMapper<DeviceDetail> DETAIL = new RowMapper<DeviceDetail>() {
		public DeviceDetail mapRow(ResultSet rs, int row) throws SQLException {
			DeviceDetail detail = new DeviceDetail();
			detail.setId(rs.getLong("id"));
			detail.setVersion(rs.getInt("version"));
			detail.setDevice(device(rs));
			detail.setSerialNumber(rs.getString("serial_number"));
			detail.setFacility(facility(rs));
			detail.setStatus(rs.getString("status"));
			detail.setStatusChangeDate(rs.getDate("status_change_date"));
			detail.setActivationDate(rs.getDate("activation_date"));
			// getObject keeps a NULL flag as null instead of false.
			detail.setMultiPatientUsage((Boolean) rs.getObject("multi_patient_usage"));
			return detail;
		}
	};

	private static final RowMapper<DeviceRequirement> REQUIREMENT = new RowMapper<DeviceRequirement>() {
		public DeviceRequirement mapRow(ResultSet rs, int row) throws SQLException {
			DeviceRequirement requirement = new DeviceRequirement();
			requirement.setId(rs.getLong("id"));
			requirement.setVersion(rs.getInt("version"));
			requirement.setFacility(facility(rs));
			requirement.setDevice(device(rs));
			// Read through getObject so that NULL counts stay null rather than 0.
			requirement.setDevicesOnHand((Integer) rs.getObject("devices_on_hand"));
			requirement.setDevicesNeeded((Integer) rs.getObject("devices_needed"));
			requirement.setAssessmentDate(rs.getDate("assessment_date"));
			return requirement;
		}
	};

	private static final RowMapper<Facility> FACILITY = new RowMapper<Facility>() {
		public Facility mapRow(ResultSet rs, int row) throws SQLException {
			Facility facility = facility(rs);
			// The VISN is attached only when the facility has one. Because FACILITIES left-joins
			// the VISN, facilities without one are still listed.
			if (rs.getObject("visn_id") != null)
				facility.setVisn(visn(rs));
			return facility;
		}
	};

	private static final RowMapper<Visn> VISN = new RowMapper<Visn>() {
		public Visn mapRow(ResultSet rs, int row) throws SQLException {
			return visn(rs);
		}
	};

	private static final RowMapper<Vendor> VENDOR = new RowMapper<Vendor>() {
		public Vendor mapRow(ResultSet rs, int row) throws SQLException {
			Vendor vendor = new Vendor();
			vendor.setId(rs.getLong("vendor_id"));
			vendor.setName(rs.getString("vendor_name"));
			return vendor;
		}
	};

	private static final RowMapper<Device> DEVICE = new RowMapper<Device>() {
		public Device mapRow(ResultSet rs, int row) throws SQLException {
			Device device = device(rs);
			// Device and vendor come from the same row, so the query must alias both
			// device_id/d_name and vendor_id/vendor_name.
			device.setVendor(VENDOR.mapRow(rs, row));
			return device;
		}
	};

	private static final RowMapper<ReportWeek> REPORT_WEEK = new RowMapper<ReportWeek>() {
		public ReportWeek mapRow(ResultSet rs, int row) throws SQLException {
			ReportWeek week = new ReportWeek();
			week.setId(rs.getLong("id"));
			week.setWeekEndDate(rs.getDate("week_end_date"));
			return week;
		}
	};

	/**
	 * The rows of the parameters' search type, in the column layout the controller reads for it;
	 * none for an unknown type.
	 */
	public List<Object[]> searchDevice(DeviceSearchParameters parameters) throws ServiceException {
		// The type is matched exactly and with case, and any other value falls through to an empty
		// list.
		String type = parameters.getSearchType().getValue();
		if ("SerialNumber".equals(type)) {
			// Returns one row per facility and vendor holding that serial number, with the number
			// of matching details in the fourth column.
			return jdbcTemplate.query("SELECT dd.serial_number, f.name, v.name, CAST(COUNT(*) AS INT)" + DEVICES
					+ " WHERE dd.serial_number = ? GROUP BY dd.serial_number, f.name, v.name ORDER BY f.name, v.name", ROW, parameters.getSerialNumber());
		}
		if ("Patient".equals(type)) {
			return jdbcTemplate.query("SELECT v.name, d.name, dd.serial_number, dd.activation_date, p.last_name, p.first_name, p.middle_name, p.ssn, p.icn"
					+ DEVICES + " WHERE p.last_name = ? ORDER BY dd.id", ROW, parameters.getLastName());
		}
		if ("ActivationDate".equals(type)) {
			// Both dates are inclusive bounds of BETWEEN, and details with no activation date
			// never match.
			return jdbcTemplate.query("SELECT v.name, d.name, dd.serial_number, dd.activation_date" + DEVICES
					+ " WHERE dd.activation_date BETWEEN ? AND ? ORDER BY dd.id", ROW, parameters.getFromDate(), parameters.getToDate());
		}
		if ("Status".equals(type)) {
			return jdbcTemplate.query("SELECT v.name, d.name, dd.serial_number, dd.status" + DEVICES + " WHERE dd.status = ? ORDER BY dd.id", ROW,
					parameters.getStatus());
		}
		if ("Generic".equals(type)) {
			String sql = "SELECT dd.id, d.name, dd.serial_number, dd.multi_patient_usage, dd.status_change_date, dd.status, p.last_name, p.care_coordinator"
					+ DEVICES + " WHERE f.station_number = ?";
			// Without a device model, all devices at the facility's station number are listed.
			// With one, only that model is listed, and its value must parse as a number.
			if (parameters.getDeviceType() == null) {
				return jdbcTemplate.query(sql + " ORDER BY dd.id", ROW, parameters.getFacility().getValue());
			}
			return jdbcTemplate.query(sql + " AND d.id = ? ORDER BY dd.id", ROW, parameters.getFacility().getValue(),
					Long.valueOf(parameters.getDeviceType().getValue()));
		}
		return new ArrayList<Object[]>();
	}

	/**
	 * The device of that id; when the key carries a version, it must be the row's.
	 */
	public DeviceDetail getDeviceDetail(EntityKey<DeviceDetail> key) throws ServiceException {
		// queryForObject throws when no row has that id, so this never returns null.
		DeviceDetail detail = jdbcTemplate.queryForObject(joined("device_detail") + " WHERE t.id = ?", DETAIL, key.getKeyValue());
		// Checked after the read: a key at version 2 against a row at version 3 throws.
		checkVersion(key, detail.getVersion());
		return detail;
	}

	/**
	 * The device of the parameters' device model and serial number, or null.
	 */
	public DeviceDetail getDeviceDetail(DeviceSearchParameters parameters) throws ServiceException {
		// The model id and serial number together select the detail. If several rows match, the
		// first one is returned, in no set order.
		List<DeviceDetail> details = jdbcTemplate.query(joined("device_detail") + " WHERE t.device_id = ? AND t.serial_number = ?", DETAIL,
				Long.valueOf(parameters.getDeviceType().getValue()), parameters.getSerialNumber());
		return details.isEmpty() ? null : details.get(0);
	}

	public void updateDeviceDetail(DeviceDetail detail) throws ServiceException {
		// The values follow DETAIL_COLUMNS order, and the id and version decide whether save()
		// inserts or does a versioned update.
		save("device_detail", DETAIL_COLUMNS, detail.getId(), detail.getVersion(), detail.getDevice().getId(), detail.getSerialNumber(),
				detail.getFacility().getId(), detail.getStatus(), detail.getStatusChangeDate(), detail.getActivationDate(), detail.getMultiPatientUsage());
	}

	/**
	 * Per vendor and device model: the devices and those without a serial number, of the
	 * parameters' facility when given.
	 */
	public List<Object[]> generateVCCurrentReport(DeviceSearchParameters parameters) throws ServiceException {
		// COUNT(*) minus COUNT(serial_number) counts the rows whose serial number is NULL: 5
		// devices of which 3 have serials give 5 and 2.
		String sql = "SELECT v.name, d.name, CAST(COUNT(*) AS INT), CAST(COUNT(*) - COUNT(dd.serial_number) AS INT)" + DEVICES;
		String group = " GROUP BY v.name, d.name ORDER BY v.name, d.name";
		// A null facility reports across all facilities.
		if (parameters.getFacility() == null) {
			return jdbcTemplate.query(sql + group, ROW);
		}
		return jdbcTemplate.query(sql + " WHERE f.station_number = ?" + group, ROW, parameters.getFacility().getValue());
	}

	/**
	 * Per report week ending within the parameters' dates and vendor: the devices activated by the
	 * week's end, their distinct models and those with a serial number.
	 */
	public List<Object[]> generateVCHistoryReport(DeviceSearchParameters parameters) throws ServiceException {
		// Each week is joined with every detail activated on or before its end date, so the counts
		// are cumulative: a device activated in week 1 is counted again in every later week.
		// Details with no activation date match no week.
		return jdbcTemplate.query("SELECT w.week_end_date, v.name, CAST(COUNT(*) AS INT), CAST(COUNT(DISTINCT d.id) AS INT),"
				+ " CAST(COUNT(dd.serial_number) AS INT) FROM report_week w JOIN device_detail dd ON dd.activation_date <= w.week_end_date"
				+ " JOIN device d ON d.id = dd.device_id JOIN vendor v ON v.id = d.vendor_id WHERE w.week_end_date BETWEEN ? AND ?"
				+ " GROUP BY w.week_end_date, v.name ORDER BY w.week_end_date, v.name", ROW, parameters.getFromDate(), parameters.getToDate());
	}

	public SimpleVisn getSimpleVisn(String id) throws ServiceException {
		// The id string must parse as a long, and queryForObject throws when no VISN has that id.
		return jdbcTemplate.queryForObject("SELECT id visn_id, name v_name FROM visn WHERE id = ?", VISN, Long.valueOf(id));
	}

	public Facility getFacility(String stationNumber) throws ServiceException {
		return jdbcTemplate.queryForObject(FACILITIES + " WHERE f.station_number = ?", FACILITY, stationNumber);
	}

	public SimpleFacility getSimpleFacility(String stationNumber) throws ServiceException {
		// Returns the full Facility, which the declared return type accepts as a SimpleFacility.
		return getFacility(stationNumber);
	}

	/**
	 * The requirement of that id; when the key carries a version, it must be the row's.
	 */
	public DeviceRequirement getDeviceRequirement(EntityKey<DeviceRequirement> key) throws ServiceException {
		DeviceRequirement requirement = jdbcTemplate.queryForObject(joined("device_requirement") + " WHERE t.id = ?", REQUIREMENT, key.getKeyValue());
		checkVersion(key, requirement.getVersion());
		return requirement;
	}

	public List<DeviceRequirement> getDeviceRequirements(SimpleFacility facility) throws ServiceException {
		// Only the facility's id is used.
		return jdbcTemplate.query(joined("device_requirement") + " WHERE t.facility_id = ? ORDER BY d.name", REQUIREMENT, facility.getId());
	}

	/**
	 * Inserts the requirements without id and updates the others.
	 */
	public void updateDeviceRequirements(List<DeviceRequirement> requirements) throws ServiceException {
		// Requirements are saved one at a time in list order. save() throws at the first version
		// conflict, so the later ones are not attempted.
		for (DeviceRequirement r : requirements) {
			save("device_requirement", REQUIREMENT_COLUMNS, r.getId(), r.getVersion(), r.getFacility().getId(), r.getDevice().getId(),
					r.getDevicesOnHand(), r.getDevicesNeeded(), r.getAssessmentDate());
		}
	}

	public List<Device> getDevices() throws ServiceException {
		return jdbcTemplate.query("SELECT d.id device_id, d.name d_name, v.id vendor_id, v.name vendor_name FROM device d"
				+ " JOIN vendor v ON v.id = d.vendor_id ORDER BY d.name", DEVICE);
	}

	public List<Facility> getFacilities() throws ServiceException {
		return jdbcTemplate.query(FACILITIES + " ORDER BY f.name", FACILITY);
	}

	public List<Vendor> getVendors() throws ServiceException {
		return jdbcTemplate.query("SELECT id vendor_id, name vendor_name FROM vendor ORDER BY name", VENDOR);
	}

	public List<Visn> getVisns() throws ServiceException {
		return jdbcTemplate.query("SELECT id visn_id, name v_name FROM visn ORDER BY id", VISN);
	}

	public List<ReportWeek> getReportWeeks() throws ServiceException {
		return jdbcTemplate.query("SELECT * FROM report_week ORDER BY week_end_date", REPORT_WEEK);
	}

	/**
	 * Selects the rows of a table with its device model and facility.
	 */
	private static String joined(String table) {
		// t.* supplies id, version and the table's own columns, while d_name, f_name and
		// station_number are the aliases that device() and facility() read.
		return "SELECT t.*, d.name d_name, f.name f_name, f.station_number FROM " + table
				+ " t JOIN device d ON d.id = t.device_id JOIN facility f ON f.id = t.facility_id";
	}

	private static void checkVersion(EntityKey<?> key, Integer version) throws ServiceOptimisticLockException {
		// A key with no version skips the check.
		if (key.getVersion() != null && !key.getVersion().equals(version)) {
			throw new ServiceOptimisticLockException("Row " + key.getKeyValue() + " has version " + version + ", not " + key.getVersion());
		}
	}

	/**
	 * Inserts the row at version 0 when it has no id; otherwise updates it if it is still at that
	 * version, and increments the version.
	 */
	private void save(String table, String columns, Long id, Integer version, Object... values) throws ServiceException {
		if (id == null) {
			// Each column name becomes a placeholder, so "facility_id, device_id" becomes "?, ?",
			// and the new row starts at version 0. Nothing is written back to the caller's object.
			jdbcTemplate.update("INSERT INTO " + table + " (version, " + columns + ") VALUES (0, " + columns.replaceAll("\\w+", "?") + ")", values);
			return;
		}
		// The id and version go after the column values to fill WHERE id = ? AND version = ?.
		List<Object> args = new ArrayList<Object>(Arrays.asList(values));
		args.add(id);
		args.add(version);
		// "$0 = ?" turns each name into an assignment such as "device_id = ?". A row at version 3
		// is updated only while it is still at 3, and it becomes 4. Zero updated rows means the
		// row is gone or is at another version.
		if (jdbcTemplate.update("UPDATE " + table + " SET version = version + 1, " + columns.replaceAll("\\w+", "$0 = ?")
				+ " WHERE id = ? AND version = ?", args.toArray()) == 0) {
			throw new ServiceOptimisticLockException(table + " " + id + " was changed by another session");
		}
	}

	private static Device device(ResultSet rs) throws SQLException {
		Device device = new Device();
		device.setId(rs.getLong("device_id"));
		device.setName(rs.getString("d_name"));
		return device;
	}

	private static Facility facility(ResultSet rs) throws SQLException {
		Facility facility = new Facility();
		facility.setId(rs.getLong("facility_id"));
		facility.setName(rs.getString("f_name"));
		facility.setStationNumber(rs.getString("station_number"));
		return facility;
	}

	private static Visn visn(ResultSet rs) throws SQLException {
		Visn visn = new Visn();
		visn.setId(rs.getLong("visn_id"));
		visn.setName(rs.getString("v_name"));
		return visn;
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
