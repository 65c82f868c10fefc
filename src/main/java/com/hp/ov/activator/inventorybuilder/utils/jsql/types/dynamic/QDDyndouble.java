/*
 * Binds numeric strings as double parameters at consecutive positions. The single-value
 * constructor compares with "= ?". Parsing happens in apply, not in the constructor, so bad text
 * surfaces only when the statement is bound.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

public class QDDyndouble extends QDDynObject
{
	public QDDyndouble(String value)
	{
		super(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value});
	}
	
	public QDDyndouble(String comparator, String comparateTo, String[] values)
	{
		super(comparator, comparateTo, values);
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		int counter = 0;
   		double value;
   		while (counter < values.length)
   		{
   			// Text that does not parse throws NumberFormatException partway through, after the
   			// earlier elements are bound. Forms like "1e3" are accepted and give 1000.0.
   			value = new Double(values[counter]).doubleValue();
   			Log.debug(MessageFormat.format(MsgHandler.getString("37", "({0}) aplying for double = {1}"), new Object[]{new Integer(dataIndex + counter), new Double(value)}));
   			ps.setDouble(dataIndex + counter, value);
   			counter++;
   		}
   		return counter;
   	}
}
