package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.Schedule;
import gov.va.med.ccht.ui.model.ReportScheduleForm;

/**
 * Converts schedules to the forms the clients edit, and back.
 */
public class ReportConversionService {
	public void convert(Schedule schedule, ReportScheduleForm form) {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public void convert(ReportScheduleForm form, Schedule schedule) {
		throw new UnsupportedOperationException("Batch process jobs");
	}
}
