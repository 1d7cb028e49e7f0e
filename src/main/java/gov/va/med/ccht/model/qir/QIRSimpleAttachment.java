package gov.va.med.ccht.model.qir;

import gov.va.med.fw.util.date.DateWithTimeZone;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.util.Date;

/**
 * A file attached to a QIR, without its content.
 */
public class QIRSimpleAttachment {
	/**
	 * No equals or hashCode is defined, so two instances with the same id are still distinct in a
	 * set.
	 */
	private Long id;
	private String documentName;
	private Date createdOn;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getDocumentName() {
		return documentName;
	}
	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	/**
	 * The creation date in the server's default time zone.
	 */
	public DateWithTimeZone getCreatedOnWithTimeZone() {
		// Built anew on each call from the current createdOn.
		return new DateWithTimeZone(createdOn, TimeZoneUtils.getTimeZone());
	}
}
