package com.hp.ov.activator.inventorybuilder.utils.jsql.types;

import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * For long values
 */
public class QDlong extends QDObject
{
	private long value;
	private boolean hasBeenNullReplacementPetition;

	public QDlong(long value)
	{
		this.value = value;
	}

	@Override
	public int apply(PreparedStatement ps, int dataIndex) throws SQLException
	{
		// Long.MIN_VALUE is the marker for NULL, so that exact value can never be bound as a real
		// number.
		if(value==Long.MIN_VALUE) //value like NULL
		{
			// This flag is set only by getWhereClauseSentence(STATE_IS_NULL_SELECT), so the where
			// clause must be built before apply is called.
			if(hasBeenNullReplacementPetition)
			{
				Log.debug(MessageFormat.format(MsgHandler.getString("26", "Fake {0} sql position: A 'IS NULL' has been applied"), new Object[]{dataIndex}));
				// Returning 0 tells the caller that no placeholder was used, so the next data
				// binds at the same index.
				return 0;
			}
			else
			{
				Log.debug(MessageFormat.format(MsgHandler.getString("27", "({0}): NULL"), new Object[]{dataIndex}));
				ps.setNull(dataIndex, java.sql.Types.BIGINT);
				return 1;
			}
		}
		else
		{
			Log.debug(MessageFormat.format(MsgHandler.getString("34", "applying for long={0}"), new Object[]{new Long(value)}));
			ps.setLong(dataIndex, value);
			return 1;
		}
	}

	@Override
	public String getWhereClauseSentence(int loopIteration)
	{
		if (loopIteration == STATE_IS_NULL_SELECT && value == Long.MIN_VALUE)
		{
			//A MIN_VALUE field means a NULL comparison: the where clause gets 'IS NULL' and apply then skips the parameter.
			hasBeenNullReplacementPetition = true;
			return "IS NULL";
		}
		return super.getWhereClauseSentence(loopIteration);
	}

	/**
	 * This keeps only the low 32 bits, so for example 4294967297L and 1L both hash to 1.
	 */
	public static int hashCode(long value)
	{
	    return (int)value;
	}
}
