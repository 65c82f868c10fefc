package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * An update sentence, run by executeUpdate
 */
public class GeIbUpdateJSQLStatement extends JSQLStatement {

	public GeIbUpdateJSQLStatement(String sql_sentence) {
		super(sql_sentence);
	}
}
