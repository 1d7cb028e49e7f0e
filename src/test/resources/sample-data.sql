-- Sample rows for the tests and for trying the program (see README). Each part first empties the
-- tables it fills, so the script can run again.

-- Security and registration: VISNs, facilities, users of each grant, and two submitted registrations
DELETE FROM user_preference;
DELETE FROM user_role;
DELETE FROM app_user;
DELETE FROM role_permission WHERE role_id IN (SELECT id FROM app_role WHERE name NOT IN (SELECT name FROM permission));
DELETE FROM app_role WHERE name NOT IN (SELECT name FROM permission);
DELETE FROM registration_reason;
DELETE FROM registration_denied_reason;
DELETE FROM facility;
DELETE FROM visn;
INSERT INTO visn VALUES (1, 'VISN 1'), (2, 'VISN 2');
INSERT INTO facility VALUES (10, '100', 'Boston', 1), (11, '101', 'Bedford', 1), (20, '200', 'Albany', 2);
INSERT INTO registration_reason VALUES ('1', 'Care Coordinator'), ('2', 'DMP Contributor');
INSERT INTO registration_denied_reason VALUES ('1', 'Not eligible');
INSERT INTO app_role (id, name, description) VALUES (1000, 'Sample Role', 'A role to edit');
INSERT INTO role_permission VALUES (1000, 'Vendor');
INSERT INTO app_user (id, user_name, given_name, family_name, email, facility_id, secondary_facility_id, visn_id,
	registration_status_code, registration_reason_code) VALUES
	(1, 'natadmin', 'Nora', 'Nation', 'nora@localhost', 10, NULL, 1, '2', NULL),
	(2, 'visnadmin', 'Vic', 'Visn', 'vic@localhost', 11, NULL, 1, '2', NULL),
	(3, 'facadmin', 'Fay', 'Facility', 'fay@localhost', 20, NULL, 2, '2', NULL),
	(4, 'dmpadmin', 'Dan', 'Dmp', 'dan@localhost', 10, NULL, 1, '2', NULL),
	(5, 'ccuser', 'Carl', 'Coordinator', 'carl@localhost', 10, 20, 1, '2', '1'),
	(6, 'newcc', 'Nina', 'New', 'nina@localhost', 10, NULL, 1, '1', '1'),
	(7, 'newdmp', 'Dora', 'Newman', 'dora@localhost', 20, NULL, 2, '1', '2');
INSERT INTO user_role SELECT 1, id FROM app_role WHERE name = 'National Administrator';
INSERT INTO user_role SELECT 2, id FROM app_role WHERE name = 'VISN Administrator';
INSERT INTO user_role SELECT 3, id FROM app_role WHERE name = 'Facility Administrator';
INSERT INTO user_role SELECT 4, id FROM app_role WHERE name = 'DMP Administrator';
INSERT INTO user_role SELECT 5, id FROM app_role WHERE name = 'Care Coordinator';
INSERT INTO user_preference VALUES (5, 'Multiple Windows', 'true');

-- Device inventory
DELETE FROM vendor WHERE id < 100;
DELETE FROM device WHERE id < 100;
DELETE FROM patient;
DELETE FROM device_detail;
DELETE FROM device_requirement;
DELETE FROM report_week;
INSERT INTO vendor VALUES (1, 'Acme Health'), (2, 'Bolt Medical');
INSERT INTO device VALUES (1, 'Acme Hub', 1), (2, 'Acme Scale', 1), (3, 'Bolt Monitor', 2);
INSERT INTO patient VALUES (1, 'Smith', 'John', NULL, '111-22-3333', '1001V1', NULL, '1'),
	(2, 'Jones', 'Mary', NULL, '444-55-6666', '1002V2', 'Carl Coordinator', '2'),
	(3, 'Brown', 'Ann', NULL, '777-88-9999', '1003V3', NULL, '2');
INSERT INTO device_detail VALUES (100, 0, 1, 'A-1', 10, 'Active', '2024-01-02', '2024-01-02', FALSE, 1),
	(101, 0, 2, 'A-1', 10, 'Active', '2024-01-03', '2024-01-03', FALSE, 1),
	(102, 0, 3, 'B-1', 10, 'Returned', '2024-01-20', '2024-01-10', TRUE, 2),
	(103, 0, 1, NULL, 20, 'Active', '2024-01-12', '2024-01-12', FALSE, NULL);
INSERT INTO device_requirement VALUES (100, 0, 10, 1, 2, 3, '2024-01-05'), (101, 0, 10, 3, 1, 1, '2024-01-05');
INSERT INTO report_week VALUES (1, '2024-01-07'), (2, '2024-01-14'), (3, '2024-01-21');

-- Category of care report: Smith (two Acme devices) in chronic care, Jones (a Bolt device) and Brown (no device) in acute care
DELETE FROM category_of_care;
INSERT INTO category_of_care VALUES ('1', 'Chronic Care Management'), ('2', 'Acute Care'), ('3', 'Health Promotion');

-- Report viewer: completed reports of a known and an unknown type; QIR 1 (type 3, with vendor actions,
-- a remark and an attachment) and QIR 2 (type 1, a complaint too long for the form, an unknown creator)
DELETE FROM completed_report WHERE id BETWEEN 900 AND 999;
DELETE FROM vendor WHERE id BETWEEN 900 AND 999;
DELETE FROM device WHERE id BETWEEN 900 AND 999;
DELETE FROM qir;
DELETE FROM qir_vendor_action;
DELETE FROM qir_remarks;
DELETE FROM qir_attachment;
INSERT INTO completed_report VALUES (901, 'PDF', STRINGTOUTF8('%PDF sample'), '2099-01-01'),
	(902, 'DOC', STRINGTOUTF8('sample'), '2099-01-01');
INSERT INTO vendor VALUES (900, 'Acme Health');
INSERT INTO device VALUES (900, 'Monitor Version 2', 900);
INSERT INTO qir VALUES (1, '3', 'SN-1', 'PO-1', 1, 10, 900, 900, 'Carl Coordinator', 'Cuff leaks air.', '2024-03-01 10:00', 'ccuser'),
	(2, '1', 'SN-2', 'PO-2', 2, 20, 900, 900, 'Ann Gone', REPEAT('Screen goes blank. ', 100), '2024-04-01 10:00', 'nobody');
INSERT INTO qir_vendor_action VALUES (1, '2024-03-05 10:00', 'Acme support', 'Replaced the cuff.'),
	(1, '2024-03-10 10:00', 'Acme support', 'Sent a new unit.');
INSERT INTO qir_remarks VALUES (1, '2024-03-12 10:00', 'Carl Coordinator', 'Works now.');
INSERT INTO qir_attachment VALUES (1, 1, 'note.txt', STRINGTOUTF8('Cuff leaks air.'), '2024-03-02 09:00');

-- Batch process jobs: the purge job's config and results (two active), an expired and a current report
DELETE FROM job_permission;
DELETE FROM job_config;
DELETE FROM job_result;
DELETE FROM completed_report WHERE id BETWEEN 700 AND 799;
INSERT INTO job_config VALUES ('purgeCompletedReports', 'DEFAULT', '0 0 2 * * ?', 'Daily at 02:00', NULL, 'ops@localhost');
INSERT INTO job_permission VALUES ('purgeCompletedReports', 'DEFAULT', 'National Administrator'),
	('purgeCompletedReports', 'DEFAULT', 'VISN Administrator');
INSERT INTO job_result VALUES (700, 'purgeCompletedReports', 'DEFAULT', 'COMPLETED', '2024-01-01 02:00:00', '2024-01-01 02:00:01', 'natadmin'),
	(701, 'purgeCompletedReports', 'DEFAULT', 'STARTED', '2024-01-02 02:00:00', NULL, 'natadmin'),
	(702, 'purgeCompletedReports', 'DEFAULT', 'STARTED', '2024-01-03 02:00:00', NULL, NULL);
INSERT INTO completed_report (id, file_type, expiration_date) VALUES (700, 'PDF', '2000-01-01 00:00:00'), (701, 'CSV', '2999-01-01 00:00:00');
