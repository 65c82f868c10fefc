/*
 * Holds an expression, the value to compare it with and an occurrence index, and always reports
 * like as the comparison operator.
 */
package com.hp.ov.activator.inventorybuilder.data.parameters.types;

public class IndexOfExpressionBean_Like implements IndexOfExpressionBean {

	/**
	 * With this constructor last_occurrence_index keeps the int default of 0.
	 */
	public IndexOfExpressionBean_Like(String expression, String comparison) {
		this.expression = expression;
		this.comparison = comparison;
	}
	
	public IndexOfExpressionBean_Like(String expression, String comparison, int last_occurrence_index) {
		this.expression = expression;
		this.comparison = comparison;
		this.last_occurrence_index = last_occurrence_index;
	}
	
	private String expression;

	private String comparison;
	
	private int last_occurrence_index;
	
	public String getComparison() {
		return comparison;
	}
	
	public String getComparisonOperator(){
		return "like";
	}

	public String getExpression() {
		return expression;
	}

	public int getLastOccurrenceIndex() {
		return last_occurrence_index;
	}
}
