package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * A delete sentence, run by executeUpdate
 */
public class GeIbDeleteJSQLStatement extends JSQLStatement {

	public GeIbDeleteJSQLStatement(String sql_sentence) {
		super(sql_sentence);
	}
}
