package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;

/**
 * UI model for the parameters of a report.
 */
public class ReportParametersForm extends Form {
}
