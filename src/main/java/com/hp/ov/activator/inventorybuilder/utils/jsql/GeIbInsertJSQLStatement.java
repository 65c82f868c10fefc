package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * An insert sentence, run by executeUpdate
 */
public class GeIbInsertJSQLStatement extends JSQLStatement {

	public GeIbInsertJSQLStatement(String sql_sentence) {
		super(sql_sentence);
	}
}
