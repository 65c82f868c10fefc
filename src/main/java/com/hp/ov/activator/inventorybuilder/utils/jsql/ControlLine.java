package com.hp.ov.activator.inventorybuilder.utils.jsql;

/**
 * A control line of a jsql file: "@name: args"
 */
public class ControlLine implements Cloneable {

	protected String name;
	protected String args;

	public ControlLine(String name, String args) {
		// Both are trimmed here, so neither may be null.
		this.name = name.trim();
		this.args = args.trim();
	}

	public String getName() {
		return name;
	}

	public String getArgs() {
		return args;
	}

	public ControlLine copy() {
		try {
			// The clone is shallow: a list that a subclass holds, such as the aliases, is shared
			// with the copy.
			return (ControlLine) clone();
		} catch (CloneNotSupportedException e) {
			//A ControlLine is Cloneable, so this can't be thrown
			throw new RuntimeException(e);
		}
	}

	/**
	 * The args split at the commas, each one trimmed; an empty one is refused
	 */
	protected String[] splitArgs() throws BadControlLineException {
		// The -1 limit keeps the trailing empty parts, so "a," is refused too instead of being
		// read as "a".
		String[] parts = args.split(",", -1);
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
			if (parts[i].equals("")) {
				throw new BadControlLineException("Bad control line: " + this);
			}
		}
		return parts;
	}

	/**
	 * Two lines of the same kind are equal when their keys are
	 */
	protected Object getKey() {
		return name + ":" + args;
	}

	public boolean equals(Object o) {
		// Lines of different classes are never equal, even when their keys are.
		return o != null && o.getClass() == getClass() && getKey().equals(((ControlLine) o).getKey());
	}

	public int hashCode() {
		// Built from the same key as equals, so equal lines always hash alike.
		return getKey().hashCode();
	}

	public String toString() {
		return "@" + name + ": " + args;
	}
}
