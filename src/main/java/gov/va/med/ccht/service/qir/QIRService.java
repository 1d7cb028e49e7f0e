package gov.va.med.ccht.service.qir;

import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

/**
 * Quality issue reports and their attachments, on the database.
 */
public class QIRService {
	public QIR getQIR(EntityKey<QIR> key) throws ServiceException {
		throw new UnsupportedOperationException("Report viewer and QIR form jobs");
	}
	public QIRAttachment getQIRAttachment(EntityKey<QIRAttachment> key) throws ServiceException {
		throw new UnsupportedOperationException("Report viewer and QIR form jobs");
	}
}
