/*
 * Base for the scalar query data types, supplying defaults: nothing to clean, a where fragment " =
 * ?" with a leading space for every elem value, and no text replacement. Subclasses add apply and
 * may override the elem form, falling back here.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import java.sql.SQLException;

/**
 * Abstract impelementation for the QueryData interface 
 * 
 *
 */
public abstract class QDObject implements QueryData {

    public boolean hasToBeCleaned() throws SQLException {
        return false;
    }

    public void clean() throws SQLException {
        //Do nothing
    }

    public String getWhereClauseSentence() {
        return " = ?";
    }

    /**
     * Ignores elem; subclasses handle the IS NULL state before calling this.
     */
    public String getWhereClauseSentence(int elem) {
        return getWhereClauseSentence();
    }

    public String getReplacement() {
        return null;
    }

    public String getReplacementMarkAsRegExp() {
        return null;
    }

    public boolean IsAReplacement() {
        return false;
    }

}
