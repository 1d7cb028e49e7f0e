/*
 * Holds one quality issue report. It records its type, who created it and when, and the device's
 * serial and purchase order numbers. It also records the VISN, facility, vendor and device model,
 * the submitter's name and the complaint, along with its vendor actions, remarks and attachments.
 * The three collections start empty and can be replaced through their setters. The getters return
 * them as held, so callers add to them in place.
 */
package gov.va.med.ccht.model.qir;

import gov.va.med.ccht.model.inventory.Device;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.inventory.Vendor;
import gov.va.med.fw.model.ChangeEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A quality issue report on a device: what went wrong, where, and what was done about it.
 */
public class QIR {
	private Long id;
	private QIRType qirType;
	/**
	 * createdBy records the creating change event, while createdOn is a separate date; nothing
	 * here keeps the two in step.
	 */
	private ChangeEvent createdBy;
	private String serialNumber;
	private String purchaseOrderNumber;
	private SimpleVisn visn;
	private SimpleFacility facility;
	/**
	 * Vendor and device model are stored separately; nothing here checks the vendor against the
	 * model's own vendor.
	 */
	private Vendor vendor;
	private Device deviceType;
	private String submittedByName;
	private String complaint;
	private Date createdOn;
	/**
	 * Actions and remarks are lists of Comparable items ordered by date, so Collections.sort puts
	 * them in date order. A null date in either list makes the sort throw.
	 */
	private List<QIRVendorAction> vendorActions = new ArrayList<QIRVendorAction>();
	private List<QIRRemarks> remarks = new ArrayList<QIRRemarks>();
	/**
	 * Holds attachments without their content. A QIRAttachment can also be stored here, since it
	 * extends QIRSimpleAttachment.
	 */
	private Set<QIRSimpleAttachment> attachments = new HashSet<QIRSimpleAttachment>();
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public QIRType getQirType() {
		return qirType;
	}
	public void setQirType(QIRType qirType) {
		this.qirType = qirType;
	}
	public ChangeEvent getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(ChangeEvent createdBy) {
		this.createdBy = createdBy;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}
	public SimpleVisn getVisn() {
		return visn;
	}
	public void setVisn(SimpleVisn visn) {
		this.visn = visn;
	}
	public SimpleFacility getFacility() {
		return facility;
	}
	public void setFacility(SimpleFacility facility) {
		this.facility = facility;
	}
	public Vendor getVendor() {
		return vendor;
	}
	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
	}
	public Device getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(Device deviceType) {
		this.deviceType = deviceType;
	}
	public String getSubmittedByName() {
		return submittedByName;
	}
	public void setSubmittedByName(String submittedByName) {
		this.submittedByName = submittedByName;
	}
	public String getComplaint() {
		return complaint;
	}
	public void setComplaint(String complaint) {
		this.complaint = complaint;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	public List<QIRVendorAction> getVendorActions() {
		return vendorActions;
	}
	/**
	 * Replaces the list by reference; passing null makes the getter return null.
	 */
	public void setVendorActions(List<QIRVendorAction> vendorActions) {
		this.vendorActions = vendorActions;
	}
	public List<QIRRemarks> getRemarks() {
		return remarks;
	}
	public void setRemarks(List<QIRRemarks> remarks) {
		this.remarks = remarks;
	}
	public Set<QIRSimpleAttachment> getAttachments() {
		return attachments;
	}
	public void setAttachments(Set<QIRSimpleAttachment> attachments) {
		this.attachments = attachments;
	}
}
