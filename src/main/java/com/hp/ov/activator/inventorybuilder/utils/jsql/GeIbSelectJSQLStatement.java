/*
 * Runs the select of a find or search and turns its rows into Beans, a row count or a row
 * position. execute gathers the parts from the own, inherited, filter and dynamic wheres, then
 * expands and marks them. It picks a pre mod and a post mod to write the final sql and binds the
 * control values in marker order. The finally block cleans the values and clears the dynamic
 * wheres whether the query succeeds or fails.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.Bean;
import com.hp.ov.activator.inventorybuilder.data.parameters.types.FilterBean;
import com.hp.ov.activator.inventorybuilder.data.parameters.types.IndexOfExpressionBean;
import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.CountPostMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.CountPreMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.DefaultPostMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.ForUpdateNoWaitPostMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.IndexPostMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.IsParentPreMod;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The select statement of the find-all, find-by and search operations
 */
public class GeIbSelectJSQLStatement extends SelectJSQLStatement {

	public GeIbSelectJSQLStatement(String sql_sentence, boolean findAdvanced, boolean advanced) {
		this(sql_sentence, "", "", "", findAdvanced, advanced);
	}

	public GeIbSelectJSQLStatement(String sql_sentence, String select, String from, String where, boolean findAdvanced, boolean advanced) {
		super(sql_sentence, select, from, where, advanced);
	}

	/**
	 * Adds a where condition for the next execution only
	 */
	public void addDynamicWhere(String where) {
		// The condition is and-ed to the where after any filter, and it is cleared when the next
		// execution ends, even if that execution fails.
		dynamicWheres.add(where);
	}

	/**
	 * @return the rows numbered above lineabove and below linebelow (-1: no bound) as a Bean[], or
	 *         with indexOf the position of the next row that meets it as an Integer (-1: none)
	 */
	public Object executeSql(Connection connection, Map controlValues, String orderToken, String groupByToken, FilterBean filter,
			int lineabove, int linebelow, boolean forUpdate, boolean isParent, String alias, IndexOfExpressionBean indexOf)
			throws SQLException, JSQLException {
		return execute(connection, controlValues, orderToken, groupByToken, filter, lineabove, linebelow, forUpdate, isParent, alias, indexOf, false);
	}

	/**
	 * @return the number of rows that executeSql would return
	 */
	public int executeCount(Connection connection, Map controlValues, String orderToken, String groupByToken, int lineabove,
			int linebelow, FilterBean filter) throws SQLException, JSQLException {
		// The count runs with no line bounds, and the bounds are applied here: with lineabove 2,
		// linebelow 10 and a count of 20, the result is min(20, 9) - 2 = 7, the rows 3 to 9 that
		// executeSql keeps.
		int rows = ((Integer) execute(connection, controlValues, orderToken, groupByToken, filter, -1, -1, false, false, null, null, true)).intValue();
		if (linebelow != -1) {
			rows = Math.min(rows, linebelow - 1);
		}
		return Math.max(0, rows - Math.max(0, lineabove));
	}

	private Object execute(Connection connection, Map controlValues, String orderToken, String groupByToken, FilterBean filter,
			int lineabove, int linebelow, boolean forUpdate, boolean isParent, String alias, IndexOfExpressionBean indexOf, boolean count)
			throws SQLException, JSQLException {
		List<QueryData> values = new ArrayList<QueryData>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Values come in @order position order, followed by the filter's value, which matches
			// the order in which the where joins the own, inherited and filter conditions.
			values = getValues(controlValues);
			String[] parts = getParts(filter);
			if (filter != null) {
				values.add(filter.getValue());
			}
			int dynamicMarks = countMarks(String.join(" ", dynamicWheres));
			expand(parts);
			// Marking rewrites nullable and replacement markers in place, so it runs after expand,
			// which can bring in another statement's sql.
			mark(parts, values);
			String suffix = (groupByToken == null ? "" : " GROUP BY " + groupByToken) + (orderToken == null ? "" : " ORDER BY " + orderToken);
			SelectJSQLStatementPostMod postMod;
			// A plain count with no @opt and no group by only rewrites the select through
			// CountPreMod and gets an empty suffix, so the order by is left out. Any other count
			// wraps the full query with CountPostMod.
			if (count && getOptPreMod() == null && groupByToken == null) {
				applyPreMod(new CountPreMod(), parts);
				postMod = new DefaultPostMod(parts[0], parts[1], parts[2], "");
			} else {
				applyPreMod(getOptPreMod(), parts);
				if (isParent) {
					applyPreMod(new IsParentPreMod(getFrom_aliases(), sql_code), parts);
				}
				if (count) {
					postMod = new CountPostMod(parts[0], parts[1], parts[2], suffix);
				} else if (indexOf != null) {
					postMod = new IndexPostMod(parts[1], parts[2], suffix, indexOf);
				} else if (forUpdate) {
					// The bound values map to positions 1 to n and the dynamic markers to the
					// positions after them: 2 values and 1 dynamic marker give {1->1, 2->2} and
					// {1->3}.
					postMod = new ForUpdateNoWaitPostMod(parts[0], parts[1], parts[2], suffix, equivalencies(0, values.size()),
							equivalencies(values.size(), dynamicMarks), alias, getFrom_aliases(), null);
				} else {
					postMod = new DefaultPostMod(parts[0], parts[1], parts[2], suffix);
				}
			}
			Log.debug("Executing " + postMod.getSQL());
			stmt = connection.prepareStatement(postMod.getSQL());
			int next = bind(stmt, values, 1);
			next += setMoreParameters(stmt, next);
			//The where is repeated (for update): its values are applied once more
			Map<Integer, ParameterEquivalency> repeated = postMod.getDynamic_parameters_equivalency();
			// The values are bound a second time, from the next free position, only when the post
			// mod maps a dynamic marker at or beyond that position.
			if (repeated != null && !repeated.isEmpty() && Collections.max(repeated.keySet()) >= next) {
				setMoreParameters(stmt, bind(stmt, values, next));
			}
			rs = stmt.executeQuery();
			if (count || indexOf != null) {
				// A count or index query reads one integer from its first row; with no row the
				// result is -1.
				return rs.next() ? rs.getInt(1) : -1;
			}
			List<Bean> beans = new ArrayList<Bean>();
			// Rows are numbered from 1: with lineabove 2 and linebelow 5, only rows 3 and 4 become
			// beans, though every row is still read.
			for (int row = 1; rs.next(); row++) {
				if ((lineabove == -1 || row > lineabove) && (linebelow == -1 || row < linebelow)) {
					beans.add(toBean(rs));
				}
			}
			return beans.toArray(new Bean[beans.size()]);
		} finally {
			freeMoreParameters();
			clean(values);
			dynamicWheres.clear();
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * @return {i -> position first + i} for i from 1 to number
	 */
	private static Map<Integer, ParameterEquivalency> equivalencies(int first, int number) {
		// For example, first 2 and number 3 give {1->3, 2->4, 3->5}, and number 0 gives an empty
		// map.
		Map<Integer, ParameterEquivalency> map = new HashMap<Integer, ParameterEquivalency>();
		for (int i = 1; i <= number; i++) {
			map.put(i, new ParameterEquivalency(first + i));
		}
		return map;
	}

	private Bean toBean(ResultSet rs) throws SQLException {
		ResultSetMetaData metaData = rs.getMetaData();
		Bean bean = new Bean();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			String field = metaData.getColumnLabel(i);
			// Every @mapfield line is checked, so when two match the same column the last one
			// wins; an unmatched column keeps its label as the field name.
			for (ControlLine cl : controlLines) {
				if (cl instanceof MapFieldControlLine && ((MapFieldControlLine) cl).getColumn().equalsIgnoreCase(field)) {
					field = ((MapFieldControlLine) cl).getField();
				}
			}
			bean.set(field, rs.getObject(i));
		}
		return bean;
	}

	protected int setMoreParameters(PreparedStatement stmt, int startingPoint) throws SQLException {
		return 0;
	}

	protected boolean freeMoreParameters() throws SQLException {
		return true;
	}

	protected JSQLStatement copy() {
		// The copy gets its own list holding the same ControlLine objects, and it starts with no
		// dynamic wheres.
		GeIbSelectJSQLStatement ret = new GeIbSelectJSQLStatement(sql_code, extraSelectPart, extraFromPart, extraWherePart, false, advanced);
		ret.controlLines.addAll(controlLines);
		return ret;
	}
}
