/*
 * Checks that items.by_colour returns the red rows as beans in id order. The name column is read
 * under itemName, and NAME is left null.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;

import org.junit.Test;

public class FindByTest extends DbTest {

	@Test
	public void findByReturnsTheMatchingRowsAsBeans() throws Exception {
		GeIbSelectJSQLStatement findBy = JSQLFactory.getFindBy("items.by_colour", false, null);
		Object beans = findBy.executeSql(connection, values("colour", new QDString("red")), "i.id", null, null, -1, -1, false, false, null, null);
		assertEquals("1,3", field(beans, "ID"));
		assertEquals("chair,lamp", field(beans, "itemName"));
		assertEquals("null,null", field(beans, "NAME"));
	}
}
