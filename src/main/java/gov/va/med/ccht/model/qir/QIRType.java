package gov.va.med.ccht.model.qir;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * The kind of a quality issue report, codes "1" to "3".
 */
public class QIRType extends AbstractLookup {
}
