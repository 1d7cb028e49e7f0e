package gov.va.med.ccht.service.dmpreport;

import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;
import gov.va.med.fw.service.ServiceException;

/**
 * Counts the patients in each category of care, nationally.
 */
public class CategoryOfCareReportService {
	public CategoryOfCareResult getNationalReportAllVendors(CategoryOfCareReportParameters parameters) throws ServiceException {
		throw new UnsupportedOperationException("Category of care report jobs");
	}
	public CategoryOfCareResult getNationalReportByVendor(CategoryOfCareReportParameters parameters) throws ServiceException {
		throw new UnsupportedOperationException("Category of care report jobs");
	}
}
