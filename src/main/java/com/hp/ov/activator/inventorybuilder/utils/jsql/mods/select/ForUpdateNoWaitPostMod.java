package com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select;

import com.hp.ov.activator.inventorybuilder.utils.jsql.ParameterEquivalency;
import com.hp.ov.activator.inventorybuilder.utils.jsql.SelectJSQLStatementPostMod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generate a sql contained a slightly different version of the original select sql inquiry including a "FOR UPDATE NOWAIT" at the end
 * 
 * 
 */

public class ForUpdateNoWaitPostMod implements SelectJSQLStatementPostMod {

    //data
    private String sql;
    private Map<Integer, ParameterEquivalency> dynamic_params;
    private Map<Integer, ParameterEquivalency> static_params;

    public ForUpdateNoWaitPostMod(String select, String from, String where,
      String suffix, Map<Integer, ParameterEquivalency> static_params,
       Map<Integer, ParameterEquivalency> dynamic_params, String alias,
       List<String> from_aliases, String tree_node_id) {
        // The locking subquery needs a table alias. Without alias or from_aliases the plain form
        // below is used.
        if (alias != null || from_aliases != null) {
            // An explicit alias wins; otherwise the first from alias is used.
            String lockingAlias = ((alias == null) ? from_aliases.get(0) : alias);
            sql = "SELECT " + select + " FROM " + from + " WHERE ";
            // The outer where is wrapped in parentheses so any OR inside it cannot escape the
            // added AND.
            if (where != null && !where.equals("")) {
                sql += "(" + where + ") AND ";
            }
            // only the first row of the original query gets locked
            sql += lockingAlias + ".rowid IN ( SELECT row__id FROM ( SELECT " + lockingAlias + ".rowid row__id from " + from;
            if (where != null && !where.equals("")) {
                sql += " WHERE " + where;
            }
            // The suffix sits inside the subquery before rownum is applied, so an ORDER BY there
            // picks which row is first and locked.
            sql += " " + suffix + ") WHERE rownum = 1)";
            sql += " FOR UPDATE NOWAIT";
            this.static_params = static_params;
            
            // The where text appears twice, so every marker after the original ones is shifted by
            // this count. For example, with 2 static and 3 dynamic, the repeats start at 6.
            int originalsql_num_position = static_params.size() + dynamic_params.size();
            
            // Sized for the originals plus one copy each of static and dynamic.
            this.dynamic_params = new HashMap<Integer, ParameterEquivalency>(2 * dynamic_params.size() + static_params.size());

            // The original dynamic parameters keep their positions; the static parameters are repeated after them
            this.dynamic_params.putAll(dynamic_params);

            // Static parameters are looked up by keys 1..size; a missing key copies a null.
            for (int i = 1; i <= static_params.size(); i++) {
                this.dynamic_params.put(originalsql_num_position + i, static_params.get(i));
            }
            
            // The dynamic parameters are repeated again at the end for the subquery
            for (int i = 1; i <= dynamic_params.size(); i++) {
                // With 2 static and 3 dynamic, the repeated dynamic entries land at positions 8, 9
                // and 10.
                this.dynamic_params.put(originalsql_num_position + static_params.size() + i, dynamic_params.get(i));
            }
        }
        else {
            // As in a plain select, a null or empty where leaves out the WHERE; the suffix is
            // always written.
            sql = new DefaultPostMod(select, from, where, suffix).getSQL() + " FOR UPDATE NOWAIT";
        }
    }

    public Map<Integer, ParameterEquivalency> getDynamic_parameters_equivalency() {
        return dynamic_params;
    }

    public String getSQL() {
        return sql;
    }

    public Map<Integer, ParameterEquivalency> getStatic_parameters_equivalency() {
        return static_params;
    }

}
