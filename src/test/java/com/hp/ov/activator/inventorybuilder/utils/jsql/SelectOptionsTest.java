/*
 * Checks the select options passed to executeSql and executeCount: order, group, filter, row
 * window, distinct and unique, index-of, for update, isParent and the nullable marker. Each runs
 * against the four items rows, mostly with qty > 4, which every row passes.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ov.activator.inventorybuilder.data.parameters.types.FilterBean_Like;
import com.hp.ov.activator.inventorybuilder.data.parameters.types.IndexOfExpressionBean_Like;
import com.hp.ov.activator.inventorybuilder.utils.Log;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDint;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;
import java.util.Map;

import org.junit.Test;

public class SelectOptionsTest extends DbTest {

	private static final String QTY_ABOVE = "SELECT i.name FROM items i WHERE i.qty > ?";

	/**
	 * Runs with no filter, no window and no index-of, so the result is a Bean array.
	 */
	private Object select(GeIbSelectJSQLStatement statement, Map values, String order, String group, boolean forUpdate) throws Exception {
		return statement.executeSql(connection, values, order, group, null, -1, -1, forUpdate, false, null, null);
	}

	@Test
	public void countTakesThePreModOrThePostModPathAndTheWindow() throws Exception {
		Map<String, Object> aboveFour = values("q", new QDint(4));
		GeIbSelectJSQLStatement plain = jsql(QTY_ABOVE, "@order: q,1").getFindBy(false, null);
		// All four rows have qty above 4.
		assertEquals(4, plain.executeCount(connection, aboveFour, "i.name", null, -1, -1, null));
		// Window 1 to 4 gives 2 rows, the second and third, so both bounds are excluded as 1-based
		// row numbers.
		assertEquals(2, plain.executeCount(connection, aboveFour, null, null, 1, 4, null));
		GeIbSelectJSQLStatement grouped = jsql("SELECT i.qty FROM items i").getFindBy(false, null);
		// Grouping by qty gives the groups 5, 7 and 9.
		assertEquals(3, grouped.executeCount(connection, values(), null, "i.qty", -1, -1, null));
		GeIbSelectJSQLStatement distinct = jsql("SELECT i.colour FROM items i", "@opt: distinct").getFindBy(false, null);
		// Red, blue and NULL are the three distinct colours.
		assertEquals(3, distinct.executeCount(connection, values(), null, null, -1, -1, null));
	}

	@Test
	public void filterTokensAndWindowShapeTheRows() throws Exception {
		GeIbSelectJSQLStatement statement = jsql(QTY_ABOVE, "@order: q,1").getFindBy(false, null);
		Map<String, Object> aboveFour = values("q", new QDint(4));
		// Only shelf lacks an "a", so chair, lamp and table remain in name order.
		Object filtered = statement.executeSql(connection, aboveFour, "i.name", null, new FilterBean_Like("i.name", "%a%"), -1, -1, false, false, null, null);
		assertEquals("chair,lamp,table", field(filtered, "NAME"));
		Object window = statement.executeSql(connection, aboveFour, "i.name", null, null, 1, 4, false, false, null, null);
		// In name order chair, lamp, shelf, table, the window keeps the second and third.
		assertEquals("lamp,shelf", field(window, "NAME"));
		GeIbSelectJSQLStatement grouped = jsql("SELECT i.qty FROM items i").getFindBy(false, null);
		// Three qty groups come back in descending order.
		assertEquals("9,7,5", field(select(grouped, values(), "i.qty DESC", "i.qty", false), "QTY"));
	}

	@Test
	public void distinctDropsDuplicatesAndUniqueIsWrittenInTheSql() throws Exception {
		GeIbSelectJSQLStatement distinct = jsql("SELECT i.qty FROM items i", "@opt: distinct").getFindBy(false, null);
		// The two rows with qty 5 collapse into one.
		assertEquals("5,7,9", field(select(distinct, values(), "i.qty", null, false), "QTY"));
		GeIbSelectJSQLStatement unique = jsql("SELECT i.qty FROM items i", "@opt: unique").getFindBy(false, null);
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		Log.setDebug(true);
		try {
			// The unique option writes SELECT UNIQUE, which HSQLDB rejects. The debug log captured
			// above must still show the SQL.
			select(unique, values(), null, null, false);
			fail("HSQLDB has no SELECT UNIQUE");
		} catch (SQLException e) {
			assertTrue(log.toString(), log.toString().contains("SELECT UNIQUE i.qty FROM items i"));
		} finally {
			Log.setDebug(false);
			System.setOut(out);
		}
	}

	@Test
	public void indexOfGivesThePositionOfTheNextMatchingRow() throws Exception {
		GeIbSelectJSQLStatement statement = jsql("SELECT i.name FROM items i").getFindBy(false, null);
		// Pairs of last position and expected next position. In name order the 1-based positions
		// are chair 1, lamp 2, shelf 3, table 4, and lamp, shelf and table contain "l". After 0
		// comes 2, after 2 comes 3, and after 4 there is none, so -1.
		int[][] lastAndNext = {{0, 2}, {2, 3}, {4, -1}};
		for (int[] expected : lastAndNext) {
			Object position = statement.executeSql(connection, values(), "i.name", null, null, -1, -1, false, false, null,
					new IndexOfExpressionBean_Like("i.name", "'%l%'", expected[0]));
			assertEquals(expected[1], position);
		}
	}

	@Test
	public void forUpdateLocksTheFirstRowWithAnAliasAndAllRowsWithout() throws Exception {
		Map<String, Object> aboveFour = values("q", new QDint(4));
		GeIbSelectJSQLStatement aliased = jsql(QTY_ABOVE, "@order: q,1", "@alias: i").getFindBy(false, null);
		// With an alias only the first row in id DESC order comes back: shelf.
		assertEquals("shelf", field(select(aliased, aboveFour, "i.id DESC", null, true), "NAME"));
		GeIbSelectJSQLStatement plain = jsql(QTY_ABOVE, "@order: q,1").getFindBy(false, null);
		// Without an alias, or without a where, all four rows come back.
		assertEquals("shelf,lamp,table,chair", field(select(plain, aboveFour, "i.id DESC", null, true), "NAME"));
		GeIbSelectJSQLStatement noWhere = jsql("SELECT i.name FROM items i").getFindBy(false, null);
		assertEquals("shelf,lamp,table,chair", field(select(noWhere, values(), "i.id DESC", null, true), "NAME"));
	}

	@Test
	public void isParentNeedsAnAlias() throws Exception {
		String sql = "SELECT i.name FROM items i WHERE i.qty = ?";
		GeIbSelectJSQLStatement aliased = jsql(sql, "@order: q,1", "@alias: i").getFindBy(false, null);
		Object beans = aliased.executeSql(connection, values("q", new QDint(5)), "i.id", null, null, -1, -1, false, true, null, null);
		// The qty-5 rows chair and table give isParent 1 and 0 in id order.
		assertEquals("1,0", field(beans, "ISPARENT__"));
		try {
			// Asking for isParent with no @alias line must fail with a message naming @alias.
			jsql(sql, "@order: q,1").getFindBy(false, null).executeSql(connection, values("q", new QDint(5)), null, null, null, -1, -1, false, true, null, null);
			fail("no @alias");
		} catch (JSQLException e) {
			assertTrue(e.getMessage().contains("@alias"));
		}
	}

	@Test
	public void nullableMarkerIsNullForANullValueAndEqualsOtherwise() throws Exception {
		GeIbSelectJSQLStatement statement = jsql("SELECT i.name FROM items i WHERE i.colour [can_be_null_comparation_?] AND i.qty > ?",
				"@order: c,1", "@order: q,2").getFindBy(false, null);
		// A null colour becomes IS NULL, so only shelf matches.
		assertEquals("shelf", field(select(statement, values("c", new QDString(null), "q", new QDint(4)), null, null, false), "NAME"));
		// A non-null colour becomes an equality test, so only table matches.
		assertEquals("table", field(select(statement, values("c", new QDString("blue"), "q", new QDint(4)), null, null, false), "NAME"));
	}
}
