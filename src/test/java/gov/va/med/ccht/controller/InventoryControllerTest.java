/*
 * Tests the inventory controller on the sample rows, reloaded before each test so inserts and
 * version changes from one test do not reach the next. Most tests build their parameters with
 * search(), where the search type picks the query. They then compare a few columns of the first
 * row, or the number of rows. Saves check the form's version number. A save returns the next
 * version, and saving the same stale form again fails with a ControllerException.
 */
package gov.va.med.ccht.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.va.med.ccht.TestContext;
import gov.va.med.ccht.model.inventory.DIReportData;
import gov.va.med.ccht.model.inventory.DeviceSearchParameters;
import gov.va.med.ccht.model.inventory.VCReportData;
import gov.va.med.ccht.ui.common.ControllerException;
import gov.va.med.ccht.ui.model.DIReportParameterForm;
import gov.va.med.ccht.ui.model.DeviceDetailForm;
import gov.va.med.ccht.ui.model.DeviceRequirementForm;
import gov.va.med.ccht.ui.model.DeviceStatusForm;
import gov.va.med.fw.ui.model.TermType;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class InventoryControllerTest {

	/**
	 * The facility with value 100; only the value takes part in TermType equality.
	 */
	private static final TermType BOSTON = new TermType("Boston", "100");

	private final InventoryController controller = TestContext.bean("inventoryController");

	@Before
	public void loadSampleRows() {
		TestContext.loadSampleRows();
	}

	/**
	 * Fills every criterion with values found in the sample rows: serial A-1, patient Jones,
	 * status Returned, Boston, and the first week of January 2024. The type serves as both label
	 * and value of the search type.
	 */
	private static DeviceSearchParameters search(String type) {
		DeviceSearchParameters parameters = new DeviceSearchParameters();
		parameters.setSearchType(new TermType(type, type));
		parameters.setSerialNumber("A-1");
		parameters.setLastName("Jones");
		parameters.setStatus("Returned");
		parameters.setFacility(BOSTON);
		parameters.setFromDate(Date.valueOf("2024-01-01"));
		// java.sql.Date.valueOf takes yyyy-mm-dd, so the range is 1 to 7 January 2024.
		parameters.setToDate(Date.valueOf("2024-01-07"));
		return parameters;
	}

	@Test
	public void searchDeviceBySerialNumber() throws Exception {
		DIReportData row = controller.searchDeviceBySerialNumber(search("SerialNumber")).get(0);
		assertEquals(asList("A-1", "Boston", "Acme Health", 2), asList(row.deviceSerialNumber, row.facilityName, row.vendorName, row.deviceCount));
	}

	@Test
	public void searchDeviceByEachType() throws Exception {
		// Each search type returns its own kind of row: Patient gives a row with an SSN,
		// ActivationDate gives two rows, and Status gives a row with the device status.
		assertEquals(asList("444-55-6666", 2, "Returned"), asList(controller.searchDevice(search("Patient")).get(0).ssn,
				controller.searchDevice(search("ActivationDate")).size(), controller.searchDevice(search("Status")).get(0).deviceStatus));
		DeviceSearchParameters generic = search("Generic");
		// Generic matches three devices. Setting device type 3 narrows the result to the device
		// whose care coordinator is checked.
		assertEquals(3, controller.searchDevice(generic).size());
		generic.setDeviceType(new TermType("Bolt Monitor", "3"));
		assertEquals("Carl Coordinator", controller.searchDevice(generic).get(0).careCoordinator);
		try {
			controller.searchDevice(search("Foo"));
			fail();
		} catch (ControllerException e) {
			// The message joins the fixed text and the unknown type with no space between them.
			assertEquals("Invalid Device search typeFoo", e.getMessage());
		}
	}

	@Test
	public void getDeviceDetail() throws Exception {
		DeviceDetailForm form = controller.getDeviceDetail("102");
		// A device that has never been updated is at version 0; here the device type is 3 and the
		// facility is 100.
		assertEquals(asList("0", "3", "100"), asList(form.getVersionNumber(), form.getDeviceType().getValue(), form.getFacility().getValue()));
	}

	@Test
	public void addDeviceDetailOncePerModelAndSerial() throws Exception {
		DeviceDetailForm form = controller.getDeviceDetail("100");
		// A copy of device 100 clashes on model and serial and is refused with the result
		// ALREADY_EXISTS, not an exception. With a new serial it is added, so the generic search
		// finds four devices.
		assertEquals("ALREADY_EXISTS", controller.addDeviceDetail(form).getResult());
		form.setSerialNumber("S-9");
		assertEquals("SUCCESS", controller.addDeviceDetail(form).getResult());
		assertEquals(4, controller.searchDevice(search("Generic")).size());
	}

	@Test
	public void updateDeviceDetailOnceForAVersion() throws Exception {
		DeviceDetailForm form = controller.getDeviceDetail("100");
		form.setStatus("Lost");
		// The update returns version 1 and stores the new status. The form still holds version 0,
		// so the second update is refused.
		assertEquals(asList("1", "Lost"), asList(controller.updateDeviceDetail(form).getVersionNumber(), controller.getDeviceDetail("100").getStatus()));
		try {
			controller.updateDeviceDetail(form);
			fail();
		} catch (ControllerException e) {
			assertTrue(e.getMessage().contains("changed by another session"));
		}
	}

	@Test
	public void vcCurrentReport() throws Exception {
		DeviceSearchParameters parameters = search("Current");
		// At Boston the current report counts one device. Without a facility, the first row is
		// Acme Hub, with deviceCount 2 and deviceCountNoSerialNumber 1.
		assertEquals(1, (int) controller.generateVCCurrentReport(parameters).get(0).deviceCount);
		parameters.setFacility(null);
		DIReportData hub = controller.generateVCCurrentReport(parameters).get(0);
		assertEquals(asList("Acme Health", "Acme Hub", 2, 1), asList(hub.vendorName, hub.deviceName, hub.deviceCount, hub.deviceCountNoSerialNumber));
	}

	@Test
	public void vcHistoryReportAndCharts() throws Exception {
		DeviceSearchParameters parameters = search("History");
		// Widening the range to 14 January gives three rows. The second row is Acme Health's,
		// ending on the 14th, with 3 devices, 2 models and 2 serial numbers.
		parameters.setToDate(Date.valueOf("2024-01-14"));
		List<VCReportData> rows = controller.generateVCHistoryReport(parameters);
		VCReportData acme = rows.get(1);
		assertEquals(asList(3, "2024-01-14", "Acme Health", 3, 2, 2),
				asList(rows.size(), acme.reportEndDate.toString(), acme.vendorName, acme.deviceCount, acme.modelNameCount, acme.serialNumberCount));
	}

	@Test
	public void saveInventoryReport() throws Exception {
		DIReportParameterForm form = new DIReportParameterForm();
		form.setReportSummaryType(BOSTON);
		form.setSubTotalType(BOSTON);
		form.setVisn(new TermType("VISN 1", "1"));
		form.setFacility(BOSTON);
		// Saving with Boston succeeds; facility 999 is not in the sample rows, so that save fails.
		controller.saveInventoryReport(form);
		form.setFacility(new TermType("Nowhere", "999"));
		try {
			controller.saveInventoryReport(form);
			fail();
		} catch (ControllerException e) {
		}
	}

	@Test
	public void getDeviceRequirements() throws Exception {
		// Requirement 100 needs 3 devices, and Boston has two requirement rows.
		assertEquals(3, (int) controller.getDeviceRequirement("100").getDevicesNeeded());
		assertEquals(2, controller.getDeviceRequirements(BOSTON).size());
	}

	@Test
	public void updateDeviceRequirementsSavesOnlyChangedNeeds() throws Exception {
		List<DeviceRequirementForm> forms = controller.getDeviceRequirements(BOSTON);
		forms.get(0).setDevicesNeeded(5);
		forms.get(1).setDevicesOnHand(9);
		DeviceRequirementForm scale = new DeviceRequirementForm();
		scale.setFacility(BOSTON);
		scale.setDeviceType(new TermType("Acme Scale", "2"));
		// Two changed rows and a new scale row for Boston are sent together. All three come back:
		// the first at version 1, and the new one at version 0 with 1 device on hand.
		List<DeviceRequirementForm> saved = controller.updateDeviceRequirements(asList(forms.get(0), forms.get(1), scale));
		assertEquals(asList(3, "1", "0", 1), asList(saved.size(), saved.get(0).getVersionNumber(), saved.get(2).getVersionNumber(),
				saved.get(2).getDevicesOnHand()));
		try {
			// forms still holds the versions read before the save, so saving them again is
			// refused.
			controller.updateDeviceRequirements(forms);
			fail();
		} catch (ControllerException e) {
			assertTrue(e.getMessage().contains("changed by another session"));
		}
	}

	@Test
	public void lookups() throws Exception {
		// Values from the sample rows: the first device's vendor, the second facility's VISN, the
		// first vendor, two VISNs and three report weeks.
		assertEquals(asList("Acme Health", "VISN 1", "Acme Health", 2, 3), asList(controller.getDevices().get(0).getVendor().getName(),
				controller.getFacilities().get(1).getVisn().getName(), controller.getVendors().get(0).getName(), controller.getVisns().size(),
				controller.getReportWeeks().size()));
	}

	@Test
	public void deviceStatusFormsSortByStatusChangeDate() {
		DeviceStatusForm later = new DeviceStatusForm(), earlier = new DeviceStatusForm();
		later.setStatusChangeDate(Date.valueOf("2024-02-01"));
		earlier.setStatusChangeDate(Date.valueOf("2024-01-01"));
		List<DeviceStatusForm> forms = new ArrayList<DeviceStatusForm>(asList(later, earlier));
		// Collections.sort needs DeviceStatusForm to be Comparable; it orders by status change
		// date, so the earlier form comes first.
		Collections.sort(forms);
		assertEquals(asList(earlier, later), forms);
	}
}
