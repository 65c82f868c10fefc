package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A sql sentence with its control lines. The @order lines say which control value binds each
 * marker of the sql.
 */
public abstract class JSQLStatement {

	protected String sql_code;
	protected List<ControlLine> controlLines = new ArrayList<ControlLine>();

	protected JSQLStatement(String sql_code) {
		this.sql_code = sql_code;
	}

	public void addControl(ControlLine cl) throws UnknownControlLineException {
		// Only these four kinds are kept; any other, @inherits included, throws.
		if (!(cl instanceof OptControlLine || cl instanceof OrderControlLine || cl instanceof AliasControlLine || cl instanceof MapFieldControlLine)) {
			throw new UnknownControlLineException("Unknown control line: " + cl);
		}
		controlLines.add(cl);
	}

	public int getNumberQuestionsMarks() {
		// SelectJSQLStatement overrides this to count the markers of its whole parts.
		return countMarks(sql_code);
	}

	/**
	 * Runs an insert, update or delete sentence
	 * 
	 * @return the number of rows touched
	 */
	public int executeUpdate(Connection connection, Map controlValues) throws SQLException, JSQLException {
		List<QueryData> values = getValues(controlValues);
		// An array because mark changes the parts in place.
		String[] sql = {sql_code};
		mark(sql, values);
		Log.debug("Executing " + sql[0]);
		PreparedStatement stmt = connection.prepareStatement(sql[0]);
		try {
			// The sentence is one part, so the values bind from position 1 in their @order order.
			bind(stmt, values, 1);
			return stmt.executeUpdate();
		} finally {
			clean(values);
			stmt.close();
		}
	}

	protected ControlLine getControl(Class kind) {
		for (ControlLine cl : controlLines) {
			if (kind.isInstance(cl)) {
				// The first line of that kind wins, so a second @opt or @alias is never used.
				return cl;
			}
		}
		return null;
	}

	/**
	 * @return the control values named by the @order lines, in their sql order
	 */
	protected List<QueryData> getValues(Map controlValues) throws JSQLException {
		// The TreeMap sorts by marker number, so @order lines may come in any order. Numbers 1 and
		// 5 give two values for the first two markers, and of two lines with the same number only
		// the last is kept.
		TreeMap<Integer, String> params = new TreeMap<Integer, String>();
		for (ControlLine cl : controlLines) {
			if (cl instanceof OrderControlLine) {
				params.put(((OrderControlLine) cl).getSql_order(), ((OrderControlLine) cl).getParam());
			}
		}
		List<QueryData> values = new ArrayList<QueryData>();
		for (String param : params.values()) {
			// A value that is present but null counts as missing too.
			if (controlValues.get(param) == null) {
				throw new JSQLException("Missing the control value " + param + " in " + sql_code);
			}
			// Every value must be a QueryData, or the cast fails.
			values.add((QueryData) controlValues.get(param));
		}
		return values;
	}

	/**
	 * Each value in turn owns the next marker of the parts: a nullable mark becomes the value's
	 * where clause sentence for an is null select, the value's own mark becomes its replacement and
	 * a plain "?" stays.
	 */
	protected static void mark(String[] parts, List<QueryData> values) {
		int next = 0;
		// Where the marker sits inside the nullable pattern, used to find the start of that
		// pattern.
		int nullableMark = QueryData.NULLABLE_REPLACEMENT.indexOf('?');
		for (int p = 0; p < parts.length; p++) {
			String text = parts[p];
			int q = text.indexOf('?');
			// next runs on across the parts, so the values go to the select, from and where in
			// turn; markers left over after the last value stay as they are.
			while (q >= 0 && next < values.size()) {
				QueryData value = values.get(next++);
				int start = q;
				int end = q + 1;
				String replacement = "?";
				// startsWith is false for a negative offset, so a marker near the start of the
				// text is never taken as nullable.
				if (text.startsWith(QueryData.NULLABLE_REPLACEMENT, q - nullableMark)) {
					start = q - nullableMark;
					end = start + QueryData.NULLABLE_REPLACEMENT.length();
					replacement = value.getWhereClauseSentence(QueryData.STATE_IS_NULL_SELECT);
				} else if (value.IsAReplacement()) {
					Matcher own = Pattern.compile(value.getReplacementMarkAsRegExp()).matcher(text);
					// The own mark is used only when one of its matches spans this marker;
					// otherwise the marker stays a plain "?".
					while (own.find() && own.start() <= q) {
						if (q < own.end()) {
							start = own.start();
							end = own.end();
							replacement = value.getReplacement();
						}
					}
				}
				text = text.substring(0, start) + replacement + text.substring(end);
				// The search goes on after the replacement, so a "?" put in by it never takes the
				// next value.
				q = text.indexOf('?', start + replacement.length());
			}
			parts[p] = text;
		}
	}

	/**
	 * Applies the values from the position given
	 * 
	 * @return the position after the last one applied
	 */
	protected static int bind(PreparedStatement stmt, List<QueryData> values, int position) throws SQLException {
		for (QueryData value : values) {
			// apply returns how many positions the value took.
			position += value.apply(stmt, position);
		}
		return position;
	}

	protected static void clean(List<QueryData> values) throws SQLException {
		for (QueryData value : values) {
			if (value.hasToBeCleaned()) {
				value.clean();
			}
		}
	}

	protected static int countMarks(String text) {
		// "a = ? AND b IN (?, ?)" gives 3; a "?" inside a string literal is counted too.
		return text.length() - text.replace("?", "").length();
	}
}
