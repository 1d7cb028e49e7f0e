package gov.va.med.ccht.model.terminology;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * The state of a user's registration: "1" submitted, "2" approved, "3" denied.
 */
public class RegistrationStatus extends AbstractLookup {
}
