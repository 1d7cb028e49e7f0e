package gov.va.med.ccht.service.report;

import gov.va.med.ccht.model.report.CompletedReport;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

/**
 * The completed reports, on the database.
 */
public class StandardReportService {
	public CompletedReport getCompletedReport(EntityKey<CompletedReport> key) throws ServiceException {
		throw new UnsupportedOperationException("Report viewer and QIR form jobs");
	}
}
