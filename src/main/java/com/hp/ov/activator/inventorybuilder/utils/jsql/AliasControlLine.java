/*
 * Parses an @alias line into its list of table aliases, split at the commas and trimmed, and
 * refuses an empty alias. Its key is the name alone, so any two alias lines compare equal,
 * whatever aliases they list.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import java.util.Arrays;
import java.util.List;

/**
 * "@alias: a[,b...]": the aliases of the tables in the from part
 */
public class AliasControlLine extends ControlLine {

	private static final String NAME = "alias";

	private List<String> from_aliases;

	public AliasControlLine(ControlLine cl) throws BadControlLineException {
		super(cl.getName(), cl.getArgs());
		from_aliases = Arrays.asList(splitArgs());
	}

	public static boolean isAnAliasControlLine(ControlLine cl) {
		return cl.getName().equals(NAME);
	}

	public List<String> getFrom_aliases() {
		return from_aliases;
	}

	protected Object getKey() {
		return name;
	}

	public AliasControlLine copy() {
		return (AliasControlLine) super.copy();
	}
}
