/*
 * Carries one step of a linked search: a bean name, a key name, a parameter map and operation
 * parameters built from a map. The advanced flag and the pointed field are not stored here but
 * read from, and written to, the operation parameters object. So setOperation_parameters or
 * setAdvanced must run before isAdvanced or getPointedField is called.
 */
package com.hp.ov.activator.inventorybuilder.data;

import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWIntermediateParameters;
import com.hp.ov.activator.inventorybuilder.data.parameters.ParameterException;
import com.hp.ov.activator.inventorybuilder.utils.Log;

import java.util.Map;

public class LinkedSearchParameterWrapperImpl implements LinkedSearchParameterWrapper{
	
	private String beanName;
	private String keyName;
	private Map parameters;
	private LinkedSPWIntermediateParameters operation_parameters;
		
	public String getBeanName() {
		return beanName;
	}
	
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}
	
	public String getKeyName() {
		return keyName;
	}
	
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
	
	public Map getParameters() {
		return parameters;
	}
	
	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}
	
	public LinkedSPWIntermediateParameters getOperation_parameters() {
		return operation_parameters;
	}

	/**
	 * The map is handed to the LinkedSPWIntermediateParameters constructor, replacing any earlier
	 * object, including one created by setAdvanced.
	 */
	public void setOperation_parameters(Map map) 
	throws ParameterException{
		this.operation_parameters = new LinkedSPWIntermediateParameters(map);
	}
	
	public boolean isAdvanced() {
		return operation_parameters.isAdvanced();
	}

	public void setAdvanced(boolean advanced) {
		try {
			// Creates an empty parameters object on first use, so the flag can be stored before
			// any map has been set.
			if(operation_parameters==null){
				operation_parameters = new LinkedSPWIntermediateParameters();
			}
			operation_parameters.put("advanced", new Boolean(advanced));
		} catch (ParameterException e) {
			Log.error("This can't be happend");
			e.printStackTrace();
		}
	}

	public String getPointedField() {
		return operation_parameters.getPointedField();
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ov.activator.inventorybuilder.data.LinkedSearchParameterWrapper#getModifyingParameters()
	 */
	public LinkedSPWIntermediateParameters getModifyingParameters(){
		return operation_parameters;
	}
	
	public String toString(){
		return "wrapping select: Name "+beanName+" Key "+keyName+" Search parameters "+parameters
		+" Operation parameters"+getOperation_parameters();
	}
}
