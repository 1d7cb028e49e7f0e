/*
 * Plain holder that joins a BatchProcessDetail with its TriggerStatus and mail list, each set
 * separately by the caller.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.scheduling.TriggerStatus;

/**
 * A batch process with the state of its trigger and whom its results are mailed to.
 */
public class BatchProcessDetailStatus {
	/**
	 * Each part starts null, so a holder filled piecewise may lack any of them.
	 */
	private BatchProcessDetail batchProcessDetail;
	private TriggerStatus triggerStatus;
	/**
	 * The whole list is kept as one string, and nothing here splits it.
	 */
	private String emailDistributionList;
	public BatchProcessDetail getBatchProcessDetail() {
		return batchProcessDetail;
	}
	public void setBatchProcessDetail(BatchProcessDetail batchProcessDetail) {
		this.batchProcessDetail = batchProcessDetail;
	}
	public TriggerStatus getTriggerStatus() {
		return triggerStatus;
	}
	public void setTriggerStatus(TriggerStatus triggerStatus) {
		this.triggerStatus = triggerStatus;
	}
	public String getEmailDistributionList() {
		return emailDistributionList;
	}
	public void setEmailDistributionList(String emailDistributionList) {
		this.emailDistributionList = emailDistributionList;
	}
}
