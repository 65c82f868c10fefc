package com.hp.ov.activator.inventorybuilder.data;

import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWIntermediateParameters;

/**
 * One link of a linked search: the bean searched and the key that links it
 */
public interface LinkedSearchParameterWrapper {

	public String getBeanName();

	public String getKeyName();

	public boolean isAdvanced();

	public String getPointedField();

	/**
	 * The parameters of this link, which hold only the advanced and pointedField keys.
	 */
	public LinkedSPWIntermediateParameters getModifyingParameters();
}
