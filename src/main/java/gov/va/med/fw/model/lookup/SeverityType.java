package gov.va.med.fw.model.lookup;

/**
 * How serious a reported problem is.
 */
public enum SeverityType {
	/**
	 * This is the only constant, so any further severity must be added here.
	 */
	ERROR
}
