package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWIntermediateParameters;

/**
 * A select that embeds another one where its sql has the [linked_select] token, after its own
 * markers. One map of control values serves both.
 */
public class GeIbLinkedSelectJSQLStatement extends GeIbSelectJSQLStatement {

	private static final String LINKED_SELECT = "[linked_select]";

	private SelectJSQLStatement original;

	public GeIbLinkedSelectJSQLStatement(String sql_sentence, String select, String from, String where,
			LinkedSPWIntermediateParameters parameters, SelectJSQLStatement original) throws JSQLException {
		// findAdvanced is always false here; advanced comes from the parameters of the link.
		super(sql_sentence, select, from, where, false, parameters.isAdvanced());
		this.original = original;
		//The markers of the original follow the own ones
		int ownMarks = getNumberQuestionsMarks();
		for (ControlLine cl : original.controlLines) {
			if (cl instanceof OrderControlLine) {
				OrderControlLine order = ((OrderControlLine) cl).copy();
				// Only the @order lines of the original are taken, copied first so the original
				// keeps its numbers: with 2 own markers, its 1st marker becomes the 3rd.
				order.setSql_order(order.getSql_order() + ownMarks);
				addControl(order);
			}
		}
	}

	protected void expand(String[] parts) {
		String linkedSelect = original.getSelectSql();
		for (int i = 0; i < parts.length; i++) {
			// Every [linked_select] token becomes the whole original select with its @opt applied.
			parts[i] = parts[i].replace(LINKED_SELECT, linkedSelect);
		}
	}
}
