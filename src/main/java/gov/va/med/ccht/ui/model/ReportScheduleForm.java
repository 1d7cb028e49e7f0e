/*
 * UI model for one report schedule: the schedule type and run frequency terms, a time of day, day,
 * week, month and quarter choices, a single generation date, a cron expression, a readable
 * description and the next fire time. It only stores values; every accessor returns or replaces
 * its field with no checks or conversion, so which fields count for a given schedule type is left
 * to the code that fills and reads the form.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;
import gov.va.med.fw.ui.model.TermType;

import java.util.List;

/**
 * UI model for basic report scheduling.
 * 
 * 
 */
public class ReportScheduleForm
extends Form
{
  private TermType scheduleType;
  /**
   * Hour and minute are Integer, so null means not set; no range is enforced here.
   */
  private Integer hour;
  private Integer minute;
  /**
   * The day of month is held both as a number here and as a term in dayOfMonth; both can be set at
   * once and nothing keeps them in agreement.
   */
  private Integer numericDayOfMonth;
  private TermType dayOfQuarter;
  private TermType dayOfWeek;
  private TermType dayOfMonth;
  private TermType month;
  private TermType weekOfMonth;
  private TermType runFrequency;
  private FormattedDateForm dateToGenerate;
  /**
   * Several weekdays can be chosen in this list, separately from the single dayOfWeek term.
   */
  private List<TermType> daysOfWeek;
  /**
   * The cron expression, description and next fire time are stored on their own; nothing here
   * derives them from the other fields or updates them when those change.
   */
  private String cronExpression;
  private String friendlyDescription;
  private FormattedDateForm nextFireTime;
  
  public FormattedDateForm getDateToGenerate()
  {
    return this.dateToGenerate;
  }
  public void setDateToGenerate(FormattedDateForm dateToGenerate)
  {
    this.dateToGenerate = dateToGenerate;
  }
  public TermType getDayOfMonth()
  {
    return this.dayOfMonth;
  }
  public void setDayOfMonth(TermType dayOfMonth)
  {
    this.dayOfMonth = dayOfMonth;
  }
  public TermType getDayOfQuarter()
  {
    return this.dayOfQuarter;
  }
  public void setDayOfQuarter(TermType dayOfQuarter)
  {
    this.dayOfQuarter = dayOfQuarter;
  }
  public Integer getHour()
  {
    return this.hour;
  }
  public void setHour(Integer hour)
  {
    this.hour = hour;
  }
  public Integer getMinute()
  {
    return this.minute;
  }
  public void setMinute(Integer minute)
  {
    this.minute = minute;
  }
  public TermType getMonth()
  {
    return this.month;
  }
  public void setMonth(TermType month)
  {
    this.month = month;
  }
  public Integer getNumericDayOfMonth()
  {
    return this.numericDayOfMonth;
  }
  public void setNumericDayOfMonth(Integer numericDayOfMonth)
  {
    this.numericDayOfMonth = numericDayOfMonth;
  }
  public TermType getScheduleType()
  {
    return this.scheduleType;
  }
  public void setScheduleType(TermType scheduleType)
  {
    this.scheduleType = scheduleType;
  }
  public TermType getWeekOfMonth()
  {
    return this.weekOfMonth;
  }
  public void setWeekOfMonth(TermType weekOfMonth)
  {
    this.weekOfMonth = weekOfMonth;
  }
  public TermType getRunFrequency()
  {
    return this.runFrequency;
  }
  public void setRunFrequency(TermType runFrequency)
  {
    this.runFrequency = runFrequency;
  }
  public List<TermType> getDaysOfWeek()
  {
    return this.daysOfWeek;
  }
  public void setDaysOfWeek(List<TermType> daysOfWeek)
  {
    // The list is kept by reference, so later changes to the caller's list show through
    // getDaysOfWeek.
    this.daysOfWeek = daysOfWeek;
  }
  public TermType getDayOfWeek()
  {
    return this.dayOfWeek;
  }
  public void setDayOfWeek(TermType dayOfWeek)
  {
    this.dayOfWeek = dayOfWeek;
  }
  public String getCronExpression()
  {
    return this.cronExpression;
  }
  public void setCronExpression(String cronExpression)
  {
    this.cronExpression = cronExpression;
  }
  public String getFriendlyDescription()
  {
    return this.friendlyDescription;
  }
  public void setFriendlyDescription(String friendlyDescription)
  {
    this.friendlyDescription = friendlyDescription;
  }
  public FormattedDateForm getNextFireTime()
  {
    return this.nextFireTime;
  }
  public void setNextFireTime(FormattedDateForm nextFireTime)
  {
    this.nextFireTime = nextFireTime;
  }  
}
