/*
 * Holds a device model's id, name and vendor. The inventory forms carry only id and name, so a
 * model rebuilt from a form has no vendor.
 */
package gov.va.med.ccht.model.inventory;

/**
 * A device model and its vendor.
 */
public class Device {
	private Long id;
	private String name;
	private Vendor vendor;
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
	public Vendor getVendor() {
		return vendor;
	}
	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
	}
}
