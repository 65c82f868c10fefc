/*
 * Composes several QueryData into one, so a caller can bind and clean them as a unit. apply walks
 * the children in insertion order and moves the parameter index on by what each child reports,
 * which keeps their positions contiguous. clean and hasToBeCleaned pass through to the children.
 * The second constructor marks the group as a replacement, whose mark and text the caller
 * substitutes into the SQL.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class QueryDataGroup implements QueryData
{
	/**
	 * Children in the order they were added, and that order fixes their parameter positions. Being
	 * public, the list can also be filled directly rather than through addQueryData.
	 */
	public List encapsulatedQD;
	public String replacement;
	public String replacementMarkAsRegExp;
	public boolean isAReplacement = false;
	
	public QueryDataGroup()
	{
		encapsulatedQD = new Vector();
	}
	
	/**
	 * Makes the group a replacement: replacementMarkAsRegExp is the pattern to find in the SQL,
	 * and questionMarks is the text put in its place.
	 */
	public QueryDataGroup(String replacementMarkAsRegExp, String questionMarks)
	{
		encapsulatedQD = new Vector();
		isAReplacement = true;
		this.replacementMarkAsRegExp=replacementMarkAsRegExp;
		this.replacement=questionMarks;
	}
	
	
	public void addQueryData(QueryData qd)
	{
	    encapsulatedQD.add(qd);
	}

	/**
	 * The running total applied is both the count that is returned and the offset for the next child.
	 * For example, children that bind 1, 0 and 2 parameters starting at 5 use positions 5, 6 and
	 * 7, and the method returns 3.
	 */
	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
	{
	    QueryData qd;
		int applied = 0;
		Iterator query_datas = encapsulatedQD.iterator();
		while(query_datas.hasNext())
		{
		    qd = (QueryData)query_datas.next();
		    applied += qd.apply(ps, dataIndex+applied);
		}
		return applied;
	}

	public String getReplacement()
	{
		return replacement;
	}
	
	public String getReplacementMarkAsRegExp()
	{
		return replacementMarkAsRegExp;
	}

	/**
	 * A group adds no comparison text of its own, so both forms return null.
	 */
	public String getWhereClauseSentence()
	{
		return null;
	}	
	public String getWhereClauseSentence(int itaration)
	{
		return null;
	}	
	
	public boolean IsAReplacement()
	{
		return isAReplacement;
	}

	public void clean() throws SQLException
	{
		QueryData qd;
		Iterator query_datas = encapsulatedQD.iterator();
		while (query_datas.hasNext())
		{
		    qd = (QueryData) query_datas.next();
		    qd.clean();
		}
	}


	public boolean hasToBeCleaned() throws SQLException
	{
		QueryData qd;
		boolean hasToBeCleaned = false;
		Iterator query_datas = encapsulatedQD.iterator();
		// Stops at the first child that reports true, so later children are not asked.
		while ((!hasToBeCleaned) && query_datas.hasNext())
		{
		    qd = (QueryData) query_datas.next();
		    hasToBeCleaned = qd.hasToBeCleaned();
		}
		return hasToBeCleaned;
	}
}
