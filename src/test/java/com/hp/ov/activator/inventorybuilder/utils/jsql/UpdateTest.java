/*
 * Checks insert, update and delete statements built from jsql resources, a file and inline text on
 * a docs table. Two rows are inserted, one is updated and the other deleted, and the remaining row
 * is then read back column by column. It also checks that a missing value, a missing file and a
 * null stream are refused.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDBlob;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDDate;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDint;

import java.io.File;
import java.sql.ResultSet;
import java.util.Date;

import org.junit.Test;

public class UpdateTest extends DbTest {

	@Test
	public void insertUpdateAndDeleteTouchTheirRows() throws Exception {
		sql("CREATE TABLE docs (id INT PRIMARY KEY, title VARCHAR(20), pages INT, created TIMESTAMP, body VARBINARY(10))");
		// The insert is read from a classpath resource as a stream.
		JSQLStatement insert = JSQLDecoder.readFromInputStream(getClass().getClassLoader().getResourceAsStream("docs.insert.jsql")).createAGeIbInsertJSQLStatement();
		// 86400000 ms is one day after the epoch, and the timestamp must keep it exactly.
		Date created = new Date(86400000L);
		assertEquals(1, insert.executeUpdate(connection, values("id", new QDint(1), "title", new QDString("a"), "pages", new QDint(3),
				"created", new QDDate(created), "body", new QDBlob("xy"))));
		// A null date is stored as NULL, which the delete below relies on.
		assertEquals(1, insert.executeUpdate(connection, values("id", new QDint(2), "title", new QDString("b"), "pages", new QDint(5),
				"created", new QDDate((Date) null), "body", new QDBlob("z"))));
		File update = new File(getClass().getClassLoader().getResource("docs.update.jsql").toURI());
		// The update is read through a File made from the resource URL, which tests the file path
		// of the decoder.
		assertEquals(1, JSQLDecoder.readFromFile(update).createAGeIbUpdateJSQLStatement().executeUpdate(connection,
				values("title", new QDString("c"), "pages", new QDint(4), "id", new QDint(1))));
		// Only row 2 has a NULL created, so exactly one row goes.
		assertEquals(1, jsql("DELETE FROM docs WHERE created IS NULL AND id = ?", "@order: id,1").createAGeIbDeleteJSQLStatement()
				.executeUpdate(connection, values("id", new QDint(2))));

		ResultSet rs = connection.createStatement().executeQuery("SELECT id, title, pages, created, body FROM docs");
		rs.next();
		// Row 1 must carry the updated title and pages, the original millis and the blob bytes
		// "xy".
		assertEquals("1 c 4 " + created.getTime() + " xy", rs.getInt(1) + " " + rs.getString(2) + " " + rs.getInt(3) + " "
				+ rs.getTimestamp(4).getTime() + " " + new String(rs.getBytes(5)));
		assertEquals(false, rs.next());
	}

	@Test
	public void aMissingValueFileOrResourceIsRefused() throws Exception {
		try {
			// With no value for id the delete must fail with a JSQLException.
			jsql("DELETE FROM items WHERE id = ?", "@order: id,1").createAGeIbDeleteJSQLStatement().executeUpdate(connection, values());
			fail("no control value");
		} catch (JSQLException expected) {
		}
		try {
			// A missing file must give a JSQLDecoderException.
			JSQLDecoder.readFromFile(new File("no_such.jsql"));
			fail("no file");
		} catch (JSQLDecoderException expected) {
		}
		try {
			JSQLDecoder.readFromInputStream(null);
			fail("no resource");
		} catch (JSQLException expected) {
		}
	}
}
