package com.hp.ov.activator.inventorybuilder.data.parameters.types;

/**
 * Looks for the position of the next row whose expression meets a comparison
 */
public interface IndexOfExpressionBean {

	/**
	 * When given to executeSql, the result is the position found, or -1 when the query gives no
	 * row.
	 */
	public String getExpression();

	public String getComparisonOperator();

	public String getComparison();

	public int getLastOccurrenceIndex();
}
