package gov.va.med.ccht.model.inventory;

import java.util.Date;

/**
 * A row of the vendor compliance history report: one vendor in one report week.
 */
public class VCReportData {
	public Date reportEndDate;
	public String vendorName;
	public Integer deviceCount;
	public Integer modelNameCount;
	public Integer serialNumberCount;
}
