package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.ParameterEquivalency;
import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPostMod;

import java.util.Map;

/**
 * This SQLPostMod translates from a select sentence to the DB SQL
 * 
 */

public class DefaultPostMod implements SelectJSQLStatementPostMod {

    // data
    private String sql;

    /**
     * Builds sql = SELECT + selects + FROM + froms [+ WHERE + wheres] [+ suffix]
     * 
     * @param selects
     *            String with the contents of the select clause
     * @param froms
     *            String with the contents of the from clause
     * @param wheres
     *            String with the contents of the where clause
     * @param suffix
     *            String appended at the end of the sentence
     */
    public DefaultPostMod(String selects, String froms, String wheres, String suffix) {
        // Clauses are joined with single spaces and no parentheses are added.
        sql = "SELECT " + selects + " FROM " + froms;
        // A null or empty where omits the WHERE keyword entirely, so "FROM t" never ends with a
        // bare "WHERE".
        if (wheres != null && !wheres.equals("")) {
            sql += " WHERE " + wheres;
        }
        // An empty suffix still appends one trailing space; only null is skipped.
        if (suffix != null) {
            sql += " " + suffix;
        }
    }

    /**
     * Null means this mod adds no parameters and the caller's positions stay valid.
     */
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
