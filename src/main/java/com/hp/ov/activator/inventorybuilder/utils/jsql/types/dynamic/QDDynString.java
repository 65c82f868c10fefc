/*
 * Binds string values as VARCHAR parameters, one position per array element. The single-value
 * constructor compares with "= ?". createLikeQD instead yields "LIKE '%'||?||'%'", so the database
 * wraps the value in wildcards and matches it anywhere in the field.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

public class QDDynString extends QDDynObject
{
	
	/** Create a QD that can do a "LIKE" comparisson with its String parameters.
	 * example: QDDynString.createLikeQD("Computer")
	 */
	public static QDDynString createLikeQD(String valueOfField)
	{
		// Characters such as % or _ inside the value keep their LIKE meaning, since only the
		// surrounding wildcards are added.
		return new QDDynString(QueryData.COMPARATOR_LIKE, QueryData.COMPARE_TO_LIKE_DEFAULT, new String[]{valueOfField});
	}
	
	public QDDynString(String value)
	{
		super(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value});
	}
	
	public QDDynString(String comparator, String comparateTo, String[] values)
	{
		super(comparator, comparateTo, values);
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		String value;
   		int counter = 0;
   		while (counter < values.length)
   		{
   			value = values[counter];
			Log.debug(MessageFormat.format(MsgHandler.getString("35", "({0}) aplying for string = {1}"), new Object[]{new Integer(dataIndex+counter), value}));
	   		// A null element is bound as SQL NULL of type VARCHAR rather than passed to setString.
	   		// Either way the element uses its position, so the count returned equals
	   		// values.length.
	   		if (value == null)
	   		{
	   			ps.setNull(dataIndex+counter, java.sql.Types.VARCHAR);
	   		}
	   		else
	   		{
	   			ps.setString(dataIndex+counter, value);
	   		}
	   		counter ++;
   		}
		return counter;
   	}
}
