package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.ParameterEquivalency;
import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPostMod;

import java.util.Map;

/**
 * SQL Modifier that transforms select sentence into count( select sentence ).
 * For example it is used to transform "SELECT * FROM T1,T2 where propI = ?" into "SELECT count(*) FROM (select * from t1,t2 where propI = ?)"
 * 
 *
 */

public class CountPostMod implements SelectJSQLStatementPostMod {
        
    private String sql;
    
    public CountPostMod(String select, String from, String where, String suffix) {
        DefaultPostMod pm = new DefaultPostMod(select, from, where, suffix);
        // The inner statement is built with DefaultPostMod so an empty or null where is dropped
        // the same way as in a plain select. Parameter maps are null, so the caller keeps the
        // original positions.
        sql = "SELECT count(*) FROM (" + pm.getSQL() + ")";
    }
    
    /**
     * No remapping is needed because wrapping in a subquery does not move any "?" marker.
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
