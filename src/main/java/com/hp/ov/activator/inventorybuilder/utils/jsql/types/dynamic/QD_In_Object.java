package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Base for query data that is applied as an "IN (?,...,?)" list of parameters.
 */
public abstract class QD_In_Object implements QueryData
{
	protected Object params;
	/**
	 * This is the number of placeholders produced. It must equal the size of params, or apply and
	 * the SQL disagree.
	 */
	protected int length;
	public static final String IN_DYNAMIC_REPLACEMENT = "[in_dynamic_?]";
	public static final String IN_DYNAMIC_REPLACEMENT_REG_EX = "\\[in_dynamic_\\?\\]";
	
	public QD_In_Object(Object params, int lenght)
	{
		this.params = params;
		this.length = lenght;
	}
	
	/** Sets the next parameter of the instance of <code>PreparedStatement</code> 
	 * that this QueryData represents and returns how many parameters has be set.
	 * @param ps, the instance of <code>PreparedStatement</code> wich parameters 
	 * will be set
	 * @param noQD the index where the query data has to be applied
	 * @return The nuber of query data applied.
	 * @throws SQLException
	 */
	public abstract int apply(PreparedStatement ps, int noQD) throws SQLException;

	
	public Object getObject()
	{
		return params;
	}

	public void clean() throws SQLException
	{
		
	}

	public boolean hasToBeCleaned() throws SQLException
	{
		return false;
	}
	
	/**
	 * Yields one '?' per element; for example, length 3 gives "IN (?,?,?)".
	 */
	public String getWhereClauseSentence()
	{
		String finalString = "IN (";
		// With length 0 this writes "IN (NULL)": no parameter, as apply binds none, and no row
		// matches.
		for (int i=0;i<length-1;i++)
			finalString+="?,";
		finalString+=(length == 0) ? "NULL)" : "?)";
		return finalString;
	}

	public String getWhereClauseSentence(int loopIteration)
	{
		return getWhereClauseSentence();
	}
	
	public String getReplacementMarkAsRegExp()
	{
		return IN_DYNAMIC_REPLACEMENT_REG_EX;
	}

	/**
	 * This is the same list without "IN", put in place of the [in_dynamic_?] mark in the SQL.
	 */
	public String getReplacement()
	{
		String finalString = "(";
		for (int i=0;i<length-1;i++)
			finalString+="?,";
		finalString+=(length == 0) ? "NULL)" : "?)";
		return finalString;
	}

	public boolean IsAReplacement()
	{
		return true;
	}
	
	public String toString()
	{
		return params + " (IN form)";
	}
}
