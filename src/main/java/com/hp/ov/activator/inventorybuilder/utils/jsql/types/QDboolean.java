/*
 * Binds a boolean as the string "1" or "0" at one position. It has no null form, so it always uses
 * the inherited " = ?" fragment and apply always returns 1.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Realiza un QueryData para el tipo boolean
 * 
 *
 */
public class QDboolean extends QDObject {

    private boolean value;

    public QDboolean(boolean value) {
        this.value = value;
    }

    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        Log.debug(MessageFormat.format(MsgHandler.getString("30", "({0}) applying for boolean = {1}"), posicio, value));
        prep.setString(posicio, value ? "1" : "0");
        return 1;
    }

    public String toString() {
        return String.valueOf(value);
    }

    /**
     * true gives 1 and false gives 0.
     */
    public static int hashCode(boolean b) {
        return b ? 1 : 0;
    }

}
