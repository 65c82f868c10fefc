/*
 * Builds an SQL text that finds the positions, numbered by rownum over the rows of an inner query,
 * where an expression from the bean meets a comparison and comes after the bean's last occurrence
 * index. No parameter maps are kept, so both getters return null.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.data.parameters.types.IndexOfExpressionBean;
import com.hp.ov.activator.inventorybuilder.utils.jsql.ParameterEquivalency;
import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPostMod;

import java.util.Map;

/**
 * Generate a sql that returns the index position where another sql inquiry meets a particular condition
 * 
 */

public class IndexPostMod implements SelectJSQLStatementPostMod {
	// data
	private String sql;

	/**
	 * Example: expression e, operator =, comparison 'x' and last index 3 end the text with WHERE
	 * expression = 'x' and position > 3. A null or empty where leaves out the WHERE.
	 */
	public IndexPostMod(String from, String where, String suffix,
			IndexOfExpressionBean bean) {
		sql = "SELECT position FROM (SELECT rownum AS position, expression FROM (SELECT "
				+ bean.getExpression() + " AS expression FROM " + from;

		if (where == null || where.equals("")) {
			sql += "";
		} else {
			sql += " WHERE " + where;
		}
		sql += suffix
				+ ")) WHERE expression "
				+ bean.getComparisonOperator()
				+ " "
				+ bean.getComparison()
				+ " and position > "
				+ bean.getLastOccurrenceIndex();
	}

	public Map<Integer, ParameterEquivalency> getDynamic_parameters_equivalency() {
		return null;
	}

	public String getSQL() {
		return sql;
	}

	public Map<Integer, ParameterEquivalency> getStatic_parameters_equivalency() {
		return null;
	}

}
