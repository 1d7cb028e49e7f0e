package gov.va.med.ccht.model.inventory;

import java.util.Date;

/**
 * A row of a device search; each search type fills its own columns.
 */
public class DeviceSearchResult {
	/**
	 * The key is carried as text, and columns a search type doesn't fill stay null.
	 */
	public String id;
	public String vendorName;
	public String deviceName;
	public String deviceSerialNumber;
	public Date activationDate;
	public String deviceStatus;
	public Date statusChangeDate;
	public Boolean multiPatientUsage;
	public String lastName;
	public String firstName;
	public String middleName;
	public String ssn;
	public String icn;
	public String careCoordinator;
}
