package com.hp.ov.activator.inventorybuilder.data.parameters;

import java.util.Map;

/**
 * Operation parameters of the last link of a linked search
 */
public class LinkedSPWParameters extends LinkedSPWIntermediateParameters {

	public LinkedSPWParameters() {
	}

	/**
	 * The last link takes the same two keys as any other link.
	 */
	public LinkedSPWParameters(Map map) throws ParameterException {
		super(map);
	}
}
