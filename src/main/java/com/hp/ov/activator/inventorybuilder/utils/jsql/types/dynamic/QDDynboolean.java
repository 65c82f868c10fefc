/*
 * Binds text flags as the strings "1" or "0", one parameter per array element. There is no
 * single-value constructor, so callers give the comparator and comparison text explicitly, or use
 * createLikeQD.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

public class QDDynboolean extends QDDynObject
{
	
	/** Create a QD that can do a "LIKE" comparisson with its String parameters.
	 */
	public static QDDynboolean createLikeQD(String valueOfField)
	{
		return new QDDynboolean(QueryData.COMPARATOR_LIKE, QueryData.COMPARE_TO_LIKE_DEFAULT, new String[]{valueOfField});
	}
	
	public QDDynboolean(String comparator, String comparateTo, String[] values)
	{
		super(comparator, comparateTo, values);
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		int counter = 0;
   		boolean value;
   		while (counter < values.length)
   		{
   			// "1" is first mapped to "true". Boolean.valueOf then gives true only for "true" in
   			// any letter case. So "1" and "TRUE" bind "1", while "0", "yes" or null bind "0".
   			value = Boolean.valueOf("1".equals(values[counter])?"true":values[counter]).booleanValue();
   			Log.debug(MessageFormat.format(MsgHandler.getString("36", "({0}) aplying for boolean = {1}"), new Object[]{new Integer(dataIndex+counter), new Boolean(value)}));
   			ps.setString(dataIndex + counter, (value)?"1":"0");
   			counter++;
   		}
   		return counter;
   	}
}
