package gov.va.med.ccht.model.coc;

import gov.va.med.fw.ui.model.TermType;

/**
 * The parameters of a category of care report: the vendor, or none for all vendors.
 */
public class CategoryOfCareReportParameters {
	private TermType vendor;
	public TermType getVendor() {
		return vendor;
	}
	public void setVendor(TermType vendor) {
		this.vendor = vendor;
	}
}
