package gov.va.med.ccht.model.inventory;

/**
 * A VISN as the lookup lists show it.
 */
public class Visn extends SimpleVisn {
}
