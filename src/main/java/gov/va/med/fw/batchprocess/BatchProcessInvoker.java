package gov.va.med.fw.batchprocess;

import java.util.Collection;

/**
 * The registered batch processes; runs one by name.
 */
public class BatchProcessInvoker {
	public Collection<BatchProcessDetail> getBatchProcessDetails() {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public BatchProcessDetail getBatchProcessDetail(String jobName) {
		throw new UnsupportedOperationException("Batch process jobs");
	}
}
