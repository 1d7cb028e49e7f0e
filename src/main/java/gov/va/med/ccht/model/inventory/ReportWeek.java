package gov.va.med.ccht.model.inventory;

import java.util.Date;

/**
 * A week that the inventory reports count by, known by its end date.
 */
public class ReportWeek {
	private Long id;
	/**
	 * Only the end date is stored, and the week's start is not kept.
	 */
	private Date weekEndDate;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Date getWeekEndDate() {
		return weekEndDate;
	}
	public void setWeekEndDate(Date weekEndDate) {
		this.weekEndDate = weekEndDate;
	}
}
