/*
 * Signals a control line whose keyword is not known, such as "@colour".
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

public class UnknownControlLineException extends JSQLException {

	public UnknownControlLineException(String message) {
		super(message);
	}
}
