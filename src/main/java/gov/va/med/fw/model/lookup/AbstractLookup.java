package gov.va.med.fw.model.lookup;

/**
 * A row of a terminology table: its code and its name.
 */
public abstract class AbstractLookup {
	/**
	 * No equals or hashCode is declared here, so lookups compare by identity unless a subclass
	 * adds them.
	 */
	private String code;
	private String name;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
