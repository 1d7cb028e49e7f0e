/*
 * Round-trips a Schedule through java.beans XML text in UTF-8, so toSchedule reads back what
 * toText wrote.
 */
package gov.va.med.ccht.service.report;

import gov.va.med.ccht.model.Schedule;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stores a schedule as text (java.beans XML) and reads it back.
 */
public class ScheduleConversionService {

	public Schedule toSchedule(String text) {
		// The first decoded object is cast, so text holding another type throws
		// ClassCastException.
		return (Schedule) new XMLDecoder(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).readObject();
	}

	public String toText(Schedule schedule) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(schedule);
		// Closing flushes the finished XML into the buffer, so it must come before the bytes are
		// read.
		encoder.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
