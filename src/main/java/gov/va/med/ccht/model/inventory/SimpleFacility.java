/*
 * Holds a facility's id, name and station number. The conversion services send a facility to forms
 * valued by its station number and look it up again by that number.
 */
package gov.va.med.ccht.model.inventory;

/**
 * A facility by its key, name and station number.
 */
public class SimpleFacility {
	private Long id;
	private String name;
	private String stationNumber;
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
	public String getStationNumber() {
		return stationNumber;
	}
	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}
}
