/*
 * Runs the items.qty_below factory statement. It takes an array of values for one field and
 * returns the rows that match any of them and also meet the file's own condition. It also checks
 * that two copies from the factory give independent results when run in turn.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDint;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;

import org.junit.Test;

public class FindByArrayTest extends DbTest {

	/**
	 * sofa is in no row, so only chair and shelf can match.
	 */
	private static final QueryData[] NAMES = {new QDString("chair"), new QDString("sofa"), new QDString("shelf")};

	@Test
	public void findByArrayReturnsTheRowsOfAnyValueThatMeetTheFile() throws Exception {
		GeIbMultipleOrSelectJSQLStatement statement = JSQLFactory.getFindByArray("items.qty_below", false, null);
		assertEquals("chair,shelf", field(statement.executeSql(connection, "i", "name", NAMES, values("max", new QDint(100)), "i.id", null), "NAME"));
		// The count must agree with the two rows found above.
		assertEquals(2, statement.executeCount(connection, "i", "name", NAMES, values("max", new QDint(100)), null, null, -1, -1));
		// With max 9, shelf (qty 9) drops out while chair (qty 5) stays.
		assertEquals("chair", field(statement.executeSql(connection, "i", "name", NAMES, values("max", new QDint(9)), null, null), "NAME"));
		QueryData[] ids = {new QDint(2), new QDint(3), new QDint(8)};
		// Id 8 is in no row, so ids 2 and 3 give table and lamp.
		assertEquals("table,lamp", field(statement.executeSql(connection, "i", "id", ids, values("max", new QDint(100)), "i.id", null), "NAME"));
	}

	@Test
	public void theFactoryHandsOutCopiesThatRunOneAfterTheOther() throws Exception {
		GeIbMultipleOrSelectJSQLStatement first = JSQLFactory.getFindByArray("items.qty_below", false, null);
		GeIbMultipleOrSelectJSQLStatement second = JSQLFactory.getFindByArray("items.qty_below", false, null);
		// Each call makes a new statement. Running both in turn, and then the first again with
		// other values, must not carry values over.
		assertNotSame(first, second);
		QueryData[] table = {new QDString("table")};
		assertEquals("chair,shelf", field(first.executeSql(connection, "i", "name", NAMES, values("max", new QDint(100)), "i.id", null), "NAME"));
		assertEquals("table", field(second.executeSql(connection, "i", "name", table, values("max", new QDint(100)), null, null), "NAME"));
		assertEquals("table", field(first.executeSql(connection, "i", "name", table, values("max", new QDint(100)), null, null), "NAME"));
	}
}
