/*
 * Holds, for one facility and one device model, the counts on hand and needed and the date they
 * were assessed, along with the id and version the forms carry.
 */
package gov.va.med.ccht.model.inventory;

import java.util.Date;

/**
 * The devices of one model a facility has on hand and needs. Every save increments its version.
 */
public class DeviceRequirement {
	private Long id;
	private Integer version;
	private SimpleFacility facility;
	private Device device;
	/**
	 * Counts are stored as given; nothing here relates the two counts or limits their range.
	 */
	private Integer devicesOnHand;
	private Integer devicesNeeded;
	private Date assessmentDate;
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
	public SimpleFacility getFacility() {
		return facility;
	}
	public void setFacility(SimpleFacility facility) {
		this.facility = facility;
	}
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	public Integer getDevicesOnHand() {
		return devicesOnHand;
	}
	public void setDevicesOnHand(Integer devicesOnHand) {
		this.devicesOnHand = devicesOnHand;
	}
	public Integer getDevicesNeeded() {
		return devicesNeeded;
	}
	public void setDevicesNeeded(Integer devicesNeeded) {
		this.devicesNeeded = devicesNeeded;
	}
	public Date getAssessmentDate() {
		return assessmentDate;
	}
	public void setAssessmentDate(Date assessmentDate) {
		this.assessmentDate = assessmentDate;
	}
}
