/*
 * Copies fields between a device detail or device requirement and its edit form, in both
 * directions, through four convert overloads that write into an object the caller supplies. Toward
 * a form, device models and facilities become terms through the private term helpers. Back from a
 * form, device() rebuilds a model from its term, and the facility is looked up by station number
 * through the injected InventoryService. So setInventoryService must run before either
 * form-to-entity overload is called.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.inventory.Device;
import gov.va.med.ccht.model.inventory.DeviceDetail;
import gov.va.med.ccht.model.inventory.DeviceRequirement;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.service.inventory.InventoryService;
import gov.va.med.ccht.ui.model.DeviceDetailForm;
import gov.va.med.ccht.ui.model.DeviceRequirementForm;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.ui.model.TermType;

/**
 * Converts devices and device requirements to the forms the clients edit, and back. Device
 * models travel by their id, facilities by their station number. Id and version go only to the
 * forms: the entities keep those they were loaded with.
 */
public class InventoryConversionService {

	/**
	 * Injected by setInventoryService; only the form-to-entity overloads use it, to turn a station
	 * number into a facility.
	 */
	private InventoryService inventoryService;

	public void convert(DeviceDetail deviceDetail, DeviceDetailForm form) {
		form.setId(String.valueOf(deviceDetail.getId()));
		form.setVersionNumber(String.valueOf(deviceDetail.getVersion()));
		// Requires a device model and a facility on the detail: term() dereferences both, so a
		// null one throws.
		form.setDeviceType(term(deviceDetail.getDevice()));
		form.setSerialNumber(deviceDetail.getSerialNumber());
		form.setFacility(term(deviceDetail.getFacility()));
		form.setStatus(deviceDetail.getStatus());
		form.setStatusChangeDate(deviceDetail.getStatusChangeDate());
		form.setActivationDate(deviceDetail.getActivationDate());
		form.setMultiPatientUsage(deviceDetail.getMultiPatientUsage());
	}

	public void convert(DeviceDetailForm form, DeviceDetail deviceDetail) throws ServiceException {
		// The rebuilt Device carries only id and name; its vendor stays null.
		deviceDetail.setDevice(device(form.getDeviceType()));
		deviceDetail.setSerialNumber(form.getSerialNumber());
		// The form must carry a facility term. A ServiceException from this lookup propagates
		// after device and serial number are already set, which leaves the detail partly updated.
		deviceDetail.setFacility(inventoryService.getSimpleFacility(form.getFacility().getValue()));
		deviceDetail.setStatus(form.getStatus());
		deviceDetail.setStatusChangeDate(form.getStatusChangeDate());
		deviceDetail.setActivationDate(form.getActivationDate());
		deviceDetail.setMultiPatientUsage(form.getMultiPatientUsage());
	}

	public void convert(DeviceRequirement deviceRequirement, DeviceRequirementForm form) {
		form.setId(String.valueOf(deviceRequirement.getId()));
		form.setVersionNumber(String.valueOf(deviceRequirement.getVersion()));
		form.setFacility(term(deviceRequirement.getFacility()));
		form.setDeviceType(term(deviceRequirement.getDevice()));
		form.setDevicesOnHand(deviceRequirement.getDevicesOnHand());
		form.setDevicesNeeded(deviceRequirement.getDevicesNeeded());
		form.setAssessmentDate(deviceRequirement.getAssessmentDate());
	}

	public void convert(DeviceRequirementForm form, DeviceRequirement deviceRequirement) throws ServiceException {
		// Here the facility lookup runs before any setter, so a ServiceException leaves the
		// requirement untouched.
		deviceRequirement.setFacility(inventoryService.getSimpleFacility(form.getFacility().getValue()));
		deviceRequirement.setDevice(device(form.getDeviceType()));
		deviceRequirement.setDevicesOnHand(form.getDevicesOnHand());
		deviceRequirement.setDevicesNeeded(form.getDevicesNeeded());
		deviceRequirement.setAssessmentDate(form.getAssessmentDate());
	}

	/**
	 * The value is the model id as text: id 42 and name "Scale" give a term labeled "Scale" with
	 * value "42", and device() turns that back into id 42.
	 */
	private static TermType term(Device device) {
		return new TermType(device.getName(), String.valueOf(device.getId()));
	}

	private static TermType term(SimpleFacility facility) {
		return new TermType(facility.getName(), facility.getStationNumber());
	}

	/**
	 * Builds a detached Device rather than loading one, so only id and name come from the form.
	 */
	private static Device device(TermType term) {
		Device device = new Device();
		// Long.valueOf throws NumberFormatException for a null or non-numeric value; "42" yields
		// 42L.
		device.setId(Long.valueOf(term.getValue()));
		device.setName(term.getLabel());
		return device;
	}

	public void setInventoryService(InventoryService inventoryService) {
		this.inventoryService = inventoryService;
	}
}
