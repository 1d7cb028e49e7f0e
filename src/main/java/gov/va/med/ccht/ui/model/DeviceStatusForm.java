/*
 * Pairs a device status term with the date the status changed, and orders these records by that
 * date through compareTo; the accessors store and return values unchanged.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.Date;

/**
 * A device status and the date it changed.  Instances are ordered by status change date, those
 * with no date first.
 * 
 * 
 */
public class DeviceStatusForm
extends Form
implements Comparable
{
  private TermType deviceStatusType;
  private Date statusChangeDate;
  
  public TermType getDeviceStatusType() {
    return deviceStatusType;
  }
  public void setDeviceStatusType(TermType deviceStatusType) {
    this.deviceStatusType = deviceStatusType;
  }
  public Date getStatusChangeDate() {
    return statusChangeDate;
  }
  public void setStatusChangeDate(Date statusChangeDate) {
    this.statusChangeDate = statusChangeDate;
  }
  @Override
  public int compareTo(Object o) {
    if (o != null) {
      DeviceStatusForm otherForm = (DeviceStatusForm)o;
      if (this.statusChangeDate == null || otherForm.statusChangeDate == null) {
        // With at least one date null, each side maps to 0 if null and 1 if dated, so null against
        // a date gives 0 - 1 = -1, a date against null gives 1, and two nulls give 0.
        return (this.statusChangeDate == null ? 0 : 1) - (otherForm.statusChangeDate == null ? 0 : 1);
      }
      return this.statusChangeDate.compareTo(otherForm.statusChangeDate);
    }
    // A null argument always sorts this form after it, and a non-null argument that is not a
    // DeviceStatusForm fails the cast above with ClassCastException.
    return 1;
  }    
}
