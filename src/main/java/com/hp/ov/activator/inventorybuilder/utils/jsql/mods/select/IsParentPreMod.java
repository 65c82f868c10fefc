package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.JSQLException;
import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPreMod;

import java.text.MessageFormat;
import java.util.List;

/**
 * SQL modifier that modifies the select part of the jsql query and returns only the isParent__ column from the table being aliased
 * 
 */
public class IsParentPreMod implements SelectJSQLStatementPreMod {
	
    //data
	private String alias;

	/**
	 * A null alias list fails fast. Only the first alias names the table whose isParent__ column
	 * is read.
	 */
	public IsParentPreMod (List<String> from_aliases, String line) throws JSQLException {
		if ( from_aliases == null ) {
			throw new JSQLException ( MessageFormat.format("ERROR trying to select isParent__ column. Missing mandatory @alias controlLine {0} in the JSQL ", line ) );
		}
		alias = from_aliases.get(0);
	}

	public String getFrom(String froms, String where) {
		return froms;
	}

	public String getSelect(String selects, String froms) {
		return alias + ".isParent__";
	}

	public String getWhere(String where, String froms) {
		return where;
	}

}
