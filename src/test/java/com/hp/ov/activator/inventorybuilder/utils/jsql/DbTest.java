/*
 * Base class for the database tests. Before each test it opens an in-memory HSQLDB database,
 * empties it and lays the items table with four rows; after each test it closes the connection. It
 * also offers helpers to decode jsql text, build value maps and read bean fields.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.Bean;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

/**
 * An in-memory HSQLDB database in Oracle syntax mode, laid anew for each test
 */
public abstract class DbTest {

	protected Connection connection;

	@Before
	public void open() throws SQLException {
		connection = DriverManager.getConnection("jdbc:hsqldb:mem:jsql;sql.syntax_ora=true", "SA", "");
		// Drops whatever the public schema already holds, such as tables other tests create, so
		// each test starts with only items.
		sql("DROP SCHEMA PUBLIC CASCADE");
		sql("CREATE TABLE items (rowid INT, id INT PRIMARY KEY, name VARCHAR(20), colour VARCHAR(10), qty INT, isParent__ CHAR(1), made TIMESTAMP)");
		// The tests rely on these values for ids 1 to 4: qty 5, 5, 7, 9; colour red, blue, red,
		// NULL; isParent__ '1', '0', '0', '1'.
		sql("INSERT INTO items VALUES (1, 1, 'chair', 'red', 5, '1', '2024-01-01 00:00:00'), (2, 2, 'table', 'blue', 5, '0', '2024-01-02 00:00:00'),"
				+ " (3, 3, 'lamp', 'red', 7, '0', '2024-01-03 00:00:00'), (4, 4, 'shelf', NULL, 9, '1', '2024-01-04 00:00:00')");
	}

	@After
	public void close() throws SQLException {
		connection.close();
	}

	protected void sql(String sql) throws SQLException {
		connection.createStatement().execute(sql);
	}

	/** The decoder of a jsql text */
	protected static JSQLDecoder jsql(String... lines) throws JSQLException {
		// Each argument becomes one line of a single newline-joined text.
		return JSQLDecoder.readFromInputStream(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
	}

	/**
	 * Reads name and value pairs in turn; a repeated name keeps its last value.
	 */
	protected static Map<String, Object> values(Object... namesAndValues) {
		Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			values.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return values;
	}

	/** The values of one field of the beans, joined with commas */
	protected static String field(Object beans, String field) {
		List<String> fields = new ArrayList<String>();
		// The result must be a Bean array; a null field value shows as the text null.
		for (Bean bean : (Bean[]) beans) {
			fields.add(String.valueOf(bean.get(field)));
		}
		return String.join(",", fields);
	}
}
