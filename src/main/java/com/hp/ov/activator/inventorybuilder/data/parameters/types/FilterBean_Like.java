/*
 * Builds a SQL LIKE condition for one column, keeping the column name in the SQL text and
 * supplying the pattern separately as query data.
 */
package com.hp.ov.activator.inventorybuilder.data.parameters.types;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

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
		//The field must be a column name; the pattern is bound to the marker, never put in the sql
		if (!showfieldexp.matches("[\\w.$#]+")) {
			throw new IllegalArgumentException("Not a field: " + showfieldexp);
		}
		return showfieldexp+" like ?";
	}

	public QueryData getValue(){
		return new QDString(regexp);
	}
	
}
