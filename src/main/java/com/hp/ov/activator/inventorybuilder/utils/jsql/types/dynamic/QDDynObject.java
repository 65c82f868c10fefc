/*
 * Shared base for the dynamic query data. It holds a comparator, the text it is compared to, and
 * the string values that subclasses parse and bind in apply. It never asks for replacement or
 * cleaning, and its where-clause text ignores the loop iteration.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

import java.sql.SQLException;
import java.util.Arrays;

public abstract class QDDynObject implements QueryData
{
	protected String comparator;
	protected String comparateTo;
	protected String[] values; 
	
	public QDDynObject(String comparator, String comparateTo, String[] values)
	{
		this.comparator = comparator;
		this.comparateTo = comparateTo;
		// Keeps the caller's array itself, so later changes to that array are seen by apply.
		this.values = values;
	}
	
	public String getReplacement()
	{
		return null;
	}

	public String getReplacementMarkAsRegExp()
	{
		return null;
	}

	public boolean IsAReplacement()
	{
		return false;
	}

	public void clean() throws SQLException
	{
		
	}

	public boolean hasToBeCleaned() throws SQLException
	{
		return false;
	}
	
	/**
	 * Joins the two parts with a space. For example, "=" and "?" give "= ?", and the BETWEEN pair
	 * gives "BETWEEN ? AND ?".
	 */
	public String getWhereClauseSentence()
	{
		return comparator + " " + comparateTo;
	}
	
	public String getWhereClauseSentence(int loopCounter)
	{
		return getWhereClauseSentence();
	}
	
	public String toString()
	{
		String finalString = "" + (values==null?null:(Arrays.asList(values)));
		finalString += " (" + comparator + " " + comparateTo + ")";
		return finalString;
	}
}
