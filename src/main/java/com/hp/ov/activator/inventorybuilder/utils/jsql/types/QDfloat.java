/*
 * Binds a float, using Float.MIN_VALUE as its null marker. That value binds an SQL NULL of type
 * FLOAT, or, once the IS NULL fragment has been requested, binds nothing and makes apply return 0.
 * Any other value binds with setFloat.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Query Data dfor float parameters
 * 
 *
 */
public class QDfloat extends QDObject {

    // data
    private float value;
    /**
     * Set only by getWhereClauseSentence and never cleared.
     */
    private boolean hasBeenNullReplacementPetition;

    public QDfloat(float value) {
        this.value = value;
    }

    // Float.MIN_VALUE stands for a NULL value
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        // Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most negative
        // one, so negative values bind normally.
        if (value == Float.MIN_VALUE) {
            if (hasBeenNullReplacementPetition) {
                Log.debug(MessageFormat.format(MsgHandler.getString("26", "Fake {0} sql position: A 'IS NULL' has been applied"), posicio));
                return 0;
            }
            Log.debug(MessageFormat.format(MsgHandler.getString("27", "({0}): NULL"), posicio));
            prep.setNull(posicio, java.sql.Types.FLOAT);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("32", "applying for float={0}"), value));
            prep.setFloat(posicio, value);
        }
        return 1;

    }
    
    public String getWhereClauseSentence(int elem) {
        if (elem == STATE_IS_NULL_SELECT && value == Float.MIN_VALUE) {
            hasBeenNullReplacementPetition = true;
            return "IS NULL";
        }
        return super.getWhereClauseSentence(elem);
    }

    /**
     * Casts toward zero: 7.8f gives 7 and -7.8f gives -7; values beyond the int range clamp to the
     * int limits.
     */
    public static int hashCode(float value) {
        return (int) value;
    }

}
