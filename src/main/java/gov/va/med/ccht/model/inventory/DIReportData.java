package gov.va.med.ccht.model.inventory;

/**
 * A row of a device inventory report.
 */
public class DIReportData {
	public String deviceSerialNumber;
	public String facilityName;
	public String vendorName;
	public String deviceName;
	public Integer deviceCount;
	public Integer deviceCountNoSerialNumber;
}
