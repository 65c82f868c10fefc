package com.hp.ov.activator.inventorybuilder.data.parameters.types;

/**
 * A condition that narrows a search: its sql is and-ed to the where
 */
public interface FilterBean {

	public String getSql();
}
