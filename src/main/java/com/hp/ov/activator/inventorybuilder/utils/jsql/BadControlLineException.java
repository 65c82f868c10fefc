/*
 * JSQLException raised when a control line's arguments cannot be parsed.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

public class BadControlLineException extends JSQLException {

	public BadControlLineException(String message) {
		super(message);
	}
}
