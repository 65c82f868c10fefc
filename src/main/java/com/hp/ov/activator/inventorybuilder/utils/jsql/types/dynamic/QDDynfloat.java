/*
 * Binds numeric strings as float parameters at consecutive positions. The single-value constructor
 * compares with "= ?". Parsing happens in apply, not in the constructor, so bad text surfaces only
 * when the statement is bound.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

public class QDDynfloat extends QDDynObject
{
	public QDDynfloat(String value)
	{
		super(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value});
	}
	
	public QDDynfloat(String comparator, String comparateTo, String[] values)
	{
		super(comparator, comparateTo, values);
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		int counter = 0;
   		float value;
   		while (counter < values.length)
   		{
   			// Parsing rounds to single precision, so "0.1" binds the nearest float and "1e40"
   			// becomes Infinity. Unparseable text throws NumberFormatException after the earlier
   			// elements are bound.
   			value = new Float(values[counter]).floatValue();
   			Log.debug(MessageFormat.format(MsgHandler.getString("38", "({0}) aplying for float = {1}"), new Object[]{new Integer(dataIndex + counter), new Float(value)}));
   			ps.setFloat(dataIndex + counter, value);
   			counter++;
   		}
   		return counter;
   	}
}
