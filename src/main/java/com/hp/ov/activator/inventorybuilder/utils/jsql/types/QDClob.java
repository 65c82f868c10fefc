/*
 * Holds a string to bind as a CLOB parameter, with an empty string stored as null. apply streams
 * the characters through a reader sized to the string's length, or binds an SQL NULL of type CLOB,
 * at one position; its where fragment is always "= ?".
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.io.CharArrayReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Query Data Object realization for Clob parameters
 * 
 *
 */
public class QDClob implements QueryData {

    // data
    private String value;

    public QDClob(String value) {
        // Example: "" and null both become null, so both bind as SQL NULL.
        this.value = ("".equals(value)) ? null : value;
    }

    /**
     * Returns 1, the one position filled; there is no IS NULL form here, so a null value is still
     * bound.
     */
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        if (value == null) {
            Log.debug(MessageFormat.format(MsgHandler.getString("21", "applying for NULL CLOB"), new Object[0]));
            prep.setNull(posicio, java.sql.Types.CLOB);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("22", "applying for {0} length CLOB"), value.length()));
            prep.setCharacterStream(posicio, new CharArrayReader(value.toCharArray()), value.length());
        }
        return 1;
    }

    public String getWhereClauseSentence() {
        return "= ?";
    }

    public String getWhereClauseSentence(int elem) {
        return getWhereClauseSentence();

    }

    public String getReplacementMarkAsRegExp() {
        return null;
    }

    public String getReplacement() {
        return null;
    }

    public boolean IsAReplacement() {
        return false;
    }

    public boolean hasToBeCleaned() throws SQLException {
        return value != null;
    }

    public void clean() throws SQLException {
    }

    /**
     * Throws NullPointerException on null, unlike QDString's version, which returns -1.
     */
    public static int hashCode(String value) {
        return value.hashCode();
    }

}
