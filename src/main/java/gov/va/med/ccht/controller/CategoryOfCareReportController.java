/*
 * Serves two national category-of-care reports, one across all vendors and one by vendor, to the
 * UI layer. Each method passes the caller's parameters unchanged to the report service and returns
 * its result. The service must be set through the setter before either report is requested. Any
 * exception from the service is rethrown through handleException with that exception's own
 * message.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;
import gov.va.med.ccht.service.dmpreport.CategoryOfCareReportService;
import gov.va.med.ccht.ui.common.AbstractController;
import gov.va.med.ccht.ui.common.ControllerException;

public class CategoryOfCareReportController extends AbstractController {
	/**
	 * Injected through the setter and null until then.
	 */
	private CategoryOfCareReportService categoryOfCareReportService;
	public CategoryOfCareReportService getCategoryOfCareReportService() {
		return categoryOfCareReportService;
	}
	public void setCategoryOfCareReportService(
			CategoryOfCareReportService categoryOfCareReportService) {
		this.categoryOfCareReportService = categoryOfCareReportService;
	}

	
	/**
	 * 
	 * @return CategoryOfCareResult object
	 * @throws ControllerException
	 */
	public CategoryOfCareResult getNationalReportAllVendors(CategoryOfCareReportParameters reportParams) throws ControllerException {
		try {
			return categoryOfCareReportService.getNationalReportAllVendors(reportParams);
		} catch (Exception e) {
			throw handleException(e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * @return CategoryOfCareResult object
	 * @throws ControllerException
	 */
	public CategoryOfCareResult getNationalReportByVendor(CategoryOfCareReportParameters reportParams) throws ControllerException {
		try {
			// Same delegation as the all-vendors report; only the service method called differs.
			return categoryOfCareReportService.getNationalReportByVendor(reportParams);
		} catch (Exception e) {
			throw handleException(e.getMessage(), e);
		}
	}
}
