package gov.va.med.ccht.model.inventory;

/**
 * A VISN (Veterans Integrated Service Network) by its key and name.
 */
public class SimpleVisn {
	/**
	 * Forms carry a VISN as this id written as text.
	 */
	private Long id;
	private String name;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
