package gov.va.med.ccht.service.inventory;

import gov.va.med.ccht.model.inventory.Device;
import gov.va.med.ccht.model.inventory.DeviceDetail;
import gov.va.med.ccht.model.inventory.DeviceRequirement;
import gov.va.med.ccht.model.inventory.DeviceSearchParameters;
import gov.va.med.ccht.model.inventory.Facility;
import gov.va.med.ccht.model.inventory.ReportWeek;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.inventory.Vendor;
import gov.va.med.ccht.model.inventory.Visn;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Devices, their requirements and the inventory reports, on the database.
 */
public class InventoryService {
	public List<Object[]> searchDevice(DeviceSearchParameters parameters) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public DeviceDetail getDeviceDetail(EntityKey<DeviceDetail> key) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public DeviceDetail getDeviceDetail(DeviceSearchParameters parameters) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public void updateDeviceDetail(DeviceDetail deviceDetail) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<Object[]> generateVCCurrentReport(DeviceSearchParameters parameters) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<Object[]> generateVCHistoryReport(DeviceSearchParameters parameters) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public SimpleVisn getSimpleVisn(String id) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public Facility getFacility(String stationNumber) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public SimpleFacility getSimpleFacility(String stationNumber) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public DeviceRequirement getDeviceRequirement(EntityKey<DeviceRequirement> key) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<DeviceRequirement> getDeviceRequirements(SimpleFacility facility) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public void updateDeviceRequirements(List<DeviceRequirement> deviceRequirements) throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<Device> getDevices() throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<Facility> getFacilities() throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<Vendor> getVendors() throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<Visn> getVisns() throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
	public List<ReportWeek> getReportWeeks() throws ServiceException {
		throw new UnsupportedOperationException("Device inventory jobs");
	}
}
