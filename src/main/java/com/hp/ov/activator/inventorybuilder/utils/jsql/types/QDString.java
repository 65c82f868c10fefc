/*
 * Binds a string as VARCHAR, treating null and "" alike as SQL NULL. As in QDDate, requesting the
 * where fragment in the IS NULL state with no value yields "IS NULL" and makes apply skip binding
 * and return 0, so that request must come first.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Realiza un QueryData para el tipo String
 * 
 *
 */
public class QDString extends QDObject {

    // data
    private String value;
    /**
     * Never reset once set.
     */
    private boolean hasBeenNullReplacementPetition;

    public QDString(String value) {
        this.value = ("".equals(value)) ? null : value;
    }

    /**
     * Returns 1 when a value or NULL is bound, and 0 when the position was replaced by IS NULL.
     */
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        if (value == null) {
            if (hasBeenNullReplacementPetition) {
                Log.debug(MessageFormat.format(MsgHandler.getString("26", "Fake {0} sql position: A 'IS NULL' has been applied"), posicio));
                return 0;
            }
            Log.debug(MessageFormat.format(MsgHandler.getString("27", "({0}): NULL"), posicio));
            prep.setNull(posicio, java.sql.Types.VARCHAR);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("29", "({0}) applying for string = {1}"), posicio, value));
            prep.setString(posicio, value);
        }
        return 1;
    }

    public String getWhereClauseSentence(int elem) {
        if (elem == STATE_IS_NULL_SELECT && value == null) {
            hasBeenNullReplacementPetition = true;
            return "IS NULL";
        }
        return super.getWhereClauseSentence(elem);
    }

    /**
     * Returns null, not the text "null", for a null or empty input.
     */
    public String toString() {
        return value;
    }
    
    /**
     * Null maps to -1; "" is never stored by the constructor but hashes to 0 here.
     */
    public static int hashCode(String string) {
        return string == null ? -1 : string.hashCode();
    }

}
