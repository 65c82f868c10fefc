package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPreMod;

/**
 * SQL Modifier that transforms jsql sentence into unique(jsql sentence)
 * For example it is used to transform "SELECT * FROM T1,T2 where propI = ?" into "SELECT UNIQUE * FROM T1,T2 where propI = ?"
 *
 */

public class UniquePreMod implements SelectJSQLStatementPreMod {

    public String getFrom(String from, String where) {
        return from;
    }

    /**
     * Only the select list is prefixed, so the parameter order in from and where is untouched.
     */
    public String getSelect(String select, String from) {
        return "UNIQUE " + select;
    }

    public String getWhere(String where, String from) {
        return where;
    }

}
