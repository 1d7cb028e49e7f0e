package gov.va.med.fw.report;

/**
 * The file types a completed report is stored in; the code is what the report row holds.
 */
public enum ReportExportedType {
	PDF, CSV, RTF, XLS;
	/**
	 * The code equals the constant's name, such as "PDF". Renaming a constant changes the codes
	 * rows hold.
	 */
	public String getCode() {
		return name();
	}
}
