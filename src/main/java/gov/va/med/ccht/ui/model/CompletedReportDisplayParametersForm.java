package gov.va.med.ccht.ui.model;

import gov.va.med.fw.ui.model.Form;

import java.util.Date;

/**
 * Display and filter parameters for the list of completed reports.
 * 
 * 
 */
public class CompletedReportDisplayParametersForm
extends Form
{
  // if the user wants to look at just a specific report.
  private String specificReportID;
  
  /**
   * Every filter starts null. No setter trims, validates or rejects a value, so an empty or null
   * filter passes through unchanged to whatever reads it.
   */
  private String filterType;
  private String filterID;
  private String filterTitle;
  private String filterFormat;
  private String filterFileType;
  private String filterSubmittedBy;
  /**
   * Stored as free text. The accepted before/after values are not checked here.
   */
  private String filterDateRunBeforeOrAfter;
  /**
   * The Date is stored by reference. Changing that Date object afterwards changes this filter too.
   */
  private Date filterDateRun;
  /**
   * The hour and minute are kept as strings apart from filterDateRun. They are not parsed,
   * range-checked or merged into the date here.
   */
  private String filterDateRunHour;
  private String filterDateRunMinute;
  /**
   * The property names follow the getter and setter spelling "Exprationdate". Renaming these
   * changes the bean property names that anything binding by name relies on.
   */
  private String filterExprationDateBeforeOrAfter;
  /**
   * Stored by reference, like filterDateRun.
   */
  private Date filterExprationDate;

  // The current page index (for pagination of a long list).
  private int pageIndex;
  // The number of items to display per page.
  private int itemsPerPage;
  
  /**
   * @return Returns the filterType.
   */
  public String getFilterType()
  {
    return this.filterType;
  }
  /**
   * @param filterType The filterType to set.
   */
  public void setFilterType(String filterType)
  {
    this.filterType = filterType;
  }
  /**
   * @return Returns the filterID.
   */
  public String getFilterID()
  {
    return this.filterID;
  }
  /**
   * @param filterID The filterID to set.
   */
  public void setFilterID(String filterID)
  {
    this.filterID = filterID;
  }
  /**
   * @return Returns the filterTitle.
   */
  public String getFilterTitle()
  {
    return this.filterTitle;
  }
  /**
   * @param filterTitle The filterTitle to set.
   */
  public void setFilterTitle(String filterTitle)
  {
    this.filterTitle = filterTitle;
  }
  /**
   * @return Returns the filterFormat.
   */
  public String getFilterFormat()
  {
    return this.filterFormat;
  }
  /**
   * @param filterFormat The filterFormat to set.
   */
  public void setFilterFormat(String filterFormat)
  {
    this.filterFormat = filterFormat;
  }
  /**
   * @return Returns the filterFileType.
   */
  public String getFilterFileType()
  {
    return this.filterFileType;
  }
  /**
   * @param filterFileType The filterFileType to set.
   */
  public void setFilterFileType(String filterFileType)
  {
    this.filterFileType = filterFileType;
  }
  /**
   * @return Returns the pageIndex.
   */
  public int getPageIndex()
  {
    // Defaults to 0. The setter does not fix whether paging starts at zero or one.
    return this.pageIndex;
  }
  /**
   * @param pageIndex The pageIndex to set.
   */
  public void setPageIndex(int pageIndex)
  {
    // Any int is accepted, including negative values. Nothing here keeps it within the number of
    // pages.
    this.pageIndex = pageIndex;
  }
  /**
   * @return Returns the itemsPerPage.
   */
  public int getItemsPerPage()
  {
    // Defaults to 0 until set, so a reader must cope with zero items per page.
    return this.itemsPerPage;
  }
  /**
   * @param itemsPerPage The itemsPerPage to set.
   */
  public void setItemsPerPage(int itemsPerPage)
  {
    // Any int is accepted, including zero and negative values.
    this.itemsPerPage = itemsPerPage;
  }
  /**
   * @return Returns the filterDateRunHour.
   */
  public String getFilterDateRunHour()
  {
    return this.filterDateRunHour;
  }
  /**
   * @param filterDateRunHour The filterDateRunHour to set.
   */
  public void setFilterDateRunHour(String filterDateRunHour)
  {
    this.filterDateRunHour = filterDateRunHour;
  }
  /**
   * @return Returns the filterDateRunMinute.
   */
  public String getFilterDateRunMinute()
  {
    return this.filterDateRunMinute;
  }
  /**
   * @param filterDateRunMinute The filterDateRunMinute to set.
   */
  public void setFilterDateRunMinute(String filterDateRunMinute)
  {
    this.filterDateRunMinute = filterDateRunMinute;
  }
  /**
   * @return Returns the filterExprationDate.
   */
  public Date getFilterExprationDate()
  {
    return this.filterExprationDate;
  }
  /**
   * @param filterExprationDate The filterExprationDate to set.
   */
  public void setFilterExprationDate(Date filterExprationDate)
  {
    this.filterExprationDate = filterExprationDate;
  }
  /**
   * @return Returns the filterDateRun.
   */
  public Date getFilterDateRun()
  {
    return this.filterDateRun;
  }
  /**
   * @param filterDateRun The filterDateRun to set.
   */
  public void setFilterDateRun(Date filterDateRun)
  {
    this.filterDateRun = filterDateRun;
  }
  /**
   * @return Returns the filterDateRunBeforeOrAfter.
   */
  public String getFilterDateRunBeforeOrAfter()
  {
    return this.filterDateRunBeforeOrAfter;
  }
  /**
   * @param filterDateRunBeforeOrAfter The filterDateRunBeforeOrAfter to set.
   */
  public void setFilterDateRunBeforeOrAfter(String filterDateRunBeforeOrAfter)
  {
    this.filterDateRunBeforeOrAfter = filterDateRunBeforeOrAfter;
  }
  /**
   * @return Returns the filterExprationDateBeforeOrAfter.
   */
  public String getFilterExprationDateBeforeOrAfter()
  {
    return this.filterExprationDateBeforeOrAfter;
  }
  /**
   * @param filterExprationDateBeforeOrAfter The filterExprationDateBeforeOrAfter to set.
   */
  public void setFilterExprationDateBeforeOrAfter(String filterExprationDateBeforeOrAfter)
  {
    this.filterExprationDateBeforeOrAfter = filterExprationDateBeforeOrAfter;
  }
  /**
   * @return Returns the filterSubmittedBy.
   */
  public String getFilterSubmittedBy()
  {
    return this.filterSubmittedBy;
  }
  /**
   * @param filterSubmittedBy The filterSubmittedBy to set.
   */
  public void setFilterSubmittedBy(String filterSubmittedBy)
  {
    this.filterSubmittedBy = filterSubmittedBy;
  }
  /**
   * @return Returns the specificReportID.
   */
  public String getSpecificReportID()
  {
    // Independent of the filter fields. Setting a specific report does not clear the filters.
    return this.specificReportID;
  }
  /**
   * @param specificReportID The specificReportID to set.
   */
  public void setSpecificReportID(String specificReportID)
  {
    this.specificReportID = specificReportID;
  }  
}
