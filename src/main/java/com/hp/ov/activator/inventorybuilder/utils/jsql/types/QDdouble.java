/*
 * Binds a double, using Double.MIN_VALUE as its null marker. That value binds an SQL NULL of type
 * DOUBLE, or, once the IS NULL fragment has been requested, binds nothing and makes apply return
 * 0. Any other value binds with setDouble.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Realiza un QueryData para el tipo double
 * 
 *
 */
public class QDdouble extends QDObject {

    // data
    private double value;
    /**
     * Set only by getWhereClauseSentence and never cleared.
     */
    private boolean hasBeenNullReplacementPetition;

    public QDdouble(double value) {
        this.value = value;
    }


    // Double.MIN_VALUE stands for a NULL value
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
        // one, so negative values bind normally.
        if (value == Double.MIN_VALUE) {
            if (hasBeenNullReplacementPetition) {
                Log.debug(MessageFormat.format(MsgHandler.getString("26", "Fake {0} sql position: A 'IS NULL' has been applied"), posicio));
                return 0;
            }
            Log.debug(MessageFormat.format(MsgHandler.getString("27", "({0}): NULL"), posicio));
            prep.setNull(posicio, java.sql.Types.DOUBLE);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("31", "applying for double={0}"), value));
            prep.setDouble(posicio, value);
        }
        return 1;

    }
    
    public String getWhereClauseSentence(int elem) {
        if (elem == STATE_IS_NULL_SELECT && value == Double.MIN_VALUE) {
            hasBeenNullReplacementPetition = true;
            return "IS NULL";
        }
        return super.getWhereClauseSentence(elem);
    }

    /**
     * Casts toward zero: 2.9 gives 2 and -2.9 gives -2; values beyond the int range clamp to
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public static int hashCode(double value) {
        return (int) value;
    }

}
