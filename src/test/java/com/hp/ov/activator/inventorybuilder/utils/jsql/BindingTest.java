/*
 * Checks how typed query values bind. It covers values written as SQL NULL, the nullable
 * comparison marker, an IN list built from booleans, a value group that fills several placeholders
 * under one order line, and dynamic values that carry their own operator. Each result is compared
 * as a comma-joined bean field.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDClob;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDDate;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDboolean;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDdouble;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDfloat;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDint;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDlong;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryData;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QueryDataGroup;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic.QDDynDate;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic.QDDynString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic.QDDynboolean;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic.QDDynint;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.dynamic.QD_In_boolean;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class BindingTest extends DbTest {

	/**
	 * Comparison marker that must match a NULL column whenever its value is one of the null-like
	 * values below.
	 */
	private static final String MARK = " [can_be_null_comparation_?] AND ";

	/**
	 * Per the first test, each of these is stored as SQL NULL rather than as itself: the minimum
	 * numbers, a null date and an empty string.
	 */
	private Object[] nullMarkers() {
		return new Object[] {"i", new QDint(Integer.MIN_VALUE), "l", new QDlong(Long.MIN_VALUE), "d", new QDdouble(Double.MIN_VALUE),
			"f", new QDfloat(Float.MIN_VALUE), "t", new QDDate((Date) null), "s", new QDString("")};
	}

	@Test
	public void nullMarkersBindSqlNullOrIsNullWithNothingBound() throws Exception {
		sql("CREATE TABLE nulls (i INT, l BIGINT, d DOUBLE, f REAL, t TIMESTAMP, s VARCHAR(5), c CLOB, k INT)");
		Map<String, Object> values = values(nullMarkers());
		values.put("c", new QDClob(""));
		values.put("k", new QDint(1));
		// The order lines put each named value at its placeholder. Only k gets a real value, so
		// the row can be found again.
		jsql("INSERT INTO nulls VALUES (?, ?, ?, ?, ?, ?, ?, ?)", "@order: i,1", "@order: l,2", "@order: d,3", "@order: f,4", "@order: t,5",
				"@order: s,6", "@order: c,7", "@order: k,8").createAGeIbInsertJSQLStatement().executeUpdate(connection, values);
		ResultSet rs = connection.createStatement().executeQuery("SELECT count(*) FROM nulls WHERE i IS NULL AND l IS NULL AND d IS NULL"
				+ " AND f IS NULL AND t IS NULL AND s IS NULL AND c IS NULL AND k = 1");
		rs.next();
		assertEquals(1, rs.getInt(1));

		// A fresh map holds the same values plus k but no clob, because the select has no
		// placeholder for c.
		values = values(nullMarkers());
		values.put("k", new QDint(1));
		// The six markers take orders 1 to 6 and the plain k placeholder takes 7. Each marker must
		// match its NULL column, so the inserted row comes back with K = 1.
		GeIbSelectJSQLStatement select = jsql("SELECT n.k FROM nulls n WHERE n.i" + MARK + "n.l" + MARK + "n.d" + MARK + "n.f" + MARK
				+ "n.t" + MARK + "n.s" + MARK + "n.k = ?", "@order: i,1", "@order: l,2", "@order: d,3", "@order: f,4", "@order: t,5",
				"@order: s,6", "@order: k,7").getFindBy(false, null);
		assertEquals("1", field(select.executeSql(connection, values, null, null, null, -1, -1, false, false, null, null), "K"));
	}

	@Test
	public void inListGroupAndBooleanValuesFindTheirRows() throws Exception {
		// The two booleans cover every isParent__ value, so only qty > 5 filters: lamp (7) and
		// shelf (9), in id order.
		GeIbSelectJSQLStatement in = jsql("SELECT i.name FROM items i WHERE i.isParent__ IN [in_dynamic_?] AND i.qty > ?",
				"@order: b,1", "@order: q,2").getFindBy(false, null);
		Map<String, Object> values = values("b", new QD_In_boolean(new boolean[] {true, false}), "q", new QDint(5));
		assertEquals("lamp,shelf", field(in.executeSql(connection, values, "i.id", null, null, -1, -1, false, false, null, null), "NAME"));

		// Under the single order g,1 the group's values fill the two placeholders in turn. qty > 6
		// AND isParent__ = false keeps lamp; shelf has qty 9 but isParent__ '1'.
		QueryDataGroup group = new QueryDataGroup();
		group.addQueryData(new QDint(6));
		group.addQueryData(new QDboolean(false));
		GeIbSelectJSQLStatement grouped = jsql("SELECT i.name FROM items i WHERE i.qty > ? AND i.isParent__ = ?", "@order: g,1")
				.getFindBy(false, null);
		assertEquals("lamp", field(grouped.executeSql(connection, values("g", group), null, null, null, -1, -1, false, false, null, null), "NAME"));
	}

	/**
	 * Runs items.qty_below with one value for the field, max 100 and id order, and returns the
	 * names found.
	 */
	private String findByArray(String field, QueryData value) throws Exception {
		GeIbMultipleOrSelectJSQLStatement statement = JSQLFactory.getFindByArray("items.qty_below", false, null);
		return field(statement.executeSql(connection, "i", field, new QueryData[] {value}, values("max", new QDint(100)), "i.id", null), "NAME");
	}

	@Test
	public void dynamicValuesCompareAsTheyAreBuilt() throws Exception {
		// Only chair contains "ai", so the like value matches a substring.
		assertEquals("chair", findByArray("name", QDDynString.createLikeQD("ai")));
		// BETWEEN 6 AND 9 keeps qty 7 and 9, so both ends count.
		assertEquals("lamp,shelf", findByArray("qty", new QDDynint("BETWEEN", "? AND ?", new String[] {"6", "9"})));
		// True matches the rows whose isParent__ is '1'.
		assertEquals("chair,shelf", findByArray("isParent__", new QDDynboolean("=", "?", new String[] {"true"})));
		assertEquals("lamp", findByArray("made", new QDDynDate("2024-01-03 00:00:00")));
		try {
			// A slash-separated date text must fail with a runtime exception.
			findByArray("made", new QDDynDate("03/01/2024"));
			fail("bad date");
		} catch (RuntimeException expected) {
		}
	}
}
