/*
 * Holds the search criteria sent by the client: a search type term, device type and facility
 * terms, serial number, last name, status and a date range, all of which start null.
 */
package gov.va.med.ccht.model.inventory;

import gov.va.med.fw.ui.model.TermType;

import java.util.Date;

/**
 * What a device search or an inventory report selects. The search type decides which of the filters apply.
 */
public class DeviceSearchParameters {
	private TermType searchType;
	private TermType deviceType;
	private String serialNumber;
	private TermType facility;
	private String lastName;
	private String status;
	/**
	 * fromDate and toDate are set independently; nothing here orders them or fills one from the
	 * other.
	 */
	private Date fromDate;
	private Date toDate;
	public TermType getSearchType() {
		return searchType;
	}
	public void setSearchType(TermType searchType) {
		this.searchType = searchType;
	}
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
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getFromDate() {
		return fromDate;
	}
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	public Date getToDate() {
		return toDate;
	}
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
