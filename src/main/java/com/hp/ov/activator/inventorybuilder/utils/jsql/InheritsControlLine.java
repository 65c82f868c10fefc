/*
 * Parses an @inherits line into the father file and which of its select, from and where parts to
 * take. Then calculateInheritance, called with the father's statement, fills in those parts, the
 * father's control lines and the number of markers the parts hold. Until that call the getters
 * return empty parts, a null list and zero.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import java.util.List;

/**
 * "@inherits: file[,select][,from][,where]": the parts taken from the father's statement of the
 * same kind; no part named means all three
 */
public class InheritsControlLine extends ControlLine {

	private String file;
	private boolean selectPart;
	private boolean fromPart;
	private boolean wherePart;

	private String inherited_select_part = "";
	private String inherited_from_part = "";
	private String inherited_where_part = "";
	private List<ControlLine> inherited_control_lines;
	private int father_sql_params_number;

	public InheritsControlLine(String args) throws BadControlLineException {
		super(JSQLDecoder.CONTROL_LINE_INHERITS, args);
		String[] parts = splitArgs();
		file = parts[0];
		for (int i = 1; i < parts.length; i++) {
			if (parts[i].equals("select")) {
				selectPart = true;
			} else if (parts[i].equals("from")) {
				fromPart = true;
			} else if (parts[i].equals("where")) {
				wherePart = true;
			} else {
				throw new BadControlLineException("Bad inherits control line: " + this);
			}
		}
		// When only the file is named, as in "@inherits: base", all three parts are taken;
		// "base,where" takes just the where.
		if (parts.length == 1) {
			selectPart = fromPart = wherePart = true;
		}
	}

	/**
	 * Takes the father's whole parts that are inherited and all its control lines
	 */
	public void calculateInheritance(GeIbSelectJSQLStatement father) {
		// The father's whole parts hold its own inherited parts too, and because no filter is
		// passed, its where also holds any pending dynamic wheres.
		String[] parts = father.getParts(null);
		inherited_select_part = selectPart ? parts[0] : "";
		inherited_from_part = fromPart ? parts[1] : "";
		inherited_where_part = wherePart ? parts[2] : "";
		inherited_control_lines = father.controlLines;
		// Counts the "?" in the kept parts: a kept where of "a = ? AND b = ?" gives 2.
		father_sql_params_number = JSQLStatement.countMarks(inherited_select_part + inherited_from_part + inherited_where_part);
	}

	public String getFile() {
		return file;
	}

	public boolean isSelectPart() {
		return selectPart;
	}

	public boolean isWherePart() {
		return wherePart;
	}

	public String getInherited_select_part() {
		return inherited_select_part;
	}

	public String getInherited_from_part() {
		return inherited_from_part;
	}

	public String getInherited_where_part() {
		return inherited_where_part;
	}

	public List<ControlLine> getInherited_control_lines() {
		return inherited_control_lines;
	}

	public int getFather_sql_params_number() {
		return father_sql_params_number;
	}
}
