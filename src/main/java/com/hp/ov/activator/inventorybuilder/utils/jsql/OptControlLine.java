/*
 * Checks that an @opt line's argument is exactly distinct or unique, and turns it into the
 * matching pre mod that rewrites the select parts. Its key is the name alone, so any two opt lines
 * compare equal.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.DistinctPreMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.UniquePreMod;

/**
 * "@opt: distinct" or "@opt: unique": one select option a statement
 */
public class OptControlLine extends ControlLine {

	private static final String NAME = "opt";
	private static final String DISTINCT = "distinct";
	private static final String UNIQUE = "unique";

	public OptControlLine(ControlLine cl) throws BadControlLineException {
		super(cl.getName(), cl.getArgs());
		if (!args.equals(DISTINCT) && !args.equals(UNIQUE)) {
			throw new BadControlLineException("Bad opt control line: " + cl);
		}
	}

	public static boolean isAnOptControlLine(ControlLine cl) {
		return cl.getName().equals(NAME);
	}

	/**
	 * Any argument other than distinct gives UniquePreMod, and the constructor's check leaves
	 * unique as the only other one.
	 */
	public SelectJSQLStatementPreMod getPreMod() {
		return args.equals(DISTINCT) ? new DistinctPreMod() : new UniquePreMod();
	}

	protected Object getKey() {
		return name;
	}

	public OptControlLine copy() {
		return (OptControlLine) super.copy();
	}
}
