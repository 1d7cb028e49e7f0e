/*
 * Plain data holder, built on Form, that pairs a facility and a device type with a count of
 * devices on hand, a count needed and the date of the assessment; each getter returns its field as
 * stored and each setter overwrites it with no checks.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.Date;

/**
 * Holds the number of devices on hand and needed for a facility and device type.
 * 
 * 
 */
public class DeviceRequirementForm
extends Form
{
  private TermType facility = null;
  private TermType deviceType = null;
  /**
   * Both counts start at 0 rather than null, so a new form reads as zero devices until set; the
   * setters still accept null, after which the getters return null.
   */
  private Integer devicesOnHand = 0;
  private Integer devicesNeeded = 0;
  private Date assessmentDate = null;
  
  public TermType getFacility()
  {
    return this.facility;
  }
  public void setFacility(TermType facility)
  {
    this.facility = facility;
  }
  public TermType getDeviceType()
  {
    return this.deviceType;
  }
  public void setDeviceType(TermType deviceType)
  {
    this.deviceType = deviceType;
  }
  public Integer getDevicesOnHand()
  {
    return this.devicesOnHand;
  }
  public void setDevicesOnHand(Integer devicesOnHand)
  {
    this.devicesOnHand = devicesOnHand;
  }
  public Integer getDevicesNeeded()
  {
    return this.devicesNeeded;
  }
  public void setDevicesNeeded(Integer devicesNeeded)
  {
    this.devicesNeeded = devicesNeeded;
  }
  public Date getAssessmentDate()
  {
	return this.assessmentDate;
  }
  public void setAssessmentDate(Date assessmentDate)
  {
    this.assessmentDate = assessmentDate;
  }  
}
