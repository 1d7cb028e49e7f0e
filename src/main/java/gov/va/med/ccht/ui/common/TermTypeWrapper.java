package gov.va.med.ccht.ui.common;

import java.util.List;

/**
 * A simple class that wraps up a list of TermType objects, giving the list a descriptive
 * name and an associated variable name.
 * 
 * 
 */
public class TermTypeWrapper {
	private String termName;
	private String varName;
	private String callUID;
	/**
	 * The list is stored as given, not copied, so the caller's later changes to it show through
	 * here.
	 */
	private List terms;
	
	/**
	 * Leaves every field null until a setter runs.
	 */
	public TermTypeWrapper(){}

	public TermTypeWrapper(String termName, String varName, List terms){
		this.termName = termName;
		this.varName = varName;
		this.terms = terms;
	}
	/**
	 * Delegates so the shared fields are set in one place. The three-argument form leaves callUID
	 * null.
	 */
	public TermTypeWrapper(String termName, String varName, String callUID, List terms){
		this(termName,varName,terms);
		this.callUID = callUID;
	}
	public String getVarName(){
		return varName;
	}
	public void setVarName(String varName){
		this.varName = varName;
	}
	public String getTermName(){
		return termName;
	}
	public List getTerms(){
		return terms;
	}
	public void setTermName(String termName){
		this.termName = termName;
	}
	public void setTerms(List terms){
		this.terms = terms;
	}
	public String getCallUID() {
		return callUID;
	}
	public void setCallUID(String callUID) {
		this.callUID = callUID;
	}
}
