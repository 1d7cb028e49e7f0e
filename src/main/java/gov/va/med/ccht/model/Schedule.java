/*
 * Holds a report schedule as plain values: hour and minute, day selectors, a run frequency, a
 * one-off date and a list of weekdays. Every field starts null. ReportConversionService fills the
 * schedule from the schedule form and reads it back.
 */
package gov.va.med.ccht.model;

import java.util.Date;
import java.util.List;

/**
 * When a report or job runs, as the user chose it; the codes are the values of the schedule form's choices.
 */
public class Schedule {
	private String scheduleType;
	/**
	 * Boxed, so an unset hour or minute stays null instead of reading as 0.
	 */
	private Integer hour;
	private Integer minute;
	/**
	 * A plain number, unlike dayOfMonth, which holds a choice code.
	 */
	private Integer numericDayOfMonth;
	private String dayOfQuarter;
	private String dayOfWeek;
	private String dayOfMonth;
	private String month;
	private String weekOfMonth;
	private String runFrequency;
	private Date dateToGenerate;
	/**
	 * Weekday codes taken from the form's term values. The getter and setter share this list by
	 * reference, so changes made through either show through.
	 */
	private List<String> daysOfWeek;
	public String getScheduleType() {
		return scheduleType;
	}
	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}
	public Integer getHour() {
		return hour;
	}
	public void setHour(Integer hour) {
		this.hour = hour;
	}
	public Integer getMinute() {
		return minute;
	}
	public void setMinute(Integer minute) {
		this.minute = minute;
	}
	public Integer getNumericDayOfMonth() {
		return numericDayOfMonth;
	}
	public void setNumericDayOfMonth(Integer numericDayOfMonth) {
		this.numericDayOfMonth = numericDayOfMonth;
	}
	public String getDayOfQuarter() {
		return dayOfQuarter;
	}
	public void setDayOfQuarter(String dayOfQuarter) {
		this.dayOfQuarter = dayOfQuarter;
	}
	public String getDayOfWeek() {
		return dayOfWeek;
	}
	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
	public String getDayOfMonth() {
		return dayOfMonth;
	}
	public void setDayOfMonth(String dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getWeekOfMonth() {
		return weekOfMonth;
	}
	public void setWeekOfMonth(String weekOfMonth) {
		this.weekOfMonth = weekOfMonth;
	}
	public String getRunFrequency() {
		return runFrequency;
	}
	public void setRunFrequency(String runFrequency) {
		this.runFrequency = runFrequency;
	}
	public Date getDateToGenerate() {
		return dateToGenerate;
	}
	public void setDateToGenerate(Date dateToGenerate) {
		this.dateToGenerate = dateToGenerate;
	}
	public List<String> getDaysOfWeek() {
		return daysOfWeek;
	}
	public void setDaysOfWeek(List<String> daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}
}
