/*
 * Checked base of the jsql errors, carrying only a message.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

public class JSQLException extends Exception {

	public JSQLException(String message) {
		super(message);
	}
}
