/*
 * Binds one or more date strings as TIMESTAMP parameters, parsing each with a SimpleDateFormat.
 * Every constructor chains to the four-argument one. When no comparison is given they use "= ?",
 * and when no formatter is given they use Bean's default format. apply converts the values in
 * array order, binds them at consecutive positions and returns how many positions it used.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic;

import com.hp.ov.activator.inventorybuilder.data.Bean;
import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QDDynDate extends QDDynObject
{
	private SimpleDateFormat formatter;
	
	public QDDynDate(String value)
	{
		this(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value});
	}
	
	public QDDynDate(String value, SimpleDateFormat formatter)
	{
		this(QueryData.COMPARATOR_DEFAULT, QueryData.COMPARE_TO_DEFAULT, new String[]{value}, formatter);
	}

	/**
	 * Takes the formatter from Bean.DEFAULT_DATE_FORMAT, so every instance built this way parses
	 * with that one shared object.
	 */
	public QDDynDate(String comparator, String comparateTo, String[] values)
	{
		this(comparator, comparateTo, values, Bean.DEFAULT_DATE_FORMAT);
	}
	
	public QDDynDate(String comparator, String comparateTo, String[] values, SimpleDateFormat formatter)
	{
		super(comparator, comparateTo, values);
		this.formatter = formatter;
	}
	
   	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
   	{
   		Timestamp timestamp;
   		int counter = 0;
   		while (counter < values.length)
   		{
	   		timestamp = string2Timestamp(values[counter], formatter);
	   		if (timestamp == null)
	   		{
	   			ps.setNull(dataIndex, java.sql.Types.TIMESTAMP);
	   		}
	   		else
	   		{
		   		Log.debug(MessageFormat.format(MsgHandler.getString("28", "applying timestamp={0} position: {1}"), new Object[]{timestamp, new Integer(dataIndex+counter)}));
		   		ps.setTimestamp( dataIndex+counter, timestamp);
	   		}
	   		counter ++;
   		}
   		return counter;
   	}
   	
	/**
	 * Converts through the milliseconds of a java.util.Date, so the Timestamp carries no
	 * sub-millisecond part. Text the pattern cannot parse becomes a RuntimeException, which ends
	 * apply with the earlier positions already bound. parse reads from the start of the text and
	 * may leave trailing characters unused.
	 */
	private static Timestamp string2Timestamp(String dateString, SimpleDateFormat formatter)
	{
		Date date = null;
		try
		{
			date = formatter.parse(dateString);
		}
		catch (ParseException e)
		{
			Log.debug("Error in the QDDate, ParseException when parsing the date " + dateString + " with the " + formatter.toPattern() + " formatter.");
			throw new RuntimeException("Bad input parameter, can not convert it to a Date: " + dateString);
		}
		return new Timestamp( date.getTime() );
	}
   	
}
