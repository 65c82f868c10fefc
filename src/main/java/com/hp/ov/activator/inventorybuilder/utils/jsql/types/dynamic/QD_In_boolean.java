/*
 * Binds a boolean array as the parameters of the IN list built by its base class, each element as
 * the string "1" or "0".
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

public class QD_In_boolean extends QD_In_Object
{
	public QD_In_boolean(boolean[] bs)
	{
		// The array's length fixes how many "?" the base class writes. A null array fails here
		// with NullPointerException.
		super(bs, bs.length);
	}
	
	public int apply(PreparedStatement ps, int noQD) throws SQLException
	{
		boolean[] values=(boolean[])params;
		int i;
		for (i=0; i<length; i++)
			{
			Log.debug(MessageFormat.format(MsgHandler.getString("36", "({0}) aplying for boolean = {1}"), new Object[]{new Integer(noQD + i), Boolean.valueOf(values[i])}));
			ps.setString(noQD + i, (values[i])?"1":"0");
			}
		// After the loop, i equals length, so an empty array binds nothing, matching the "IN
		// (NULL)" text that needs no parameter.
		return i;
	}
}
