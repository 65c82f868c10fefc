/*
 * Binds an int, using Integer.MIN_VALUE as its null marker, so that exact number can never be
 * bound as a value. The marker binds an SQL NULL of type INTEGER, unless the IS NULL fragment was
 * requested first, in which case apply binds nothing and returns 0.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Realizes a Query Data for Integers parameters
 * 
 *
 */
public class QDint extends QDObject {

    // data
    private int value;
    /**
     * Stays true once set; no method clears it.
     */
    private boolean hasBeenNullReplacementPetition;

    public QDint(int value) {
        this.value = value;
    }

    // Integer.MIN_VALUE stands for a NULL value
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        // Example: -2147483648 takes this branch, while -2147483647 binds as a normal int.
        if (value == Integer.MIN_VALUE) {
            if (hasBeenNullReplacementPetition) {
                Log.debug(MessageFormat.format(MsgHandler.getString("26", "Fake {0} sql position: A 'IS NULL' has been applied"), posicio));
                return 0;
            }
            Log.debug(MessageFormat.format(MsgHandler.getString("27", "({0}): NULL"), posicio));
            prep.setNull(posicio, java.sql.Types.INTEGER);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("33", "applying for int={0}"), value));
            prep.setInt(posicio, value);
        }
        return 1;
    }

    /**
     * With elem STATE_IS_NULL_SELECT and the null marker this sets the flag that makes apply return
     * 0 without binding.
     */
    public String getWhereClauseSentence(int elem) {
        if (elem == STATE_IS_NULL_SELECT && value == Integer.MIN_VALUE) {
            hasBeenNullReplacementPetition = true;
            return "IS NULL";
        }
        return super.getWhereClauseSentence(elem);
    }

    /**
     * Returns the value itself, so the marker hashes to -2147483648.
     */
    public static int hashCode(int value) {
        return value;
    }

    /**
     * The marker prints as -2147483648, not as null.
     */
    public String toString() {
        return String.valueOf(value);
    }
}
