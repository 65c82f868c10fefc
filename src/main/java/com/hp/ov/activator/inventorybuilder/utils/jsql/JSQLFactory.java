/*
 * Loads a .jsql file through a class loader, has JSQLDecoder build the statement of the asked
 * kind, and caches it in a static Hashtable keyed by kind, file and advanced flag. Each caller
 * gets the result of copy() on the cached statement, never the cached object itself. Linked
 * searches skip the cache, so their file is read and decoded again on each call.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWIntermediateParameters;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * Reads the jsql files from the class path and builds their statements. It keeps one statement
 * for each kind, file and advanced flag, and hands out copies of it.
 */
public class JSQLFactory {

	private static final String FIND_ALL = "findAll";
	private static final String FIND_BY = "findBy";
	private static final String SEARCH = "search";
	private static final String FIND_BY_ARRAY = "findByArray";

	private static Map<String, SelectJSQLStatement> statements = new Hashtable<String, SelectJSQLStatement>();

	public static GeIbSelectJSQLStatement getFindAll(String file, boolean advanced, ClassLoader classLoader) throws JSQLException {
		return (GeIbSelectJSQLStatement) getStatement(FIND_ALL, file, advanced, classLoader);
	}

	public static GeIbSelectJSQLStatement getFindBy(String file, boolean advanced, ClassLoader classLoader) throws JSQLException {
		return (GeIbSelectJSQLStatement) getStatement(FIND_BY, file, advanced, classLoader);
	}

	public static GeIbSelectJSQLStatement getSearch(String file, boolean advanced, ClassLoader classLoader) throws JSQLException {
		return (GeIbSelectJSQLStatement) getStatement(SEARCH, file, advanced, classLoader);
	}

	/**
	 * Searches a versioned file: bean items with version 2 reads items.2.jsql.
	 */
	public static GeIbSelectJSQLStatement getSearch(String beanName, boolean advanced, String version, ClassLoader classLoader) throws JSQLException {
		return getSearch(beanName + "." + version, advanced, classLoader);
	}

	public static GeIbMultipleOrSelectJSQLStatement getFindByArray(String file, boolean advanced, ClassLoader classLoader) throws JSQLException {
		return (GeIbMultipleOrSelectJSQLStatement) getStatement(FIND_BY_ARRAY, file, advanced, classLoader);
	}

	public static GeIbLinkedSelectJSQLStatement getLinkedSearch(String file, SelectJSQLStatement original,
			LinkedSPWIntermediateParameters parameters, ClassLoader classLoader) throws JSQLException {
		return read(file, classLoader).getLinkedSearch(parameters, original, classLoader);
	}

	private static JSQLStatement getStatement(String kind, String file, boolean advanced, ClassLoader classLoader) throws JSQLException {
		// For example, getFindBy("items.by_colour", false, loader) uses the key
		// findBy:items.by_colour:false.
		String key = kind + ":" + file + ":" + advanced;
		SelectJSQLStatement statement = statements.get(key);
		if (statement == null) {
			JSQLDecoder decoder = read(file, classLoader);
			if (kind.equals(FIND_ALL)) {
				statement = decoder.getFindAll(advanced, classLoader);
			} else if (kind.equals(FIND_BY)) {
				statement = decoder.getFindBy(advanced, classLoader);
			} else if (kind.equals(SEARCH)) {
				statement = decoder.getSearch(advanced, classLoader);
			} else {
				statement = decoder.getFindByArray(advanced, classLoader);
			}
			statements.put(key, statement);
		}
		// A cache hit skips reading the file; a hit or a miss both return a copy.
		return statement.copy();
	}

	private static JSQLDecoder read(String file, ClassLoader classLoader) throws JSQLException {
		// A null class loader falls back to the one that loaded JSQLFactory.
		ClassLoader loader = classLoader == null ? JSQLFactory.class.getClassLoader() : classLoader;
		// The try-with-resources closes the stream once decoding returns, and an IOException in
		// this block, such as one from that close, becomes a JSQLDecoderException naming the file.
		try (InputStream input = loader.getResourceAsStream(file + ".jsql")) {
			return JSQLDecoder.readFromInputStream(input);
		} catch (IOException e) {
			throw new JSQLDecoderException("IOException closing " + file + ".jsql : " + e.getMessage());
		}
	}
}
