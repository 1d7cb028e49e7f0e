package gov.va.med.ccht.ui.common;

/**
 * The outcome of a controller request, e.g. "SUCCESS" or "ERROR", with a message for the user.
 */
public class ControllerResult {
	private String result;
	private String message;
	/**
	 * The message stays null.
	 */
	public ControllerResult(String result) {
		this.result = result;
	}
	public ControllerResult(String result, String message) {
		this.result = result;
		this.message = message;
	}
	public String getResult() {
		return result;
	}
	public String getMessage() {
		return message;
	}
}
