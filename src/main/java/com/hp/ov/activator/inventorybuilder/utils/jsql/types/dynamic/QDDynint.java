/*
 * Binds numeric strings as int parameters at consecutive positions. The single-value constructor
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

public class QDDynint extends QDDynObject
{
	public QDDynint(String value)
	{
		super(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value});
	}
	
	public QDDynint(String comparator, String comparateTo, String[] values)
	{
		super(comparator, comparateTo, values);
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		int counter = 0;
   		int value;
   		while (counter < values.length)
   		{
   			// Only plain decimal integers within int range parse. "12.5", " 12" or "3000000000"
   			// throw NumberFormatException, leaving the earlier positions already bound.
   			value = new Integer(values[counter]).intValue();
   			Log.debug(MessageFormat.format(MsgHandler.getString("39", "({0}) aplying for int = {1}"), new Object[]{new Integer(dataIndex + counter), new Integer(value)}));
   			ps.setInt(dataIndex + counter, value);
   			counter++;
   		}
   		return counter;
   	}
}
