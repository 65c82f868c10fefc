package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPreMod;

/**
 * SQL Modifier that transforms select sql sentence into count(*).
 * For example it is used when the number of rows p1 has is being calculated. The select sentence can be something like "SELECT p2 FROM p1,p2",
 * this modifier will transform it to the presence query "select count(*) from p1,p2"
 * 
 */
public class CountPreMod implements SelectJSQLStatementPreMod {
	
	/**
	 * From and where pass through unchanged so bound parameters keep their positions.
	 */
	public String getFrom(String froms, String where) {
		return froms;
	}

	/**
	 * The original select list is discarded, so the from and where clauses alone decide the row
	 * count.
	 */
	public String getSelect(String selects, String froms) {
		return "count(*)";
	}

	public String getWhere(String where, String froms) {
		return where;
	}

}
