package gov.va.med.fw.util;

/**
 * The string helpers of commons-lang under the framework's name.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {
}
