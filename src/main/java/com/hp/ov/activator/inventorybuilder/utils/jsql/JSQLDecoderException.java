/*
 * JSQLException that JSQLFactory raises when a jsql file's stream fails.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

public class JSQLDecoderException extends JSQLException {

	public JSQLDecoderException(String message) {
		super(message);
	}
}
