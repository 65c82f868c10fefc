package com.hp.ov.activator.inventorybuilder.data.parameters.types;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

/**
 * A condition that narrows a search: its sql is and-ed to the where, and its value binds the
 * marker of that sql
 */
public interface FilterBean {

	public String getSql();

	public QueryData getValue();
}
