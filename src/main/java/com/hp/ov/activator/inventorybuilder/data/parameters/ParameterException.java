/*
 * Checked error for an operation parameter of bad key or type.
 */
package com.hp.ov.activator.inventorybuilder.data.parameters;

public class ParameterException extends Exception {

	public ParameterException(String message) {
		super(message);
	}
}
