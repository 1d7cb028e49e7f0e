/*
 * Holds one device's model, serial number, facility, status, dates and multi-patient flag. It also
 * carries the id and version that InventoryConversionService sends to the form as text.
 */
package gov.va.med.ccht.model.inventory;

import java.util.Date;

/**
 * One device: its model, serial number, facility and status. Every save increments its version.
 */
public class DeviceDetail {
	private Long id;
	/**
	 * Boxed, so a detail that has not been saved yet can hold null here.
	 */
	private Integer version;
	private Device device;
	private String serialNumber;
	private SimpleFacility facility;
	/**
	 * Status is free text; nothing in this class limits its values.
	 */
	private String status;
	private Date statusChangeDate;
	private Date activationDate;
	/**
	 * Boxed, so null means not recorded, which is distinct from false.
	 */
	private Boolean multiPatientUsage;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public SimpleFacility getFacility() {
		return facility;
	}
	public void setFacility(SimpleFacility facility) {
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
