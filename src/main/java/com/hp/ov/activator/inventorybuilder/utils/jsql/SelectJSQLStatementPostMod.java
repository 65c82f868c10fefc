package com.hp.ov.activator.inventorybuilder.utils.jsql;

import java.util.Map;

/**
 * Builds the sql of a select from its parts. A null map means the markers keep their positions.
 */
public interface SelectJSQLStatementPostMod {

	/**
	 * The sql returned here is the one run for the select.
	 */
	public String getSQL();

	/**
	 * Static and dynamic markers are mapped apart; a null from either getter leaves those markers
	 * where they are.
	 */
	public Map<Integer, ParameterEquivalency> getStatic_parameters_equivalency();

	public Map<Integer, ParameterEquivalency> getDynamic_parameters_equivalency();
}
