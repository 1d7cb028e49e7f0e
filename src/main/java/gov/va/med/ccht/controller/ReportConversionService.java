/*
 * Copies a report schedule to its edit form and back, field by field. Choices stored as code
 * strings become terms whose label and value are both the code, and they come back as the term's
 * value. A null stays null in both directions. The date to generate and the list of weekdays are
 * copied only when present, so a missing one leaves the target's field as it was.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.Schedule;
import gov.va.med.ccht.ui.model.FormattedDateForm;
import gov.va.med.ccht.ui.model.ReportScheduleForm;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.date.DateWithTimeZone;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts schedules to the forms the clients edit, and back; a choice's code is the value of its term.
 */
public class ReportConversionService {

	public void convert(Schedule schedule, ReportScheduleForm form) {
		form.setScheduleType(term(schedule.getScheduleType()));
		form.setHour(schedule.getHour());
		form.setMinute(schedule.getMinute());
		form.setNumericDayOfMonth(schedule.getNumericDayOfMonth());
		form.setDayOfQuarter(term(schedule.getDayOfQuarter()));
		form.setDayOfWeek(term(schedule.getDayOfWeek()));
		form.setDayOfMonth(term(schedule.getDayOfMonth()));
		form.setMonth(term(schedule.getMonth()));
		form.setWeekOfMonth(term(schedule.getWeekOfMonth()));
		form.setRunFrequency(term(schedule.getRunFrequency()));
		// When the schedule has no date, the form's date is left as it was rather than cleared.
		if (schedule.getDateToGenerate() != null) {
			// Wrapped with the zone from TimeZoneUtils so the form can format it; the reverse step
			// takes the bare Date back out.
			form.setDateToGenerate(new FormattedDateForm(new DateWithTimeZone(schedule.getDateToGenerate(), TimeZoneUtils.getTimeZone())));
		}
		if (schedule.getDaysOfWeek() != null) {
			List<TermType> days = new ArrayList<TermType>();
			// Each weekday code becomes its own term, in list order.
			for (String day : schedule.getDaysOfWeek()) {
				days.add(term(day));
			}
			form.setDaysOfWeek(days);
		}
	}

	/**
	 * Copies the form's schedule fields; a missing form leaves the schedule empty.
	 */
	public void convert(ReportScheduleForm form, Schedule schedule) {
		// Returns before any setter runs, so the schedule keeps whatever it already held.
		if (form == null) {
			return;
		}
		schedule.setScheduleType(code(form.getScheduleType()));
		schedule.setHour(form.getHour());
		schedule.setMinute(form.getMinute());
		schedule.setNumericDayOfMonth(form.getNumericDayOfMonth());
		schedule.setDayOfQuarter(code(form.getDayOfQuarter()));
		schedule.setDayOfWeek(code(form.getDayOfWeek()));
		schedule.setDayOfMonth(code(form.getDayOfMonth()));
		schedule.setMonth(code(form.getMonth()));
		schedule.setWeekOfMonth(code(form.getWeekOfMonth()));
		schedule.setRunFrequency(code(form.getRunFrequency()));
		if (form.getDateToGenerate() != null) {
			schedule.setDateToGenerate(form.getDateToGenerate().getDate());
		}
		// A null list leaves the schedule's days unchanged, while an empty list replaces them with
		// an empty list.
		if (form.getDaysOfWeek() != null) {
			List<String> days = new ArrayList<String>();
			for (TermType day : form.getDaysOfWeek()) {
				days.add(day.getValue());
			}
			schedule.setDaysOfWeek(days);
		}
	}

	private static TermType term(String code) {
		// For example, code "2" becomes a term with label "2" and value "2", and code() returns
		// "2" again.
		return code == null ? null : new TermType(code, code);
	}

	private static String code(TermType term) {
		return term == null ? null : term.getValue();
	}
}
