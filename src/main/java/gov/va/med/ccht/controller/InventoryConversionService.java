package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.inventory.DeviceDetail;
import gov.va.med.ccht.model.inventory.DeviceRequirement;
import gov.va.med.ccht.ui.model.DeviceDetailForm;
import gov.va.med.ccht.ui.model.DeviceRequirementForm;
import gov.va.med.fw.service.ServiceException;

/**
 * Converts devices and device requirements to the forms the clients edit, and back.
 */
public class InventoryConversionService {
	public void convert(DeviceDetail deviceDetail, DeviceDetailForm form) {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public void convert(DeviceDetailForm form, DeviceDetail deviceDetail) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public void convert(DeviceRequirement deviceRequirement, DeviceRequirementForm form) {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public void convert(DeviceRequirementForm form, DeviceRequirement deviceRequirement) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
}
