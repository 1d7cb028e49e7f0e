-- The reference rows the code names; run at every start, so each statement is idempotent.

-- The roles of SecurityController, each holding the permission of its own name
MERGE INTO permission KEY (name) VALUES ('National Administrator'), ('VISN Administrator'), ('Facility Administrator'),
	('Application Administrator'), ('Management'), ('DMP Administrator'), ('DMP Contributor'), ('Vendor'), ('NAC POC'),
	('System Administrator'), ('Care Coordinator'), ('Program Support Assistant'), ('QIR Originator');
MERGE INTO app_role (name, description) KEY (name) SELECT name, name FROM permission;
MERGE INTO role_permission (role_id, permission_name) KEY (role_id, permission_name)
	SELECT r.id, r.name FROM app_role r JOIN permission p ON p.name = r.name;

MERGE INTO registration_status KEY (code) VALUES ('1', 'Submitted'), ('2', 'Approved'), ('3', 'Denied');

MERGE INTO qir_type KEY (code) VALUES ('1', 'Product Quality'), ('2', 'Patient Safety'), ('3', 'Service');
