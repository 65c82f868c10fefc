/*
 * Parses an @order line into a control value name and the position of the marker it binds, and the
 * position must be plain digits. Its key is the position alone, so two lines naming the same
 * position compare equal.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * "@order: param,n": the control value named param binds the n-th marker of the sql
 */
public class OrderControlLine extends ControlLine {

	private static final String NAME = "order";

	private String param;
	private int sql_order;

	public OrderControlLine(ControlLine cl) throws BadControlLineException {
		super(cl.getName(), cl.getArgs());
		String[] parts = splitArgs();
		if (parts.length != 2 || !parts[1].matches("\\d+")) {
			throw new BadControlLineException("Bad order control line: " + cl);
		}
		param = parts[0];
		sql_order = Integer.parseInt(parts[1]);
	}

	public static boolean isAnOrderControlLine(ControlLine cl) {
		return cl.getName().equals(NAME);
	}

	public String getParam() {
		return param;
	}

	public int getSql_order() {
		return sql_order;
	}

	public void setSql_order(int sql_order) {
		this.sql_order = sql_order;
		// Rebuilds args so that toString shows the shifted position: id,2 moved by 3 becomes id,5.
		args = param + "," + sql_order;
	}

	protected Object getKey() {
		return Integer.valueOf(sql_order);
	}

	public OrderControlLine copy() {
		return (OrderControlLine) super.copy();
	}
}
