/*
 * Turns UI requests into inventory-service calls and reshapes the replies for the screens. Search
 * and report methods get rows back as Object[] arrays and copy each column by position into
 * DeviceSearchResult, DIReportData or VCReportData records. Detail and requirement methods move
 * data between entities and form objects through the InventoryConversionService held in a field,
 * which has to be injected before any of those methods run. Failures from the service calls are
 * rethrown as ControllerException, and optimistic-lock failures on updates become a fixed message
 * telling the user to reload.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.inventory.DIReportData;
import gov.va.med.ccht.model.inventory.DIReportParameters;
import gov.va.med.ccht.model.inventory.Device;
import gov.va.med.ccht.model.inventory.DeviceDetail;
import gov.va.med.ccht.model.inventory.DeviceRequirement;
import gov.va.med.ccht.model.inventory.DeviceSearchParameters;
import gov.va.med.ccht.model.inventory.DeviceSearchResult;
import gov.va.med.ccht.model.inventory.Facility;
import gov.va.med.ccht.model.inventory.ReportWeek;
import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.VCReportData;
import gov.va.med.ccht.model.inventory.Vendor;
import gov.va.med.ccht.model.inventory.Visn;
import gov.va.med.ccht.service.report.ReportConstants;
import gov.va.med.ccht.ui.common.AbstractController;
import gov.va.med.ccht.ui.common.ControllerException;
import gov.va.med.ccht.ui.common.ControllerResult;
import gov.va.med.ccht.ui.model.DIReportParameterForm;
import gov.va.med.ccht.ui.model.DeviceDetailForm;
import gov.va.med.ccht.ui.model.DeviceRequirementForm;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.service.ServiceOptimisticLockException;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The facade for the Inventory service.
 */
public class InventoryController extends AbstractController implements ReportConstants {

    /**
     * Runs the shared device search but accepts only the "SerialNumber" search type. Each row is
     * read as serial number, facility name, vendor name and an Integer count. A bad cast or any
     * other type ends up as a ControllerException with the same message.
     */
    public List<DIReportData> searchDeviceBySerialNumber(DeviceSearchParameters deviceSearchParameters) throws ControllerException {
    	try {
            List<Object[]> data = getInventoryService().searchDevice(deviceSearchParameters);
            List<DIReportData> results = new ArrayList<DIReportData>();
            
            // getSearchType() is dereferenced here, so a request without a search type fails with
            // a NullPointerException, which the catch then wraps.
            String searchType = deviceSearchParameters.getSearchType().getValue();
            if ("SerialNumber".equals(searchType)) {
		    	for (Object[] objs : data) {
		    		DIReportData record = new DIReportData();
		    		record.deviceSerialNumber = (String)objs[0];
		    		record.facilityName = (String)objs[1];
		    		record.vendorName = (String)objs[2];
		    		record.deviceCount = (Integer)objs[3];
		    		results.add(record);
				}
            }else{
            	// The service query has already run by the time the type is rejected. The message
            	// has no separator, so type "Foo" gives "Invalid Device search typeFoo".
            	throw new Exception("Invalid Device search type" + searchType);
            }
            return results; 
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}	
    }


    /**
     * Uses the same service search as the serial-number method, but the column layout of each row
     * depends on the search type. Each branch fills only the fields its layout carries and leaves
     * the others at their defaults.
     */
    public List<DeviceSearchResult> searchDevice(DeviceSearchParameters deviceSearchParameters) throws ControllerException {

    	try {
            List<Object[]> data = getInventoryService().searchDevice(deviceSearchParameters);
            List<DeviceSearchResult> results = new ArrayList<DeviceSearchResult>();
            
            String searchType = deviceSearchParameters.getSearchType().getValue();
            // Patient rows have nine columns: vendor, device, serial number, activation date, then
            // last, first and middle name, ssn and icn.
            if ("Patient".equals(searchType)) {
		    	for (Object[] objs : data) {
		    		DeviceSearchResult record = new DeviceSearchResult();
		    		record.vendorName = (String)objs[0];
		    		record.deviceName = (String)objs[1];
		    		record.deviceSerialNumber = (String)objs[2];
		    		record.activationDate = (Date)objs[3];
		    		record.lastName = (String)objs[4];
		    		record.firstName = (String)objs[5];
		    		record.middleName = (String)objs[6];
		    		record.ssn = (String)objs[7];
		    		record.icn = (String)objs[8];
		    		results.add(record);
				}
            } else if ("ActivationDate".equals(searchType)) {
		    	for (Object[] objs : data) {
		    		DeviceSearchResult record = new DeviceSearchResult();
		    		record.vendorName = (String)objs[0];
		    		record.deviceName = (String)objs[1];
		    		record.deviceSerialNumber = (String)objs[2];
		    		record.activationDate = (Date)objs[3];
		    		results.add(record);
				}
            } else if ("Status".equals(searchType)) {
		    	for (Object[] objs : data) {
		    		DeviceSearchResult record = new DeviceSearchResult();
		    		record.vendorName = (String)objs[0];
		    		record.deviceName = (String)objs[1];
		    		record.deviceSerialNumber = (String)objs[2];
		    		record.deviceStatus = (String)objs[3];
		    		results.add(record);
				}
            } else if ("Generic".equals(searchType)){
		    	for (Object[] objs : data) {
		    		DeviceSearchResult record = new DeviceSearchResult();
		    		record.id = String.valueOf(objs[0]);
		    		record.deviceName = (String)objs[1];
		    		record.deviceSerialNumber = (String)objs[2];
		    		record.multiPatientUsage = (Boolean)objs[3];
		    		record.statusChangeDate = (Date)objs[4];
		    		record.deviceStatus = (String)objs[5];
		    		record.lastName = (String)objs[6];
		    		record.careCoordinator = (String)objs[7];
		    		results.add(record);
				}
            }else{
            	throw new Exception("Invalid Device search type" + searchType);
            }
            return results; 
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
		
    }

    /**
     * The id is parsed outside the try block, so a non-numeric or null id throws
     * NumberFormatException unwrapped. The key carries no version, so this read does no version
     * check.
     */
    public DeviceDetailForm getDeviceDetail(String id) throws ControllerException {

    	EntityKey<DeviceDetail> entityKey = EntityKeyFactory.createEntityKey(new Long(id), DeviceDetail.class);
    	try {
		    	DeviceDetail dd = getInventoryService().getDeviceDetail(entityKey);
		    	DeviceDetailForm ddForm = new DeviceDetailForm();
		    	getInventoryConversionService().convert(dd, ddForm);
		    	return ddForm;		
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
		
    }

    /**
     * Checks for an existing device by type plus serial number. Only when nothing matches is a new
     * entity built from the form and saved. A duplicate is reported through the "ALREADY_EXISTS"
     * result code rather than an exception.
     */
    public ControllerResult addDeviceDetail(DeviceDetailForm deviceDetailForm) throws ControllerException {

    	try {
    		DeviceSearchParameters deviceSearchParameters = new DeviceSearchParameters();
    		deviceSearchParameters.setDeviceType(deviceDetailForm.getDeviceType());
    		deviceSearchParameters.setSerialNumber(deviceDetailForm.getSerialNumber());
		    	DeviceDetail dd = getInventoryService().getDeviceDetail(deviceSearchParameters);
		    	if (dd == null){
		    		dd = new DeviceDetail();
		    		getInventoryConversionService().convert(deviceDetailForm, dd);
		    		
		    		getInventoryService().updateDeviceDetail(dd);
		    		return new ControllerResult("SUCCESS");
		    	}
		    	else
		    		return new ControllerResult("ALREADY_EXISTS");
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
    }

    public DeviceDetailForm updateDeviceDetail(DeviceDetailForm deviceDetailForm) throws ControllerException {

        try {
        	// The key carries the version number from the form, so reading the row fails with
        	// ServiceOptimisticLockException when another session has saved it since this
        	// form was loaded.
        	EntityKey<DeviceDetail> entityKey = EntityKeyFactory.createEntityKey(new Long(deviceDetailForm.getId()), new Integer(deviceDetailForm.getVersionNumber()), DeviceDetail.class);
          	DeviceDetail dd = getInventoryService().getDeviceDetail(entityKey);
          	getInventoryConversionService().convert(deviceDetailForm, dd);

          	getInventoryService().updateDeviceDetail(dd);

        	// Reads the row again after the save, so the returned form shows the stored state
        	// rather than the submitted values. This key has no version, so this read is not
        	// checked against the form's version.
        	dd = getInventoryService().getDeviceDetail(EntityKeyFactory.createEntityKey(new Long(deviceDetailForm.getId()), DeviceDetail.class));
        	DeviceDetailForm ddForm = new DeviceDetailForm();
        	getInventoryConversionService().convert(dd, ddForm);
        	return ddForm;
        } catch (ServiceOptimisticLockException ople) {
        	 // The cause is dropped here, so the caller gets only this reload message. The catch
        	 // must stay before the general Exception handler for the message to apply.
        	 throw new ControllerException("Database operation failed because data was changed by another session. You will have to re-load it and re-apply your changes.");
    	} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
    }

    /**
     * Each row is read as vendor, device name, Integer device count and Integer count of devices
     * without a serial number.
     */
    public List<DIReportData> generateVCCurrentReport(DeviceSearchParameters deviceSearchParameters) throws ControllerException {
        try {
            List<Object[]> data = getInventoryService().generateVCCurrentReport(deviceSearchParameters);
            List<DIReportData> results = new ArrayList<DIReportData>();
            
	    	for (Object[] objs : data) {
	    		DIReportData record = new DIReportData();
	    		record.vendorName = (String)objs[0];
	    		record.deviceName = (String)objs[1];
	    		record.deviceCount = (Integer)objs[2];
	    		record.deviceCountNoSerialNumber = (Integer)objs[3];
	    		results.add(record);
			}
            
            return results;
    	} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
    }

    /**
     * Each row is read as report end date, vendor, device count, model-name count and
     * serial-number count.
     */
    public List<VCReportData> generateVCHistoryReport(DeviceSearchParameters deviceSearchParameters) throws ControllerException {
        try {
            List<Object[]> data = getInventoryService().generateVCHistoryReport(deviceSearchParameters);
            List<VCReportData> results = new ArrayList<VCReportData>();
            
	    	for (Object[] objs : data) {
	    		VCReportData record = new VCReportData();
	    		record.reportEndDate = (Date)objs[0];
	    		record.vendorName = (String)objs[1];
	    		record.deviceCount = (Integer)objs[2];
	    		record.modelNameCount = (Integer)objs[3];
	    		record.serialNumberCount = (Integer)objs[4];
	    		results.add(record);
			}
            
            return results;
    	} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
    }

    /**
     * Charts reuse the history report unchanged, so any change to the history column mapping also
     * changes the chart data.
     */
    public List<VCReportData> generateVCReportCharts(DeviceSearchParameters deviceSearchParameters) throws ControllerException {
        return generateVCHistoryReport(deviceSearchParameters);
    }

    public void saveInventoryReport(DIReportParameterForm dIReportParameterForm) throws ControllerException {

    	try {
    		DIReportParameters repParameters = new DIReportParameters();
    		// Both term types are dereferenced without checks, so the form must carry a summary
    		// type and a subtotal type.
    		repParameters.setReportSummaryType(dIReportParameterForm.getReportSummaryType().getValue());
    		repParameters.setSubTotalType(dIReportParameterForm.getSubTotalType().getValue());
    		repParameters.setReportWeek(dIReportParameterForm.getReportWeek());
    		
    		// VISN and facility are optional on the form. Each is looked up through the inventory
    		// service only when the form supplies it.
    		if (dIReportParameterForm.getVisn() != null)
    			repParameters.setVisn(getInventoryService().getSimpleVisn(dIReportParameterForm.getVisn().getValue()));
    		if (dIReportParameterForm.getFacility() != null)
    			repParameters.setFacility(getInventoryService().getFacility(dIReportParameterForm.getFacility().getValue()));

    		return;
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
    }

    /**
     * Same load-and-convert pattern as getDeviceDetail. The unchecked id parse happens before the
     * try block and the key has no version.
     */
    public DeviceRequirementForm getDeviceRequirement(String id)throws ControllerException  {
    	EntityKey<DeviceRequirement> entityKey = EntityKeyFactory.createEntityKey(new Long(id), DeviceRequirement.class);
    	try {
        	DeviceRequirement dr = getInventoryService().getDeviceRequirement(entityKey);
        	DeviceRequirementForm drform = new DeviceRequirementForm();
        	getInventoryConversionService().convert(dr, drform);
        	return drform;     		
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}

    }

    public List<DeviceRequirementForm> getDeviceRequirements(TermType facility)throws ControllerException  {

    	try {
        	// The facility term's value is first resolved to a SimpleFacility, which is the form
        	// the service's requirement query takes.
        	SimpleFacility simpleFacility = getInventoryService().getSimpleFacility(facility.getValue());

    		List<DeviceRequirementForm> list = new ArrayList<DeviceRequirementForm>();
        	List<DeviceRequirement> drs = getInventoryService().getDeviceRequirements(simpleFacility);
	    	for (DeviceRequirement dr : drs) {
	        	DeviceRequirementForm drform = new DeviceRequirementForm();
	        	getInventoryConversionService().convert(dr, drform);
	            list.add(drform); 
			}

	    	return list;  
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}

    }

    /**
     * Saves a batch of requirement forms in a single service call, then returns the freshly loaded
     * requirement list for the facility.
     */
    public List<DeviceRequirementForm> updateDeviceRequirements(List<DeviceRequirementForm> deviceRequirementForms) throws ControllerException {
    	try {
        	TermType facility = null;
        	List<DeviceRequirement> deviceRequirements = new ArrayList<DeviceRequirement>();
	    	for (DeviceRequirementForm df : deviceRequirementForms) {
	    		DeviceRequirement dr = null;
	    		// Overwritten on every pass, so the last form's facility decides which list is
	    		// reloaded. If the forms name different facilities, only that last one is
	    		// returned.
	    		facility = df.getFacility();
	    		// An existing row is read with the form's version in its key, so a stale form
	    		// raises ServiceOptimisticLockException before anything is saved. Forms with no id
	    		// become new entities.
	    		if (StringUtils.isNotEmpty(df.getId()))  {
	    			EntityKey<DeviceRequirement> entityKey = EntityKeyFactory.createEntityKey(new Long(df.getId()), new Integer(df.getVersionNumber()), DeviceRequirement.class);
	    			dr = getInventoryService().getDeviceRequirement(entityKey);
	    		}
	    		else
	    			dr = new DeviceRequirement();
	    		// only changed requirements are saved
	    		if (!df.getDevicesNeeded().equals(dr.getDevicesNeeded())) {
		            // Conversion runs only for changed rows. A stored 5 against a form value of 5
		            // is skipped, while 5 against 4 is converted and queued. A null devicesNeeded
		            // on the form throws here.
		            getInventoryConversionService().convert(df, dr);
					deviceRequirements.add(dr);
	    		}

			}
	    	
	    	// The service is called once, with every changed row, and only when at least one row
	    	// differs.
	    	if (deviceRequirements.size() > 0)
	    		getInventoryService().updateDeviceRequirements(deviceRequirements);

	    	// An empty input list leaves the facility null, so an empty list comes back without
	    	// any reload.
	    	if (facility != null)
	    		return getDeviceRequirements(facility);
	    	else
	    		return new ArrayList<DeviceRequirementForm>();
         } catch (ServiceOptimisticLockException ople) {
        	 // A version mismatch on any one form aborts the whole batch. Rows already queued are
        	 // never passed to the service.
        	 throw new ControllerException("Database operation failed because data was changed by another session. You will have to re-load it and re-apply your changes.");
    	 } catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
    }

    /**
     * This method and the lookup methods below it return the service's lists as given and only
     * wrap failures.
     */
    public List<Device> getDevices() throws ControllerException {
    	try {
		    return getInventoryService().getDevices();		
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
		
    }


    public List<Facility> getFacilities() throws ControllerException {
    	try {
		    return getInventoryService().getFacilities();		
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
		
    }

    public List<Vendor> getVendors() throws ControllerException {
    	try {
		    return getInventoryService().getVendors();		
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}
		
    }

    public List<Visn> getVisns()throws ControllerException  {
    	try {
		    return getInventoryService().getVisns();
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}

    }

    public List<ReportWeek> getReportWeeks() throws ControllerException {
    	try {
		    return getInventoryService().getReportWeeks();    		
		} catch (Exception e) {
			throw new ControllerException(e.getMessage(), e);
		}

    }
    
    /**
     * Set through the setter below and null until then. Every detail and requirement conversion
     * calls through it, so those methods need it injected first.
     */
    private InventoryConversionService inventoryConversionService = null;
    
    public InventoryConversionService getInventoryConversionService() {
		return inventoryConversionService;
	}
	public void setInventoryConversionService(
			InventoryConversionService inventoryConversionService) {
		this.inventoryConversionService = inventoryConversionService;
	}
    
}
