package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * Changes the parts of a select before its sql is built
 */
public interface SelectJSQLStatementPreMod {

	/**
	 * Each method returns the new text of its first argument; the second is another part of the
	 * same select.
	 */
	public String getSelect(String select, String from);

	public String getFrom(String from, String where);

	public String getWhere(String where, String from);
}
