package gov.va.med.fw.ui.model;

/**
 * A choice shown to the user: its label and the value it stands for. Two terms are equal when
 * their values are.
 */
public class TermType {
	private String label;
	private String value;
	public TermType(String label, String value) {
		this.label = label;
		this.value = value;
	}
	public String getLabel() {
		return label;
	}
	public String getValue() {
		return value;
	}
	@Override
	public boolean equals(Object o) {
		// Labels are ignored, so ("Boston", "100") equals ("Other", "100"). Two null values are
		// equal.
		return o instanceof TermType && (value == null ? ((TermType) o).value == null : value.equals(((TermType) o).value));
	}
	@Override
	public int hashCode() {
		// Hashes only the value, giving 0 for null, to stay consistent with equals.
		return value == null ? 0 : value.hashCode();
	}
}
