/*
 * Binds a date as an SQL TIMESTAMP, or as an SQL NULL when no date is held. When the where
 * fragment is requested in the IS NULL state with no date, the object writes "IS NULL" and
 * remembers it, so the later apply binds nothing and returns 0. Callers must request the fragment
 * before applying. All other where fragments come from QDObject.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Query data for Date parameters
 * 
 */

public class QDDate extends QDObject {

    /**
     * Null when the given date was null or could not be parsed.
     */
    private Timestamp timestamp;
    /**
     * Set only by getWhereClauseSentence and never cleared, so every later apply on this object
     * also skips binding.
     */
    private boolean hasBeenNullReplacementPetition;

    public QDDate(Date date) {
        super();
        if (date != null) {
            this.timestamp = new Timestamp(date.getTime());
        }
    }

    /**
     * A parse failure is only logged at debug level and leaves timestamp null, so the value is
     * later treated as NULL rather than raising an error.
     */
    public QDDate(String date, SimpleDateFormat date_sdf) {
        Date my_date = null;
        try {
            my_date = date_sdf.parse(date);
            timestamp = new Timestamp(my_date.getTime());
        }catch (ParseException e) {
            Log.debug(MessageFormat.format(MsgHandler.getString("25", "Error in the QDDate constructor, ParseException when parsing {0} with formatter {1}"),date,date_sdf.toPattern()));
        }
    }

    /**
     * Returns how many placeholder positions were filled: 0 when "IS NULL" replaced the "?",
     * otherwise 1, so the caller can advance its position by that count.
     */
    public int apply(PreparedStatement prep, int posicio) throws SQLException {
        if (timestamp == null) {
            if (hasBeenNullReplacementPetition) {
                Log.debug(MessageFormat.format(MsgHandler.getString("26","Fake {0} sql position: A 'IS NULL' has been applied"), posicio));
                return 0;
            }
            Log.debug(MessageFormat.format(MsgHandler.getString("27","({0}): NULL"), posicio));
            prep.setNull(posicio, java.sql.Types.TIMESTAMP);
        } else {
            Log.debug(MessageFormat.format(MsgHandler.getString("28","applying timestamp={0} position: {1}"), timestamp, posicio));
            prep.setTimestamp(posicio, timestamp);
        }
        return 1;
    }

    /**
     * elem STATE_IS_NULL_SELECT with a null date asks for "IS NULL" instead of "= ?". This must run
     * before apply so apply knows to skip binding.
     */
    public String getWhereClauseSentence(int elem) {
        if (elem == STATE_IS_NULL_SELECT && timestamp == null) {
            hasBeenNullReplacementPetition = true;
            return "IS NULL";
        }
        return super.getWhereClauseSentence(elem);
    }

    /**
     * Delegates to Date.hashCode; a null date throws NullPointerException.
     */
    public static int hashCode(Date date) {
        return date.hashCode();
    }

}
