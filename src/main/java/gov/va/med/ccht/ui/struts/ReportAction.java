package gov.va.med.ccht.ui.struts;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import edu.emory.mathcs.backport.java.util.Collections;

import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.ccht.model.qir.QIRRemarks;
import gov.va.med.ccht.model.qir.QIRSimpleAttachment;
import gov.va.med.ccht.model.qir.QIRType;
import gov.va.med.ccht.model.qir.QIRVendorAction;
import gov.va.med.ccht.model.report.CompletedReport;
import gov.va.med.ccht.model.terminology.RegistrationReason;
import gov.va.med.ccht.service.common.SecurityService;
import gov.va.med.ccht.service.qir.QIRService;
import gov.va.med.ccht.service.report.StandardReportService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.model.lookup.SeverityType;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;
import gov.va.med.fw.util.date.TimeZoneUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * This class is action for use by the report viewer JSP to retrieve a report
 * and return a data stream of report in the appropriate
 * format specified by HTTP header.
 * 
 */
public class ReportAction extends AbstractAction {
  
  private static final long serialVersionUID = -6987221568427816449L;

  private final static String REPORT_ID = "reportId";

  private final static String ATTACHMENT_ID = "attachmentId";

  private final static String QIR_ID = "qirId";
  
  private final static String CONTENT_TYPE_APPLICATION_PDF = "application/pdf";

  private final static String CONTENT_TYPE_APPLICATION_CSV = "application/csv";

  private final static String CONTENT_TYPE_APPLICATION_RTF = "application/rtf";
  
  private final static String CONTENT_TYPE_APPLICATION_XLS = "application/x-excel";

  private static final String QIR_FORM = "VA0729.pdf";
  
  
  // Dependencies
  private StandardReportService standardReportService;

  private QIRService qirService;
  
  private SecurityService securityService;
  /**
   * The logger is transient and is not kept when the action is serialized.
   */
  protected transient Log logger = LogFactory.getLog(getClass());

  /**
   * This method is invoked if client requests to view a report.
   * 
   * @return String
   * @throws ServiceException
   * @throws IOException
   */
  public String viewReport() throws ServiceException, IOException {
    String reportId = getRequest().getParameter(REPORT_ID);
    // Get report from datastore.
    final CompletedReport compltReport = getCompletedReport(reportId);
    // A null report covers both a missing id and an id with no stored report. Both get the same
    // message.
    if (compltReport != null) {
      final byte[] buffer = compltReport.getReportFileContent();
      String fileType = null;
      if (compltReport.getFileType() != null) {
        fileType = compltReport.getFileType().getCode();
      }
      // Set one of the allowable content types and copy the report data to the
      // outputstream of the servlet response.
      if (compltReport.getFileType() != null) {
        if (StringUtils.equals(fileType, ReportExportedType.PDF.getCode())) {
          getServletResponse().setHeader("Content-Disposition",
              "inline; filename=report.pdf");
          writeReportToReponse(buffer, CONTENT_TYPE_APPLICATION_PDF,
              getServletResponse());
        } else if (StringUtils.equals(fileType, ReportExportedType.CSV
            .getCode())) {
          getServletResponse().setHeader("Content-Disposition",
              "inline; filename=report.csv");
          writeReportToReponse(buffer, CONTENT_TYPE_APPLICATION_CSV,
              getServletResponse());
        } else if (StringUtils.equals(fileType, ReportExportedType.RTF
            .getCode())) {
          getServletResponse().setHeader("Content-Disposition",
              "inline; filename=report.rtf");
          writeReportToReponse(buffer, CONTENT_TYPE_APPLICATION_RTF,
              getServletResponse());
        } else if (StringUtils.equals(fileType, ReportExportedType.XLS
            .getCode())) {
          getServletResponse().setHeader("Content-Disposition",
              "inline; filename=report.xls");
          writeReportToReponse(buffer, CONTENT_TYPE_APPLICATION_XLS,
              getServletResponse());
        } else {
          writeMessageToReponse("Report/report unknown file type " + fileType,
              getServletResponse());
        }
      } else {
        writeMessageToReponse("Report/report unknown file type",
            getServletResponse());
      }
    } else {
      writeMessageToReponse("Report/report id is empty", getServletResponse());
    }
    // Returning null means no view is rendered after the response is written here.
    return null;
  }

  public String viewAttachment() throws ServiceException, IOException {
    String attachmentId = getRequest().getParameter(ATTACHMENT_ID);

    if (StringUtils.isNotEmpty(attachmentId)) {
      // A non-numeric id makes Long.valueOf throw NumberFormatException.
      EntityKey<QIRAttachment> key = EntityKeyFactory.createEntityKey(Long
          .valueOf(attachmentId), QIRAttachment.class);
      QIRAttachment qirAttachment = this.getQirService().getQIRAttachment(key);

      if (qirAttachment != null) {
        String documentName = qirAttachment.getDocumentName();
        // The content type comes from the file extension: "scan.pdf" gives "application/pdf". A
        // name with no dot gives index 0, so the whole name is used.
        String fileType = documentName.substring(documentName
            .lastIndexOf(".") + 1);
        getServletResponse().setHeader("Content-Disposition",
            "inline; filename=" + documentName);
        writeReportToReponse(qirAttachment.getData(), "application/" + fileType,
            getServletResponse());
      }
    }
    return null;
  }
  /**
   * Retrieve the VA 0729 form from the classpath and populate it with the values in the QIR object
   * for the specified QIR ID. 
   * @return 
   * @throws ServiceException
   * @throws IOException
   * @throws DocumentException
   */
  public String viewQIR() throws ServiceException, IOException, DocumentException {
    
    String qirId = getRequest().getParameter(QIR_ID);

    if (StringUtils.isNotEmpty(qirId)) {
      EntityKey<QIR> key = EntityKeyFactory.createEntityKey(new Long(qirId), QIR.class);
      QIR qir = this.getQirService().getQIR(key);

      if (qir != null) {
        QIRType type = qir.getQirType();
        ClassPathResource resource = new ClassPathResource(QIR_FORM);        
        PdfReader reader = new PdfReader(resource.getURL());
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PdfStamper stamper = new PdfStamper(reader, output);
        // if flag is 'true' the form will be read-only, otherwise read-write
        stamper.setFormFlattening(true);
        AcroFields form = stamper.getAcroFields();
        HashMap<String,String> fields = form.getFields();
        Set<String> keys = fields.keySet();
        
        StringBuffer actionText = new StringBuffer();
        StringBuffer complaintText = new StringBuffer();
        StringBuffer remarkText = new StringBuffer();
        
        // Template fields are found by their current value, not their name. The VA 0729 form ships
        // with placeholder text such as "serial_no" in each field, and matching ignores case. Only
        // the checkbox lines below match on the field name.
        for (String field : keys) {
          String fvalue = form.getField(field);
          if (StringUtils.equalsIgnoreCase(fvalue, "orig_role")) {
            
            //Set the person submitting the QIR's role (registration reason)
            User user = getSecurityService().getUser(qir.getCreatedBy().getChangeUser());
            RegistrationReason reason = user != null ? user.getRegistrationReason() : null;
            form.setField(field, reason != null ? reason.getName() : "None");
            
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "serial_no")) {
            form.setField(field, qir.getSerialNumber());
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "contract_no")) {
            form.setField(field, qir.getPurchaseOrderNumber());
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "orig_visn")) {
            form.setField(field, qir.getVisn() != null ? qir.getVisn().getName() : "");
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "orig_facility")) {
            form.setField(field, qir.getFacility() != null ? qir.getFacility().getName() :"");
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "orig_name")) {
            form.setField(field, qir.getSubmittedByName());
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "model_no")) {
            String model = qir.getDeviceType() != null ? qir.getDeviceType().getName() : "";
            // A device name such as "Version 2" is shortened to "V.2".
            form.setField(field, StringUtils.replace(model, "Version ", "V."));
          }
          // The type checkbox fields are matched by name. A box is set to "1" only when its field
          // matches the QIR type code.
          if (type != null) {
            if (StringUtils.equalsIgnoreCase(field, "F[0].Page_1[0].Field8[0]") && StringUtils.equalsIgnoreCase(type.getCode(), "1")) {
              form.setField(field, "1");
            }
            if (StringUtils.equalsIgnoreCase(field, "F[0].Page_1[0].Field9[0]") && StringUtils.equalsIgnoreCase(type.getCode(), "2")) {
              form.setField(field, "1");
            }
            if (StringUtils.equalsIgnoreCase(field, "F[0].Page_1[0].Fierld10[0]") && StringUtils.equalsIgnoreCase(type.getCode(), "3")) {
              form.setField(field, "1");
            }
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "vendor")) {
            form.setField(field, qir.getVendor() != null ? qir.getVendor().getName() : "");
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "mm/dd/yyyy")) {
            // A new formatter is built on each use because SimpleDateFormat is not thread-safe.
            DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            form.setField(field, formatter.format(qir.getCreatedOn()));
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "tn")) {
            form.setField(field, String.valueOf(qir.getId()));
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "vendor_action")) {
            // The buffer is reset so the appendix check after the loop sees only this text. If the
            // form has the same placeholder twice, the text is not duplicated.
            actionText = new StringBuffer();
            List<QIRVendorAction> actions = new ArrayList<QIRVendorAction>(qir.getVendorActions());
            // The list is in the reverse of QIRVendorAction's natural ordering. A copy is sorted
            // so the QIR's own set is left as it is.
            Collections.sort(actions, Collections.reverseOrder());
            for (QIRVendorAction action : actions) {
              actionText.append(TimeZoneUtils.convertDateToTimeZone(action.getDate(), TimeZone.getDefault())).append(", ")
              .append(action.getSubmittedByName()).append(": ").append(action.getAction()).append("\n");
            }
            // Include if there are no vendor actions.
            if (actions.isEmpty()) {
              actionText.append("None");
            }
            
            // If there is text, and it will fit on the form, write to page. Otherwise, flag for appendix.
            if (actionText.toString().length() <= 1500) {
              form.setField(field, actionText.toString());
            }
            else {
              form.setField(field, getText("field.data.overflown"));
            }
          }
          
          if (StringUtils.equalsIgnoreCase(fvalue, "cause_complaint")) {
            // complaintText is appended to, not reset, before it is written to the field.
            complaintText.append(qir.getComplaint() != null ? qir.getComplaint() : "");
            
            // If there is text, and it will fit on the form, write to page. Otherwise, flag for appendix.
            if (complaintText.length() <= 1500 ){
              form.setField(field, complaintText.toString());
            }
            else {
              form.setField(field, getText("field.data.overflown"));
            }
          }
          if (StringUtils.equalsIgnoreCase(fvalue, "rec_remarks")) {
            remarkText = new StringBuffer();
            List<QIRRemarks> remarks = new ArrayList<QIRRemarks>(qir.getRemarks());
            // The list is in the reverse of QIRRemarks' natural ordering. A copy is sorted so the
            // QIR's own set is left as it is.
            Collections.sort(remarks, Collections.reverseOrder());
            for (QIRRemarks remark: remarks) {
              remarkText.append(TimeZoneUtils.convertDateToTimeZone(remark.getDate(), TimeZone.getDefault())).append(", ")
              .append(remark.getSubmittedByName()).append(": ").append(remark.getRemarks()).append("\n");
            }
            // Include if there are no remarks.
            if (remarks.isEmpty()) {
              remarkText.append("None");
            }
            
            // If there is text, and it will fit on the form, write to page. Otherwise, flag for appendix.
            if (remarkText.length() <= 1500){
              form.setField(field, remarkText.toString());
            } 
            else {
              form.setField(field, getText("field.data.overflown"));
            }
          }
        }
        
        // List the attachments on an appendix page.
        Set<QIRSimpleAttachment> attachments = qir.getAttachments();
        StringBuffer info = new StringBuffer();
        for (QIRSimpleAttachment attachment : attachments) {
          info.append(TimeZoneUtils.convertDateToTimeZone(attachment.getCreatedOnWithTimeZone().getDate(), TimeZone.getDefault())).append(", ")
          .append(attachment.getDocumentName()).append("\n");
        }
        // Write none if there are no attachments
        if(attachments.isEmpty()) {
          info.append("None");
        }
        // The attachments appendix is always added, with "None" when the set is empty. The
        // appendices follow in this order: attachments, complaint, vendor actions, remarks.
        this.addAppendix("Attachment(s)", info.toString(), stamper, reader);
        
        // Add appendices for text fields if the text is too long to fit on the form.
        if (complaintText.length() > 1500) {
          this.addAppendix("Cause of Complaint(s)", complaintText.toString(), stamper, reader);
        }
        if (actionText.length() > 1500) {  
          this.addAppendix("Vendor Action(s)", actionText.toString(), stamper, reader);
        }
        if (remarkText.length() > 1500) {
          this.addAppendix("Remark(s)", remarkText.toString(), stamper, reader);
        }
       
        // The stamper must be closed before output is read. Closing writes the stamped, flattened
        // PDF into output, and the appendix pages are then part of it.
        stamper.close();
        reader.close();
        output.flush();
        String formName = qir.getId()+".pdf";
        
        // Prepare the report to be outputted by the servlet response.
        getServletResponse().setHeader("Content-Disposition",
            "inline; filename="+formName);
        // Page numbers are added in a second pass because the total page count is known only after
        // the appendices are inserted.
        writeReportToReponse(this.addPageNumber(output, qir).toByteArray(), 
            CONTENT_TYPE_APPLICATION_PDF, getServletResponse());
        
      }
      
    }
    return null;
  }

  /**
   * Add the text on new pages at the end of the document, under a titled header.
   * @param title
   * @param text
   * @param stamper
   * @param reader
   * @throws DocumentException
   */
  private void addAppendix(String title, String text, PdfStamper stamper, PdfReader reader) throws DocumentException {
    // No canvas is set yet. A new one is set for each inserted page, and go() continues the same
    // text from where the last page stopped.
    ColumnText ct = new ColumnText(null);
    ct.addElement(new Paragraph(24, text, FontFactory.getFont(FontFactory.HELVETICA, 10)));
    // i starts at the last page, so each pass inserts a new page after everything written so far.
    int i  = reader.getNumberOfPages();
    // Load up a new page and set the content.
    do {
      i++;
      
      // Add the page at the end of the pdf file.
      stamper.insertPage(i, reader.getPageSize(1));
      
      // Add the header for the information page.
      getHeaderTable(title).writeSelectedRows(
          0, -1, 34, 780, stamper.getOverContent(i));
      
      ct.setCanvas(stamper.getOverContent(i));
      
      // The borders for the information text.
      ct.setSimpleColumn(36, 36, 559, 760);
      
    } while (ColumnText.hasMoreText(ct.go()));
  }
  
  /**
   * Add the page numbers and attachments to the PDF string.
   * @param output the current output stream
   * @param qir the QIR file being rendered as PDF
   * @return the updated output stream
   * @throws IOException
   * @throws DocumentException
   * @throws ServiceException 
   */
  private ByteArrayOutputStream addPageNumber(ByteArrayOutputStream output, QIR qir) throws IOException, DocumentException, ServiceException {
    // Create a pdf document
    PdfReader reader = new PdfReader(output.toByteArray());

    int pages = reader.getNumberOfPages();  
    Document document = new Document();
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    PdfCopy copy = new PdfCopy(document, result);
    document.open();

    // i is incremented inside getImportedPage because imported pages are numbered from 1. With 5
    // pages the stamps read "Page 1 of 5" to "Page 5 of 5".
    for (int i = 0; i < pages; ) {
        PdfImportedPage page = copy.getImportedPage(reader, ++i);
        PdfCopy.PageStamp stamp = copy.createPageStamp(page); 
        // The number is drawn right-aligned to x=580.5 at y=28, below the bottom edge (y=36) of
        // the appendix text column.
        ColumnText.showTextAligned(stamp.getUnderContent(), Element.ALIGN_RIGHT,
            new Phrase(String.format("Page %d of %d", i, pages), FontFactory.getFont(FontFactory.HELVETICA, 8)),
            580.5f, 28, 0);
        // alterContents() must run before addPage(), or the stamp is not written onto the copied
        // page.
        stamp.alterContents();
        copy.addPage(page);
    }
    
    // Now add the attachments
    Set<QIRSimpleAttachment> attachments = qir.getAttachments();
    // Each attachment is loaded again through the service to get its data, then embedded in the
    // PDF as a file attachment.
    for(QIRSimpleAttachment attachment : attachments) {
      EntityKey<QIRAttachment> id = EntityKeyFactory.createEntityKey(attachment.getId(), QIRAttachment.class);
      QIRAttachment qirAttachment = this.getQirService().getQIRAttachment(id);
      PdfFileSpecification fs = PdfFileSpecification.fileEmbedded(copy, null, qirAttachment.getDocumentName(), qirAttachment.getData());
      copy.addFileAttachment(fs);  
    }

    // The copy must be closed before result holds the finished PDF.
    copy.close();
    document.close();
    
    result.close();
    
    return result;
    
  }
  
  /**
   * Create a header table for an information page.
   * Format the headers.
   * @param title
   * @return
   */
  private PdfPTable getHeaderTable(String title) {
    // One column, locked at 527 points wide, so writeSelectedRows can place it at a set position
    // without a document layout.
    PdfPTable table = new PdfPTable(1);
    table.setTotalWidth(527);
    table.setLockedWidth(true);
    table.getDefaultCell().setFixedHeight(20);
    table.getDefaultCell().setBorder(Rectangle.BOTTOM);
    table.addCell(new Phrase("Appendix - "+title, FontFactory.getFont(FontFactory.HELVETICA, 10)));
    return table;
  }

  public Log getLogger() {
    return logger;
  }

  public void setLogger(Log logger) {
    this.logger = logger;
  }

  /**
   * Gets the principal of the logged in user.
   * 
   * @return UserPrincipal The user principal, or null if there is no security context.
   */
  protected UserPrincipal getLoggedInUser() {
    // TODO review use of SecurityContextHelper
    SecurityContext securityContext = SecurityContextHelper
        .getSecurityContext();
    // Returns null when no security context is bound to the current thread.
    return securityContext != null ? securityContext.getUserPrincipal() : null;
  }

  /**
   * Retrieve completed report object
   */
  protected CompletedReport getCompletedReport(String reportId)
      throws ServiceException  {

    if (StringUtils.isNotEmpty(reportId)) {
      // A non-numeric id throws NumberFormatException. An empty or null id returns null without
      // calling the service.
      EntityKey<CompletedReport> key = EntityKeyFactory.createEntityKey(new Long(reportId), CompletedReport.class);
      return this.getStandardReportService().getCompletedReport(key);
    }
    return null;
  }

  /**
   * Returns HttpservletRequest session.
   */
  public HttpSession getHttpSession() {
    return getRequest().getSession();
  }

  /**
   * This method is called in case of any exception.
   * This is overridden in subclasses to record
   * errors, write to log files, etc.
   * 
   * @param exception
   */
  protected void handleException(final Exception exception, final Object producer) {
    // This delegates with no message, so the final overload gets ERROR severity.
    handleException(null, exception, producer);
  }

  /**
   * This method provides a hook for subclasses to implement exception handling
   * logic, if necessary.
   * 
   * @param message
   * @param exception
   * @param producer
   */
  protected void handleException(final String message,
      final Exception exception, final Object producer) {
    handleException(message, exception, producer, SeverityType.ERROR);
  }

  /**
   * This method provides a hook for subclasses to implement exception handling
   * logic, if necessary.
   * 
   * @param message
   * @param exception
   * @param producer
   * @param severity
   */
  protected void handleException(final String message,
      final Exception exception, final Object producer,
      final SeverityType severity) {

  }

  /**
   * Convenience method for writing out the report stream to HTTP response.
   * 
   * @param buffer
   * @param contentType
   * @param response
   * @throws IOException
   */
  protected void writeReportToReponse(final byte[] buffer,
      final String contentType, final HttpServletResponse response)
      throws IOException {
    // Set the HttpServletResponse content type
    response.setContentType(contentType);
    final OutputStream outStream = response.getOutputStream();
    outStream.write(buffer);
    // Closing the stream ends the response, so only one body can be written per request.
    outStream.close();
  }

  /**
   * @param msg
   * @param response
   * @throws IOException
   */
  private void writeMessageToReponse(String msg, HttpServletResponse response)
      throws IOException {

    PrintWriter writer = response.getWriter();
    writer.write(msg);
    writer.close();
  }

  /**
   * Perform initialization operations required after all property set actions
   * are processed.
   * 
   * @throws Exception
   */
  public void afterPropertiesSet() throws Exception {
    // None
  }
  
  /**
   * @return {@link StandardReportService}
   */
  public StandardReportService getStandardReportService() {
    return standardReportService;
  }

  /**
   * @param standardReportService
   */
  public void setStandardReportService(
      StandardReportService standardReportService) {
    this.standardReportService = standardReportService;
  }

  public QIRService getQirService() {
    return qirService;
  }

  public void setQirService(QIRService qirService) {
    this.qirService = qirService;
  }

  public void setSecurityService(SecurityService securityService) {
    this.securityService = securityService;
  }

  public SecurityService getSecurityService() {
    return securityService;
  }
}
