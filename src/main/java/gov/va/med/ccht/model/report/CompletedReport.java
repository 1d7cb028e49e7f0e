package gov.va.med.ccht.model.report;

import gov.va.med.fw.report.ReportExportedType;

/**
 * A report that has run, stored as a file of its type until it expires.
 */
public class CompletedReport {
	private ReportExportedType fileType;
	private byte[] reportFileContent;
	public ReportExportedType getFileType() {
		return fileType;
	}
	public void setFileType(ReportExportedType fileType) {
		this.fileType = fileType;
	}
	public byte[] getReportFileContent() {
		return reportFileContent;
	}
	/**
	 * Keeps the caller's array as given, so later changes to that array show in this report.
	 */
	public void setReportFileContent(byte[] reportFileContent) {
		this.reportFileContent = reportFileContent;
	}
}
