/*
 * Holds one field's definition and a current value, and derives from its boolean flags how the
 * field is presented and searched. The constructor sets every attribute except the value, which
 * stays null until setValue is called. The derived getters only combine the flag getters and never
 * change state.
 */
package com.hp.ov.activator.inventorybuilder.data;

import com.hp.ov.activator.inventorybuilder.interfaces.WebserviceField;

public class Field implements WebserviceField
{
	public Field(String name, String type,String dateFormat, String description, boolean searchable, boolean store, boolean hidden, boolean mandatory, boolean readOnly, boolean sequence, boolean password)
	{
		this.name = name;
		this.type = type;		
		this.dateFormat = dateFormat;
		this.description = description;
		this.searchable = searchable;
		this.store = store;
		this.hidden = hidden;
		this.mandatory = mandatory;
		this.readOnly = readOnly;
		this.sequence = sequence;
		this.password = password;
	}

	public String getDateFormat()
	{
		return dateFormat;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getType()
	{
		return type;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Checks run in priority order, so read-only wins even for a mandatory field; e.g. mandatory
	 * false, sequence false, store true gives Optional, while the same field with sequence true
	 * falls through to Not ask.
	 */
	public String getAskToTheUserBehavior()
	{
		if (isReadOnly())
		{
			return "Read Only";
		} else if (isMandatory())
		{
			return "Normal";
		} else if (!(isSequence()) && isStore())
		{
			return "Optional";
		} else
			return "Not ask";
	}

	public boolean isMandatory()
	{
		return mandatory;
	}
	public boolean isStore()
	{
		return store;		
	}

	public boolean isHidden()
	{
		return hidden;		
	}

	public boolean isReadOnly()
	{
		return readOnly;		
	}

	public boolean isSequence()
	{
		return sequence;		
	}

	public boolean isSearchable()
	{
		return searchable;		
	}


	public boolean isPassword()
	{
		return password;		
	}

	
	public boolean isToBeShadowed()
	{
		return isPassword();
	}
	
	/**
	 * Stricter than isShowToTheUser: it keeps the same hidden, sequence and password exclusions
	 * and also needs searchable and store.
	 */
	public boolean isCanBeUsedInSearches()
	{
		return (isSearchable() && isStore() && !isHidden() && !isSequence() && !isPassword() );
	}


	public boolean isShowToTheUser()
	{
		return (!isHidden() && !isSequence() && !isPassword());
	}
	
	private String name;
	private String value;
	private String type;
	private String dateFormat;
	private String description;
	private boolean searchable;
	private boolean store;
	private boolean hidden;
	private boolean mandatory;
	private boolean readOnly;
	private boolean sequence;
	private boolean password;
}
