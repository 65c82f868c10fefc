package com.hp.ov.activator.inventorybuilder.data.parameters.types;

public class FilterBean_Like implements FilterBean{
	
	private String showfieldexp;

	private String regexp;
	
	
	public FilterBean_Like(String showfieldexp, String regexp) {
		super();
		this.showfieldexp = showfieldexp;
		this.regexp = regexp;
	}

	public String getShowfieldexp() {
		return showfieldexp;
	}

	public void setShowfieldexp(String showfieldexp) {
		this.showfieldexp = showfieldexp;
	}

	public String getRegexp() {
		return regexp;
	}

	public void setRegexp(String regexp) {
		this.regexp = regexp;
	}
	
	public String getSql(){
		//WARNING: This field is mapped withour any validation. Maybe it isn't the correct order for the table specified by the 'select' operation and maybe user-intruders can inject sql code as he/she wants 
		//TODO: Validate fields
		return showfieldexp+" like "+regexp;
	}
	
}
