package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * The marker that a post mod maps to it takes the value of the marker at this position
 */
public class ParameterEquivalency {

	private int position;

	/**
	 * Positions count from 1, as PreparedStatement parameters do.
	 */
	public ParameterEquivalency(int position) {
		this.position = position;
	}
}
