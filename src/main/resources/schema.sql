-- The tables of the application, created at start when they do not exist yet.

-- Where users work
CREATE TABLE IF NOT EXISTS visn (id BIGINT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS facility (id BIGINT PRIMARY KEY, station_number VARCHAR(20) UNIQUE, name VARCHAR(100), visn_id BIGINT);

-- Security: roles and the permissions they grant
CREATE TABLE IF NOT EXISTS permission (name VARCHAR(100) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS app_role (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) UNIQUE, description VARCHAR(200));
CREATE TABLE IF NOT EXISTS role_permission (role_id BIGINT, permission_name VARCHAR(100), PRIMARY KEY (role_id, permission_name));

-- Terminology
CREATE TABLE IF NOT EXISTS registration_status (code VARCHAR(10) PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS registration_reason (code VARCHAR(10) PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS registration_denied_reason (code VARCHAR(10) PRIMARY KEY, name VARCHAR(100));

-- Users, their roles and preferences
CREATE TABLE IF NOT EXISTS app_user (id BIGINT AUTO_INCREMENT PRIMARY KEY, user_name VARCHAR(50) UNIQUE,
	given_name VARCHAR(50), middle_name VARCHAR(50), family_name VARCHAR(50), telephone VARCHAR(30), email VARCHAR(100),
	facility_id BIGINT, secondary_facility_id BIGINT, visn_id BIGINT, registration_status_code VARCHAR(10),
	registration_reason_code VARCHAR(10), registration_denied_reason_code VARCHAR(10));
CREATE TABLE IF NOT EXISTS user_role (user_id BIGINT, role_id BIGINT, PRIMARY KEY (user_id, role_id));
CREATE TABLE IF NOT EXISTS user_preference (user_id BIGINT, name VARCHAR(100), pref_value VARCHAR(200), PRIMARY KEY (user_id, name));

-- Device inventory: vendors, device models, patients, devices, requirements and report weeks
CREATE TABLE IF NOT EXISTS vendor (id BIGINT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS device (id BIGINT PRIMARY KEY, name VARCHAR(100), vendor_id BIGINT);
CREATE TABLE IF NOT EXISTS patient (id BIGINT PRIMARY KEY, last_name VARCHAR(50), first_name VARCHAR(50), middle_name VARCHAR(50),
	ssn VARCHAR(11), icn VARCHAR(30), care_coordinator VARCHAR(100), category_of_care_code VARCHAR(10));
CREATE TABLE IF NOT EXISTS device_detail (id BIGINT AUTO_INCREMENT PRIMARY KEY, version INT, device_id BIGINT, serial_number VARCHAR(50),
	facility_id BIGINT, status VARCHAR(50), status_change_date DATE, activation_date DATE, multi_patient_usage BOOLEAN, patient_id BIGINT);
CREATE TABLE IF NOT EXISTS device_requirement (id BIGINT AUTO_INCREMENT PRIMARY KEY, version INT, facility_id BIGINT, device_id BIGINT,
	devices_on_hand INT, devices_needed INT, assessment_date DATE);
CREATE TABLE IF NOT EXISTS report_week (id BIGINT PRIMARY KEY, week_end_date DATE);

-- Category of care report: the categories a patient is in
CREATE TABLE IF NOT EXISTS category_of_care (code VARCHAR(10) PRIMARY KEY, name VARCHAR(100));

-- Report viewer: completed reports; QIRs with their vendor actions, remarks and attachments
CREATE TABLE IF NOT EXISTS completed_report (id BIGINT AUTO_INCREMENT PRIMARY KEY, file_type VARCHAR(10), report_file_content BLOB, expiration_date TIMESTAMP);
CREATE TABLE IF NOT EXISTS qir_type (code VARCHAR(10) PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS qir (id BIGINT AUTO_INCREMENT PRIMARY KEY, qir_type_code VARCHAR(10), serial_number VARCHAR(50),
	purchase_order_number VARCHAR(50), visn_id BIGINT, facility_id BIGINT, vendor_id BIGINT, device_id BIGINT,
	submitted_by_name VARCHAR(100), complaint CLOB, created_on TIMESTAMP, created_by_user VARCHAR(50));
CREATE TABLE IF NOT EXISTS qir_vendor_action (qir_id BIGINT, date TIMESTAMP, submitted_by_name VARCHAR(100), action CLOB);
CREATE TABLE IF NOT EXISTS qir_remarks (qir_id BIGINT, date TIMESTAMP, submitted_by_name VARCHAR(100), remarks CLOB);
CREATE TABLE IF NOT EXISTS qir_attachment (id BIGINT AUTO_INCREMENT PRIMARY KEY, qir_id BIGINT, document_name VARCHAR(200),
	data BLOB, created_on TIMESTAMP);

-- Batch process jobs: saved job configs with the permissions that may see them, the result of each run
CREATE TABLE IF NOT EXISTS job_config (job_name VARCHAR(100), job_group VARCHAR(100), job_schedule VARCHAR(100),
	job_schedule_description VARCHAR(200), job_schedule_text VARCHAR(4000), email_distribution_list VARCHAR(1000), PRIMARY KEY (job_name, job_group));
CREATE TABLE IF NOT EXISTS job_permission (job_name VARCHAR(100), job_group VARCHAR(100), permission_name VARCHAR(100),
	PRIMARY KEY (job_name, job_group, permission_name));
CREATE TABLE IF NOT EXISTS job_result (id BIGINT AUTO_INCREMENT PRIMARY KEY, job_name VARCHAR(100), job_group VARCHAR(100),
	status VARCHAR(20), start_date TIMESTAMP, end_date TIMESTAMP, user_id VARCHAR(50));
