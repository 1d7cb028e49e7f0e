package gov.va.med.ccht.model.terminology;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Why a user registers: the role the user asks for.
 */
public class RegistrationReason extends AbstractLookup {
}
