package gov.va.med.ccht.model.coc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The number of patients in each category of care, by category name, and their total.
 */
public class CategoryOfCareResult {
	/**
	 * Keeps categories in the order they were added.
	 */
	private Map<String, Integer> patientCounts = new LinkedHashMap<String, Integer>();
	/**
	 * Set separately, since nothing here sums the counts.
	 */
	private Integer total;
	public Map<String, Integer> getPatientCounts() {
		return patientCounts;
	}
	public Integer getTotal() {
		return total;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
}
