package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPreMod;

/**
 * SQL Modifier that transforms jsql sentence into distinct( sentence )
 * For example it is used to transform "SELECT * FROM T1,T2 where propI = ?" into "SELECT DISTINCT * FROM T1,T2 where propI = ?"
 *
 */

public class DistinctPreMod implements SelectJSQLStatementPreMod {

    public String getFrom(String from, String where) {
        return from;
    }

    /**
     * Only the select list changes, so the parameter order in from and where is untouched.
     */
    public String getSelect(String select, String from) {
        return "DISTINCT " + select;
    }

    public String getWhere(String where, String from) {
        return where;
    }
}
