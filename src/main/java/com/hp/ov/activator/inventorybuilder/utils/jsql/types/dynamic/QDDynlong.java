/*
 * Binds numeric strings as long parameters at consecutive positions. The single-value constructor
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

public class QDDynlong extends QDDynObject
{
	public QDDynlong(String value)
	{
		super(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value});
	}
	
	public QDDynlong(String comparator, String comparateTo, String[] values)
	{
		super(comparator, comparateTo, values);
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		int counter = 0;
   		long value;
   		while (counter < values.length)
   		{
   			// Values past the long range, such as "9223372036854775808", throw
   			// NumberFormatException, as does any non-integer text. The earlier elements are
   			// already bound when that happens.
   			value = new Long(values[counter]).longValue();
   			Log.debug(MessageFormat.format(MsgHandler.getString("40", "({0}) aplying for long = {1}"), new Object[]{new Integer(dataIndex + counter), new Long(value)}));
   			ps.setLong(dataIndex + counter, value);
   			counter++;
   		}
   		return counter;
   	}
}
