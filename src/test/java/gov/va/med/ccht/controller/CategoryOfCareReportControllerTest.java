/*
 * Checks the two national category-of-care reports on the sample rows. It compares the patient
 * count for each category, with a category that has no patients shown as 0, and the total.
 */
package gov.va.med.ccht.controller;

import static org.junit.Assert.assertEquals;

import gov.va.med.ccht.TestContext;
import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;
import gov.va.med.fw.ui.model.TermType;

import org.junit.Before;
import org.junit.Test;

public class CategoryOfCareReportControllerTest {

	private final CategoryOfCareReportController controller = TestContext.bean("categoryOfCareReportController");

	/**
	 * A fresh, empty parameters object for each test; the all-vendors report runs with nothing
	 * set.
	 */
	private final CategoryOfCareReportParameters parameters = new CategoryOfCareReportParameters();

	@Before
	public void loadSampleRows() {
		TestContext.loadSampleRows();
	}

	@Test
	public void allVendorsCountsEveryPatientWithADevice() throws Exception {
		CategoryOfCareResult result = controller.getNationalReportAllVendors(parameters);
		// Comparing the map's text fixes both the counts and the order of the categories, which is
		// alphabetical here.
		assertEquals("{Acute Care=1, Chronic Care Management=1, Health Promotion=0}", result.getPatientCounts().toString());
		assertEquals(Integer.valueOf(2), result.getTotal());
	}

	@Test
	public void byVendorCountsAPatientOnceHoweverManyOfItsDevices() throws Exception {
		// Only the value 1 selects the vendor. Its one patient counts once in Chronic Care
		// Management even with several devices, so the total is 1.
		parameters.setVendor(new TermType("Acme Health", "1"));
		CategoryOfCareResult result = controller.getNationalReportByVendor(parameters);
		assertEquals("{Acute Care=0, Chronic Care Management=1, Health Promotion=0}", result.getPatientCounts().toString());
		assertEquals(Integer.valueOf(1), result.getTotal());
	}
}
