package gov.va.med.ccht.model.inventory;

/**
 * A facility with the VISN it belongs to.
 */
public class Facility extends SimpleFacility {
	/**
	 * As a SimpleFacility subclass it can stand wherever a SimpleFacility is taken.
	 */
	private SimpleVisn visn;
	public SimpleVisn getVisn() {
		return visn;
	}
	public void setVisn(SimpleVisn visn) {
		this.visn = visn;
	}
}
