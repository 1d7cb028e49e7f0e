package gov.va.med.ccht.model.terminology;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Why a registration was denied.
 */
public class RegistrationDeniedReason extends AbstractLookup {
}
