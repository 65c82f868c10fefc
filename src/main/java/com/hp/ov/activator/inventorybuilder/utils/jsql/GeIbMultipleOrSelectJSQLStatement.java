package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.Bean;
import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventoryruntimeNLS.MsgHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Map;

/**
 * A select where one column is matched against several values joined by OR. The generic executeSql
 * and executeCount overloads are blocked, so orParameters is always set before the statement binds
 * its parameters.
 */
public class GeIbMultipleOrSelectJSQLStatement extends GeIbSelectJSQLStatement{

	/***************************************************************************************************************
	 * 
	 * ALL the method that are "addDynamicInOperator" by functionality
	 * will cause, in additionally of their inheritance, some changes that the subclasses (and this one too) 
	 * has to apply to the SQL query.
	 * 
	 * The methods that this subclass has to override and adapt its use are:
	 * 
	 * - void call the super and adapt the execution for its needs
	 * - setMoreParameters
	 * - freeMoreParameters
	 * 
	 **************************************************************************************************************/
	
	/**
	 * Parameters for the OR
	 */
	private QueryData [] orParameters;
	
	public GeIbMultipleOrSelectJSQLStatement(String sql_sentence,
			boolean advanced) throws JSQLException {
		super(sql_sentence, false, advanced);
	}

	/**
	 * Internal constructor for the copy method
	 * @param sql_sentence
	 * @param field_list
	 * @param from_clause
	 * @param where_clause
	 * @param advanced
	 * @throws JSQLException
	 */
	public GeIbMultipleOrSelectJSQLStatement(
			String sql_sentence,
			String field_list,
			String from_clause,
			String where_clause,
			boolean advanced)
			throws JSQLException {
		super(sql_sentence, field_list, from_clause, where_clause, false, advanced);
	}

	/**
	 * A select query in which the user can select a final field and multiple limits for this field that will be interpreted as OR (user choices)
	 * 
	 * @param connection
	 * @param limit_table_number
	 * @param limit_field_name
	 * @param orParameters
	 * @param controlValues
	 * @param orderToken
	 * @param groupByToken
	 * @return
	 * @throws SQLException
	 * @throws JSQLException
	 */
	public Object executeSql(Connection connection,
								String limit_table_number, 
								String limit_field_name,
								QueryData [] orParameters,
								Map controlValues, 
								String orderToken,
								String groupByToken) 
								throws SQLException, JSQLException{
		
		//BEGIN: OR Generation
		this.orParameters = orParameters;
		
		// orParameters must hold at least one entry; an empty array throws
		// ArrayIndexOutOfBoundsException. If table is t1, field is id and each sentence is "= ?",
		// two entries give "(t1.id = ? OR t1.id = ?)". The array is kept on the instance for
		// setMoreParameters and freeMoreParameters, so two concurrent calls on one instance
		// overwrite each other's values.
		String dynamicWhere = "("+limit_table_number+"."+limit_field_name+" "+orParameters[0].getWhereClauseSentence();
		for(int i=1;i<orParameters.length;i++){
			dynamicWhere += " OR "+limit_table_number+"."+limit_field_name+" "+orParameters[i].getWhereClauseSentence();
		}
		dynamicWhere += ")";
		//END: OR Generation
		
		super.addDynamicWhere(dynamicWhere);
		
		// This relies on addDynamicWhere having run just before, so that the inherited execution
		// sees the OR clause.
		return super.executeSql(connection, controlValues, orderToken, groupByToken,null,-1,-1,false,false,null,null);
	}

	
	/**
	 * This method shouldn't be used in this object
	 * @param connection
	 * @param controlValues
	 * @param orderToken
	 * @param groupByToken
	 * @return
	 * @throws SQLException
	 * @throws JSQLException
	 */
	public Bean[] executeSql(Connection connection,
					Object[] controlValues, 
					String orderToken,
					String groupByToken) 
					throws SQLException, JSQLException{
		
		// Blocked because it would run without orParameters, which setMoreParameters and
		// freeMoreParameters dereference.
		throw new RuntimeException("You can't use this method in GeIbMultipleOrSelectJSQLStatement, use another executeSql instead");
	}
	
	
	/**
	 * Same goal as the executeSql method, but without loading the objects (just do a count)
	 * @param connection
	 * @param limit_table_number
	 * @param limit_field_name
	 * @param orParameters
	 * @param controlValues
	 * @param orderToken
	 * @param groupByToken
	 * @param lineabove
	 * @param linebelow
	 * @return
	 * @throws SQLException
	 * @throws JSQLException
	 */
	public int executeCount(Connection connection,
						String limit_table_number, 
						String limit_field_name,
						QueryData [] orParameters,
						Map controlValues, 
						String orderToken,
						String groupByToken,
						int lineabove,
						int linebelow) 
						throws SQLException, JSQLException{
		
		//BEGIN: OR Generation
		this.orParameters = orParameters;
		
		// This is the same OR generation as in executeSql; keep the two identical so the count
		// matches the rows.
		String dynamicWhere = "("+limit_table_number+"."+limit_field_name+" "+orParameters[0].getWhereClauseSentence();
		for(int i=1;i<orParameters.length;i++){
			dynamicWhere += " OR "+limit_table_number+"."+limit_field_name+" "+orParameters[i].getWhereClauseSentence();
		}
		dynamicWhere += ")";
		//END: OR Generation
		
		super.addDynamicWhere(dynamicWhere);
		
		// lineabove and linebelow pass through unchanged.
		return super.executeCount(connection,controlValues, orderToken,
				groupByToken, lineabove, linebelow, null);
	}
	
	
	/**
	 * This method shouldn't be used in this object
	 * @param connection
	 * @param superParameters
	 * @param orderToken
	 * @param groupByToken
	 * @param lineabove
	 * @param linebelow
	 * @return
	 * @throws SQLException
	 * @throws JSQLException
	 */
	public int executeCount(Connection connection,
							QueryData[] superParameters, 
							String orderToken,
							String groupByToken,
							int lineabove,
							int linebelow) 
							throws SQLException, JSQLException{
		
		// Blocked for the same reason as the other overload: orParameters would not be set.
		throw new RuntimeException("You can't use this method in GeIbMultipleOrSelectJSQLStatement, use another executeCount instead");
	}



	//************************************************
	// DO NOT MODIFY the methods BELOW THIS COMMENT
	//*	
	
	/*********************************
	 * ABSTRACT METHODS OVERRIDDEN
	 *********************************/
	protected int setMoreParameters(PreparedStatement stmt, int startingPoint) 
	throws SQLException {
		
		// The inherited parameters are bound first and the OR values after them. index advances by
		// whatever apply returns, while parametersSet grows by one per entry.
		int parametersSet = super.setMoreParameters(stmt, startingPoint);
		int index = startingPoint;
		for(int i=0;i<orParameters.length;i++){
			Log.debug(MessageFormat.format(MsgHandler.getString("1", "Setting dynamic generated param number {0}: {1}"),i,orParameters[i]));
			index += orParameters[i].apply(stmt, index);
			parametersSet++;
		}
		return parametersSet;
	}

	
	/**
	 * Each OR value is cleaned after the inherited cleanup; the result is always true.
	 */
	protected boolean freeMoreParameters() throws SQLException {
		super.freeMoreParameters();
		for(int i=0;i<orParameters.length;i++){
			Log.debug(MessageFormat.format(MsgHandler.getString("2", "Freeing dynamic generated param number {0}: {1}"),i,orParameters[i]));
			orParameters[i].clean();
		}
		return true;
	}

	/**
	 * The copy carries the sql, the extra parts, the advanced flag and the control lines, but not
	 * orParameters. Those are set by the next executeSql or executeCount. It returns null if
	 * construction throws.
	 */
	protected JSQLStatement copy() {
		try {
			//Creation
			JSQLStatement ret = new GeIbMultipleOrSelectJSQLStatement(sql_code, extraSelectPart, extraFromPart, extraWherePart, advanced);
			
			//Internal data set
			for(int i=0;i<controlLines.size();i++){
				ret.addControl(controlLines.get(i));
			}
			
			return ret;
			
		} catch (JSQLException e) {
			//In theory this exception can't not be thrown..
			e.printStackTrace();
		}
		return null;
	}
}
