/*
 * Parses an @mapfield line into exactly two parts, a result column and the bean field it is stored
 * under; one or three parts raise BadControlLineException. Its key is the upper-cased column, so
 * "id,a" and "ID,b" compare equal, since both map the same column.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * "@mapfield: COLUMN,field": the result column (case ignored) is stored in the bean under field
 */
public class MapFieldControlLine extends ControlLine {

	private static final String NAME = "mapfield";

	private String column;
	private String field;

	public MapFieldControlLine(ControlLine cl) throws BadControlLineException {
		super(cl.getName(), cl.getArgs());
		String[] parts = splitArgs();
		if (parts.length != 2) {
			throw new BadControlLineException("Bad mapfield control line: " + cl);
		}
		column = parts[0];
		field = parts[1];
	}

	public static boolean isAMapFieldControlLine(ControlLine cl) {
		return cl.getName().equals(NAME);
	}

	public String getColumn() {
		return column;
	}

	public String getField() {
		return field;
	}

	protected Object getKey() {
		return column.toUpperCase();
	}

	public MapFieldControlLine copy() {
		return (MapFieldControlLine) super.copy();
	}
}
