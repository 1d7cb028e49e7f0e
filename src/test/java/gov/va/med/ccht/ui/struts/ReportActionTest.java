/*
 * Runs the report_viewReport, report_viewAttachment and report_viewQIR actions through
 * executeAction, using a new mock request and response for each call. The tests check the response
 * body, content type and Content-Disposition header. For QIRs the returned bytes are parsed with
 * PdfReader, and the decoded streams are searched for the literal strings the filled form should
 * draw.
 */
package gov.va.med.ccht.ui.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.ccht.TestContext;
import gov.va.med.ccht.ui.common.AbstractController;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.opensymphony.xwork2.ActionContext;

/**
 * The report viewer actions through the Struts mapping and the reportAction bean, on the one shared
 * context (TestContext), not a context of the test case's own.
 */
public class ReportActionTest extends StrutsSpringJUnit4TestCase<ReportAction> {

	{
		// The instance initializer runs while the test object is being built, before the base
		// class's setup reads applicationContext.
		applicationContext = TestContext.<AbstractController>bean("securityController").getApplicationContext();
	}

	@Before
	public void loadSampleRows() {
		TestContext.loadSampleRows();
	}

	private String view(String action, String parameter, String value) throws Exception {
		// Clearing the action context and replacing the mocks lets one test call several actions
		// without the earlier call's context, headers or body carrying over.
		ActionContext.setContext(null);
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();
		request.setParameter(parameter, value);
		// For example, view("viewReport", "reportId", "901") requests /report_viewReport.action
		// with reportId=901, and executeAction returns the response body as text.
		return executeAction("/report_" + action + ".action");
	}

	private PdfReader viewQIR(String id) throws Exception {
		view("viewQIR", "qirId", id);
		assertEquals("application/pdf", response.getContentType());
		assertEquals("inline; filename=" + id + ".pdf", response.getHeader("Content-Disposition"));
		return new PdfReader(response.getContentAsByteArray());
	}

	/** What the pages draw, flattened fields included. */
	private static String content(PdfReader reader) throws Exception {
		StringBuilder text = new StringBuilder();
		// Object 0 heads the cross-reference free list, so the loop starts at 1. Each stream is
		// decoded, and ISO-8859-1 maps every byte to one character, so PDF string syntax such as
		// "(Boston)" can be searched as text.
		for (int i = 1; i < reader.getXrefSize(); i++) {
			PdfObject object = reader.getPdfObject(i);
			if (object instanceof PRStream) {
				text.append(new String(PdfReader.getStreamBytes((PRStream) object), "ISO-8859-1"));
			}
		}
		return text.toString();
	}

	@Test
	public void viewReportWritesTheStoredFileAsItsType() throws Exception {
		assertEquals("%PDF sample", view("viewReport", "reportId", "901"));
		assertEquals("application/pdf", response.getContentType());
		assertEquals("inline; filename=report.pdf", response.getHeader("Content-Disposition"));
	}

	@Test
	public void viewReportExplainsAnUnknownTypeAndAMissingReport() throws Exception {
		// An empty id and an id with no stored report (999) both give the same message.
		assertEquals("Report/report unknown file type", view("viewReport", "reportId", "902"));
		assertEquals("Report/report id is empty", view("viewReport", "reportId", ""));
		assertEquals("Report/report id is empty", view("viewReport", "reportId", "999"));
	}

	@Test
	public void viewAttachmentWritesItsFile() throws Exception {
		assertEquals("Cuff leaks air.", view("viewAttachment", "attachmentId", "1"));
		assertEquals("application/txt", response.getContentType());
		assertEquals("inline; filename=note.txt", response.getHeader("Content-Disposition"));
	}

	@Test
	public void viewQIRFillsTheFormAndEmbedsTheAttachments() throws Exception {
		PdfReader reader = viewQIR("1");
		String content = content(reader);
		assertEquals(2, reader.getNumberOfPages());
		// No AcroForm fields remain, so the filled fields have been flattened into page content.
		assertTrue(reader.getAcroFields().getFields().isEmpty());
		// PDF literal strings sit in parentheses, and parentheses inside them are escaped with
		// backslashes. Entries without an opening parenthesis match only the end of a longer
		// string, and /ZaDb is the standard resource name of the ZapfDingbats font.
		for (String text : new String[] { "(1)", "(03/01/2024)", "(Carl Coordinator)", "(Care Coordinator)", "(VISN 1)", "(Boston)",
				"(Acme Health)", "(Monitor V.2)", "(SN-1)", "(PO-1)", "(Cuff leaks air.)", "Carl Coordinator: Works now.)",
				"/ZaDb", "(Appendix - Attachment\\(s\\))", ", note.txt)", "(Page 1 of 2)", "(Page 2 of 2)" }) {
			assertTrue(text, content.contains(text));
		}
		assertTrue(content.indexOf("Sent a new unit.") < content.indexOf("Replaced the cuff."));
		// An EmbeddedFiles entry in the catalog's Names dictionary shows that the attachments are
		// carried inside the PDF as files.
		assertNotNull(reader.getCatalog().getAsDict(PdfName.NAMES).get(PdfName.EMBEDDEDFILES));
	}

	@Test
	public void viewQIRMovesLongTextToAnAppendix() throws Exception {
		PdfReader reader = viewQIR("2");
		String content = content(reader);
		assertEquals(3, reader.getNumberOfPages());
		assertTrue(content.contains("(The text is too long for this field; it continues on an appendix page.)"));
		assertTrue(content.contains("(Appendix - Cause of Complaint\\(s\\))"));
		// There is no closing parenthesis here because the repeated text continues past this
		// prefix.
		assertTrue(content.contains("(Screen goes blank. Screen goes blank."));
		assertTrue(content.contains("(Page 3 of 3)"));
		// Splitting on the marker gives one more piece than there are markers, so
		// "a(None)b(None)c" yields 3 pieces and a count of 2.
		assertEquals(4, content.split("\\(None\\)").length - 1);
	}
}
