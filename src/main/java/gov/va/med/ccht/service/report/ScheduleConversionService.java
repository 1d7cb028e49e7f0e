package gov.va.med.ccht.service.report;

import gov.va.med.ccht.model.Schedule;

/**
 * Stores a schedule as text and reads it back.
 */
public class ScheduleConversionService {
	public Schedule toSchedule(String text) {
		throw new UnsupportedOperationException("Batch process jobs");
	}
	public String toText(Schedule schedule) {
		throw new UnsupportedOperationException("Batch process jobs");
	}
}
