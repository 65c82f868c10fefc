/*
 * Holds a byte array to bind as a single parameter. apply writes the bytes at the given position,
 * or an SQL NULL of type VARBINARY when the array is null. It never acts as a text replacement,
 * and its where fragment is always "= ?".
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Query Data Object realization for Blobs parameters
 * 
 */

public class QDBlob implements QueryData {

    //data
    private byte[] byte_array;

    public QDBlob(byte[] byte_array) {
        this.byte_array = byte_array;
    }

    /**
     * The text is turned into bytes with the platform's default charset; a null text throws
     * NullPointerException.
     */
    public QDBlob(String text) {
        byte_array = text.getBytes();
    }

    /**
     * Returns 1, the number of placeholder positions filled, in both branches.
     */
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        if (byte_array == null) {
            Log.debug(MessageFormat.format(MsgHandler.getString("15","applying for NULL BLOB"), new Object[0]));
            prep.setNull(posicio, java.sql.Types.VARBINARY);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("16","applying for {0} length BLOB"), byte_array.length));
            prep.setBytes(posicio, byte_array);
        }
        return 1;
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
        return byte_array != null;
    }

    public void clean() throws SQLException {
    }

    public String getWhereClauseSentence() {
        return "= ?";
    }

    public String getWhereClauseSentence(int elem) {
        return getWhereClauseSentence();

    }
    
    /**
     * Uses the array's identity hash, so the result depends on the array instance, not its
     * contents; a null array throws NullPointerException.
     */
    public static int hashCode(byte[] array) {
        return array.hashCode();
    }

}
