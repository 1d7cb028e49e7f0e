package gov.va.med.fw.model;

/**
 * Identifies one entity of type T by its id and, when the caller read it before, the version it
 * read. A service that loads with a version compares it with the stored one.
 */
public class EntityKey<T> {
	private Long keyValue;
	/**
	 * Integer, not int, so null can mean the caller read no version.
	 */
	private Integer version;
	/**
	 * Either value may be null; nothing is checked here.
	 */
	public EntityKey(Long keyValue, Integer version) {
		this.keyValue = keyValue;
		this.version = version;
	}
	public Long getKeyValue() {
		return keyValue;
	}
	public Integer getVersion() {
		return version;
	}
}
