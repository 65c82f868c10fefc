package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The base types of Data that can be applied to a PreparedStatement. 
 */
public interface QueryData
{
	public static final String COMPARATOR_EQUAL="=";
	public static final String COMPARE_TO_EQUAL_DEFAULT="?";
	public static final String COMPARATOR_LIKE="LIKE";
	/**
	 * This wraps the value in SQL wildcards by string concatenation, so the bound value itself
	 * needs no '%' signs.
	 */
	public static final String COMPARE_TO_LIKE_DEFAULT="'%'||?||'%'";
	public static final String COMPARATOR_BETWEEN="BETWEEN";
	/**
	 * This takes two placeholders, so a BETWEEN value needs two entries, and apply returns 2.
	 */
	public static final String COMPARE_TO_BETWEEN_DEFAULT="? AND ?";
	
	public static final String COMPARATOR_DEFAULT=COMPARATOR_EQUAL;
	public static final String COMPARE_TO_DEFAULT = COMPARE_TO_EQUAL_DEFAULT;
	/**
	 * This marker is written into SQL text and is then replaced through the regular expression
	 * below.
	 */
	public static final String NULLABLE_REPLACEMENT="[can_be_null_comparation_?]";
	/**
	 * This is the same marker as NULLABLE_REPLACEMENT, escaped for use with String.replaceAll.
	 */
	public static final String NULLABLE_REPLACEMENT_REG_EX="\\[can_be_null_comparation_\\?\\]";
	public static final int STATE_IS_NULL_SELECT = 0;
	
	/**
	 * Sets the next parameter of the instance of <code>PreparedStatement</code> 
	 * that this QueryData represents and returns how many this data has set.
	 * 
	 * @param ps, the instance of <code>PreparedStatement</code> to be set
	 * @param dataIndex the index where the query data has to be applied
	 * @return The nuber of query data applied.
	 * @throws SQLException
	 */
	public int apply(PreparedStatement ps, int dataIndex) throws SQLException;
	
	/**
	 * @return true if this query data has not to be put into the where clause. (e.g. field=NULL is not written out but field=? is set into the PreparedStatement) 
	 */
	public boolean hasToBeCleaned() throws SQLException;
	
	public void clean() throws SQLException;
	
	/**
	 * When this is true, getReplacementMarkAsRegExp and getReplacement must return non-null values
	 * that can be used as the pattern and its replacement.
	 */
	public boolean IsAReplacement();
	/** 
	 * Writed only if IsAReplacement true
	 * @return the String to be replaced in the sql where clausule. 
	 */
	public String getReplacementMarkAsRegExp();
	/** 
	 * Writed only if IsAReplacement true
	 * @return the Replacement String to be replaced by getReplacementMarkAsRegExp in the sql where clausule. 
	 */
	public String getReplacement();
	
	
	/**
	 * This returns the comparison text that follows the column name, for example "= ?" or "IN
	 * (?,?)".
	 */
	public String getWhereClauseSentence();
	
	public String getWhereClauseSentence(int itaration);
}
