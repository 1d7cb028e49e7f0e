/*
 * Plain bean holding one device's editable details: model and facility as selected terms, serial
 * number and status as text, and two dates.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.Date;

/**
 * UI model for one device: model, serial number, facility and status.
 */
public class DeviceDetailForm extends Form {
	private TermType deviceType;
	/**
	 * The serial number is kept as text, so leading zeros and letters survive.
	 */
	private String serialNumber;
	private TermType facility;
	/**
	 * Status is free text here, unlike the term-typed fields.
	 */
	private String status;
	/**
	 * Neither date is derived here; each is whatever the caller set, and null by default.
	 */
	private Date statusChangeDate;
	private Date activationDate;
	/**
	 * A boxed Boolean, so null means the value was not given, which is distinct from false.
	 */
	private Boolean multiPatientUsage;
	public TermType getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(TermType deviceType) {
		this.deviceType = deviceType;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public TermType getFacility() {
		return facility;
	}
	public void setFacility(TermType facility) {
		this.facility = facility;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getStatusChangeDate() {
		return statusChangeDate;
	}
	public void setStatusChangeDate(Date statusChangeDate) {
		this.statusChangeDate = statusChangeDate;
	}
	public Date getActivationDate() {
		return activationDate;
	}
	public void setActivationDate(Date activationDate) {
		this.activationDate = activationDate;
	}
	public Boolean getMultiPatientUsage() {
		return multiPatientUsage;
	}
	public void setMultiPatientUsage(Boolean multiPatientUsage) {
		this.multiPatientUsage = multiPatientUsage;
	}
}
