package gov.va.med.ccht.service.common;

import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.service.ServiceException;

/**
 * The rows of the terminology tables, by class and code.
 */
public class TerminologyCache {
	public <T extends AbstractLookup> T getTermByCode(Class<T> type, String code) throws ServiceException {
		throw new UnsupportedOperationException("Security and registration jobs");
	}
}
