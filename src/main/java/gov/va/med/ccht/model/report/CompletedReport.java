package gov.va.med.ccht.model.report;

import gov.va.med.fw.report.ReportExportedType;

import java.util.Date;

/**
 * A report that has run, stored as a file of its type until it expires.
 */
public class CompletedReport {
	private Long id;
	private ReportExportedType fileType;
	private byte[] reportFileContent;
	private Date expirationDate;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public ReportExportedType getFileType() {
		return fileType;
	}
	public void setFileType(ReportExportedType fileType) {
		this.fileType = fileType;
	}
	public byte[] getReportFileContent() {
		return reportFileContent;
	}
	public void setReportFileContent(byte[] reportFileContent) {
		this.reportFileContent = reportFileContent;
	}
	public Date getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
}
