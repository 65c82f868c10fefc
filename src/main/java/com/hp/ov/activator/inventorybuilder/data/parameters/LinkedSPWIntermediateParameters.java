/*
 * Holds the operation parameters of one link in a map that takes only two entries: "advanced" with
 * a Boolean and "pointedField" with a String. Each entry, whether put directly or copied from a
 * map, passes through put, so a wrong key or value type raises ParameterException.
 */
package com.hp.ov.activator.inventorybuilder.data.parameters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Operation parameters of a link of a linked search
 */
public class LinkedSPWIntermediateParameters {

	private static final String ADVANCED = "advanced";
	private static final String POINTED_FIELD = "pointedField";

	private Map parameters = new HashMap();

	public LinkedSPWIntermediateParameters() {
	}

	/**
	 * Keys are turned into strings with String.valueOf, so a non-string key such as 1 is checked
	 * as "1" and refused.
	 */
	public LinkedSPWIntermediateParameters(Map map) throws ParameterException {
		Iterator entries = map.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry entry = (Map.Entry) entries.next();
			put(String.valueOf(entry.getKey()), entry.getValue());
		}
	}

	public void put(String key, Object value) throws ParameterException {
		if (!(ADVANCED.equals(key) && value instanceof Boolean) && !(POINTED_FIELD.equals(key) && value instanceof String)) {
			throw new ParameterException("Bad operation parameter " + key + " = " + value);
		}
		parameters.put(key, value);
	}

	public boolean isAdvanced() {
		return Boolean.TRUE.equals(parameters.get(ADVANCED));
	}

	public String getPointedField() {
		return (String) parameters.get(POINTED_FIELD);
	}

	public String toString() {
		return parameters.toString();
	}
}
