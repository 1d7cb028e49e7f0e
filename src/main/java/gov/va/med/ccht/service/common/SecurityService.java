/*
 * Reads and writes roles, permissions and users with JdbcTemplate, turning rows into model objects
 * through the row mappers held in fields. Every user read shares USER_QUERY, which left-joins the
 * primary and secondary facility and the VISN under aliased columns that userMapper and facility()
 * read by prefix. Registration codes become lookup terms through TerminologyCache. Saving a role
 * or user rewrites its link rows by deleting and reinserting them, so the object passed in must
 * carry its complete set of permissions, roles or preferences. Both setters must run before any
 * query.
 */
package gov.va.med.ccht.service.common;

import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.terminology.RegistrationDeniedReason;
import gov.va.med.ccht.model.terminology.RegistrationReason;
import gov.va.med.ccht.model.terminology.RegistrationStatus;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.service.ServiceException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

/**
 * Roles, permissions, users and their registrations, on the database.
 */
public class SecurityService {

	/**
	 * The facility table is joined twice, under aliases f and s, and the f_ and s_ column prefixes
	 * keep the two names and station numbers apart for facility().
	 */
	private static final String USER_QUERY = "SELECT u.*, f.name f_name, f.station_number f_station, s.name s_name,"
			+ " s.station_number s_station, v.name v_name FROM app_user u LEFT JOIN facility f ON f.id = u.facility_id"
			+ " LEFT JOIN facility s ON s.id = u.secondary_facility_id LEFT JOIN visn v ON v.id = u.visn_id";

	private JdbcTemplate jdbcTemplate;

	private TerminologyCache terminologyCache;

	/**
	 * Runs a second query for each mapped role to load its permission names, so every role comes
	 * back with all of its permissions.
	 */
	private final RowMapper<Role> roleMapper = new RowMapper<Role>() {
		public Role mapRow(ResultSet rs, int row) throws SQLException {
			Role role = new Role();
			role.setId(rs.getLong("id"));
			role.setName(rs.getString("name"));
			role.setDescription(rs.getString("description"));
			for (String name : jdbcTemplate.queryForList("SELECT permission_name FROM role_permission WHERE role_id = ?", String.class, role.getId())) {
				role.getPermissions().add(permission(name));
			}
			return role;
		}
	};

	/**
	 * Fills SimpleRole properties from the name and description columns by matching column names
	 * to property names.
	 */
	private final RowMapper<SimpleRole> simpleRoleMapper = new BeanPropertyRowMapper<SimpleRole>(SimpleRole.class);

	private final RowMapper<User> userMapper = new RowMapper<User>() {
		public User mapRow(ResultSet rs, int row) throws SQLException {
			User user = new User();
			user.setId(rs.getLong("id"));
			user.setName(rs.getString("user_name"));
			user.setGivenName(rs.getString("given_name"));
			user.setMiddleName(rs.getString("middle_name"));
			user.setFamilyName(rs.getString("family_name"));
			user.setTelephoneNumber(rs.getString("telephone"));
			user.setEmail(rs.getString("email"));
			user.setFacility(facility(rs, "facility_id", "f_"));
			user.setSecondaryFacility(facility(rs, "secondary_facility_id", "s_"));
			// getLong yields 0 for SQL NULL, so the column is tested with getObject first and the
			// VISN stays null when there is none.
			if (rs.getObject("visn_id") != null) {
				user.setVisn(new SimpleVisn());
				user.getVisn().setId(rs.getLong("visn_id"));
				user.getVisn().setName(rs.getString("v_name"));
			}
			// A null or unknown code gives a null term, because the cache returns null in both
			// cases.
			user.setRegistrationStatus(terminologyCache.getTermByCode(RegistrationStatus.class, rs.getString("registration_status_code")));
			user.setRegistrationReason(terminologyCache.getTermByCode(RegistrationReason.class, rs.getString("registration_reason_code")));
			user.setRegistrationDeniedReason(terminologyCache.getTermByCode(RegistrationDeniedReason.class, rs.getString("registration_denied_reason_code")));
			return user;
		}
	};

	public Role getRole(String name) throws ServiceException {
		// singleResult gives null when no role has that name and throws when more than one does.
		return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT * FROM app_role WHERE name = ?", roleMapper, name));
	}

	public Role getRole(EntityKey<Role> key) throws ServiceException {
		return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT * FROM app_role WHERE id = ?", roleMapper, key.getKeyValue()));
	}

	public List<SimpleRole> getAllSimpleRoles() throws ServiceException {
		return jdbcTemplate.query("SELECT name, description FROM app_role ORDER BY name", simpleRoleMapper);
	}

	/**
	 * The roles whose name begins with "DMP".
	 */
	public List<SimpleRole> getAllDMPRoles() throws ServiceException {
		return jdbcTemplate.query("SELECT name, description FROM app_role WHERE name LIKE ? ORDER BY name", simpleRoleMapper, "DMP%");
	}

	/**
	 * Each name becomes a Permission that carries only its name.
	 */
	public List<Permission> getAllPermissions() throws ServiceException {
		List<Permission> permissions = new ArrayList<Permission>();
		for (String name : jdbcTemplate.queryForList("SELECT name FROM permission ORDER BY name", String.class)) {
			permissions.add(permission(name));
		}
		return permissions;
	}

	/**
	 * Inserts a new role or updates an existing one, replacing its permissions.
	 */
	public void updateRole(Role role) throws ServiceException {
		// A null id marks a new role. After the insert the id is read back by name, which needs
		// role names to be unique: queryForObject throws unless exactly one row matches.
		if (role.getId() == null) {
			jdbcTemplate.update("INSERT INTO app_role (name, description) VALUES (?, ?)", role.getName(), role.getDescription());
			role.setId(jdbcTemplate.queryForObject("SELECT id FROM app_role WHERE name = ?", Long.class, role.getName()));
		} else {
			jdbcTemplate.update("UPDATE app_role SET name = ?, description = ? WHERE id = ?", role.getName(), role.getDescription(), role.getId());
		}
		// Permissions are replaced, not merged. All links are deleted and one row is inserted per
		// permission, so an empty permission set leaves the role with none.
		jdbcTemplate.update("DELETE FROM role_permission WHERE role_id = ?", role.getId());
		for (Permission permission : role.getPermissions()) {
			jdbcTemplate.update("INSERT INTO role_permission (role_id, permission_name) VALUES (?, ?)", role.getId(), permission.getName());
		}
	}

	/**
	 * The user with that user name, with roles, their permissions and preferences; null if there is none.
	 */
	public User getUser(String userName) throws ServiceException {
		final User user = DataAccessUtils.singleResult(jdbcTemplate.query(USER_QUERY + " WHERE u.user_name = ?", userMapper, userName));
		// Roles and preferences are loaded only for a user that was found, and each role also
		// pulls its permissions through roleMapper.
		if (user != null) {
			user.getRoles().addAll(jdbcTemplate.query("SELECT r.* FROM app_role r JOIN user_role ur ON ur.role_id = r.id WHERE ur.user_id = ?", roleMapper, user.getId()));
			// Each row is handed to addOrUpdatePreference as a name and value pair.
			jdbcTemplate.query("SELECT name, pref_value FROM user_preference WHERE user_id = ?", new RowCallbackHandler() {
				public void processRow(ResultSet rs) throws SQLException {
					user.addOrUpdatePreference(rs.getString(1), rs.getString(2));
				}
			}, user.getId());
		}
		return user;
	}

	/**
	 * The users whose user name, given name and family name begin with those of the criteria that
	 * are set, ignoring case; without roles or preferences.
	 */
	public List<User> findAppUsers(SearchCriteria searchCriteria) throws ServiceException {
		// The "1 = 1" lets each criterion that is set be appended with AND. With no criterion set,
		// the query returns all users.
		StringBuilder sql = new StringBuilder(USER_QUERY + " WHERE 1 = 1");
		List<Object> args = new ArrayList<Object>();
		String[][] criteria = { { "u.user_name", searchCriteria.getUserName() }, { "u.given_name", searchCriteria.getGivenName() },
				{ "u.family_name", searchCriteria.getFamilyName() } };
		for (String[] criterion : criteria) {
			// Null and empty criteria are skipped. Each criterion that is set adds a lower-cased
			// prefix pattern: a given name of "Ann" becomes LOWER(u.given_name) LIKE "ann%", which
			// matches "Anna" and "ANNE".
			if (criterion[1] != null && criterion[1].length() > 0) {
				sql.append(" AND LOWER(" + criterion[0] + ") LIKE ?");
				args.add(criterion[1].toLowerCase() + "%");
			}
		}
		// The arguments were collected in the same order as the placeholders appended to the
		// query.
		return jdbcTemplate.query(sql.append(" ORDER BY u.user_name").toString(), userMapper, args.toArray());
	}

	/**
	 * Saves the user's fields, roles and preferences.
	 */
	public void updateUser(User user) throws ServiceException {
		// Writes every column except the user name. A null facility, secondary facility, VISN or
		// registration term is stored as NULL.
		jdbcTemplate.update("UPDATE app_user SET given_name = ?, middle_name = ?, family_name = ?, telephone = ?, email = ?,"
				+ " facility_id = ?, secondary_facility_id = ?, visn_id = ?, registration_status_code = ?, registration_reason_code = ?,"
				+ " registration_denied_reason_code = ? WHERE id = ?", user.getGivenName(), user.getMiddleName(), user.getFamilyName(),
				user.getTelephoneNumber(), user.getEmail(), user.getFacility() == null ? null : user.getFacility().getId(),
				user.getSecondaryFacility() == null ? null : user.getSecondaryFacility().getId(), user.getVisn() == null ? null : user.getVisn().getId(),
				user.getRegistrationStatus() == null ? null : user.getRegistrationStatus().getCode(),
				user.getRegistrationReason() == null ? null : user.getRegistrationReason().getCode(),
				user.getRegistrationDeniedReason() == null ? null : user.getRegistrationDeniedReason().getCode(), user.getId());
		// Role links are replaced in full, so each role in getRoles() must already have its id.
		jdbcTemplate.update("DELETE FROM user_role WHERE user_id = ?", user.getId());
		for (Role role : user.getRoles()) {
			jdbcTemplate.update("INSERT INTO user_role (user_id, role_id) VALUES (?, ?)", user.getId(), role.getId());
		}
		// Preferences are replaced in full the same way, with one row per map entry.
		jdbcTemplate.update("DELETE FROM user_preference WHERE user_id = ?", user.getId());
		for (Map.Entry<String, String> preference : user.getPreferences().entrySet()) {
			jdbcTemplate.update("INSERT INTO user_preference (user_id, name, pref_value) VALUES (?, ?, ?)", user.getId(), preference.getKey(), preference.getValue());
		}
	}

	/**
	 * The submitted registrations whose registration reason names a DMP role.
	 */
	public List<User> getSubmittedRegistrationsForDmp(Long visnId, Long facilityId) throws ServiceException {
		return submittedRegistrations(true, visnId, facilityId);
	}

	public List<User> getSubmittedRegistrations(Long visnId, Long facilityId) throws ServiceException {
		return submittedRegistrations(false, visnId, facilityId);
	}

	/**
	 * The submitted registrations, of the VISN and of the facility when they are given; for DMP,
	 * only those whose registration reason names a DMP role.
	 */
	private List<User> submittedRegistrations(boolean dmp, Long visnId, Long facilityId) {
		// The status code "1" is bound as the first argument. Each optional filter then appends
		// its clause and its argument together, which keeps placeholders and arguments in step.
		StringBuilder sql = new StringBuilder(USER_QUERY + " WHERE u.registration_status_code = ?");
		List<Object> args = new ArrayList<Object>();
		args.add("1");
		if (dmp) {
			// A registration qualifies when its reason code belongs to a registration_reason whose
			// name equals the name of a role starting with DMP.
			sql.append(" AND u.registration_reason_code IN (SELECT code FROM registration_reason WHERE name IN (SELECT name FROM app_role WHERE name LIKE ?))");
			args.add("DMP%");
		}
		// A null VISN or facility id applies no filter, so passing both as null gives all
		// submitted registrations.
		if (visnId != null) {
			sql.append(" AND u.visn_id = ?");
			args.add(visnId);
		}
		if (facilityId != null) {
			sql.append(" AND u.facility_id = ?");
			args.add(facilityId);
		}
		return jdbcTemplate.query(sql.append(" ORDER BY u.user_name").toString(), userMapper, args.toArray());
	}

	private SimpleFacility facility(ResultSet rs, String idColumn, String prefix) throws SQLException {
		// getLong would read NULL as 0, so a missing id returns null rather than a facility with
		// id 0. The prefix "f_" reads f_name and f_station, and "s_" reads s_name and s_station.
		if (rs.getObject(idColumn) == null) {
			return null;
		}
		SimpleFacility facility = new SimpleFacility();
		facility.setId(rs.getLong(idColumn));
		facility.setName(rs.getString(prefix + "name"));
		facility.setStationNumber(rs.getString(prefix + "station"));
		return facility;
	}

	private static Permission permission(String name) {
		Permission permission = new Permission();
		permission.setName(name);
		return permission;
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void setTerminologyCache(TerminologyCache terminologyCache) {
		this.terminologyCache = terminologyCache;
	}
}
