package gov.va.med.ccht.service.report;

/**
 * Constants shared by the report code.
 */
public interface ReportConstants {
}
