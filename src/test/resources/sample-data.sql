-- Sample rows for the tests and for trying the program (see README). Each part first deletes the
-- sample rows it loads, so the script can run again.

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
