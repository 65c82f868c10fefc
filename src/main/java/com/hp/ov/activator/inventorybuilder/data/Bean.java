package com.hp.ov.activator.inventorybuilder.data;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * One row of a search: its field values by name
 */
public class Bean {

	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Field names are kept as given, so get must use exactly the name that was set.
	 */
	private Map fields = new HashMap();

	/**
	 * null for a field never set and for one set to null.
	 */
	public Object get(String field) {
		return fields.get(field);
	}

	public void set(String field, Object value) {
		fields.put(field, value);
	}
}
