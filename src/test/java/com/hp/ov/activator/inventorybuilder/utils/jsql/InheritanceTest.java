/*
 * Checks that a jsql file inheriting from items.father joins its own parts with the father's. A
 * second @inherits line, or a clashing order line, must be refused when the statement is built.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDint;

import java.util.Map;

import org.junit.Test;

public class InheritanceTest extends DbTest {

	@Test
	public void aChildTakesTheFatherPartsAndControlLines() throws Exception {
		//Own where first: id > 0 AND the father's qty > 4; distinct and the mapfield come from the father
		GeIbSelectJSQLStatement child = JSQLFactory.getFindBy("items.child_where", false, null);
		Map<String, Object> values = values("id", new QDint(0), "q", new QDint(4));
		// All four rows pass id > 0 and qty > 4, so the three distinct colours come back with the
		// NULL one sorted first.
		assertEquals("null,blue,red", field(child.executeSql(connection, values, "i.colour", null, null, -1, -1, false, false, null, null), "tint"));
		//The child's @alias i overrides the father's x
		assertEquals("1,0,0,1", field(child.executeSql(connection, values, "i.id", null, null, -1, -1, false, true, null, null), "ISPARENT__"));

		GeIbSelectJSQLStatement columns = JSQLFactory.getFindBy("items.child_columns", false, null);
		// Blue and red are the colours of chair and table, the two rows whose qty is 5.
		assertEquals("blue,red", field(columns.executeSql(connection, values("q", new QDint(5)), "i.colour", null, null, -1, -1, false, false, null, null), "tint"));
	}

	@Test
	public void twoInheritsLinesAndAnOrderClashAreRefused() throws Exception {
		// Each file must fail in getFindBy with a JSQLException.
		String[][] files = {
			{"@inherits: items.father", "@inherits: items.child_where", "WHERE i.id > ?"},
			{"@inherits: items.father", "WHERE i.id > ?", "@order: id,1", "@order: other,2"},
		};
		for (String[] file : files) {
			try {
				jsql(file).getFindBy(false, null);
				fail(String.join("\n", file));
			} catch (JSQLException expected) {
			}
		}
	}
}
