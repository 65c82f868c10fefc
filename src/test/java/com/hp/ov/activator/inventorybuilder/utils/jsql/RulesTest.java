/*
 * Checks rules that need no database. Field flags decide whether a field is asked, shown, searched
 * or shadowed. The decoder drops comments and refuses bad control lines with specific exception
 * classes. Log prints debug text only while debug is on.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.ov.activator.inventorybuilder.data.Field;
import com.hp.ov.activator.inventorybuilder.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RulesTest {

	/**
	 * Flags in order: searchable, store, hidden, mandatory, readOnly, sequence, password.
	 */
	private static Field field(boolean searchable, boolean store, boolean hidden, boolean mandatory, boolean readOnly, boolean sequence, boolean password) {
		return new Field("name", "String", null, "", searchable, store, hidden, mandatory, readOnly, sequence, password);
	}

	@Test
	public void fieldFlagsDecideHowTheFieldIsAskedShownAndSearched() {
		// Read-only wins over mandatory.
		assertEquals("Read Only", field(true, true, false, true, true, false, false).getAskToTheUserBehavior());
		assertEquals("Normal", field(true, true, false, true, false, false, false).getAskToTheUserBehavior());
		assertEquals("Optional", field(true, true, false, false, false, false, false).getAskToTheUserBehavior());
		// A sequence field is not asked even though nothing else is set.
		assertEquals("Not ask", field(true, true, false, false, false, true, false).getAskToTheUserBehavior());
		Field plain = field(true, true, false, false, false, false, false);
		assertEquals("true true false", plain.isCanBeUsedInSearches() + " " + plain.isShowToTheUser() + " " + plain.isToBeShadowed());
		Field password = field(true, true, false, false, false, false, true);
		// A password is neither searchable nor shown, and it is shadowed.
		assertEquals("false false true", password.isCanBeUsedInSearches() + " " + password.isShowToTheUser() + " " + password.isToBeShadowed());
		Field hidden = field(true, true, true, false, false, false, false);
		// Hidden removes both search and display even when searchable is set.
		assertEquals("false false", hidden.isCanBeUsedInSearches() + " " + hidden.isShowToTheUser());
		assertEquals(false, field(false, true, false, false, false, false, false).isCanBeUsedInSearches());
	}

	@Test
	public void decoderSkipsCommentsAndRefusesBadControlLines() throws Exception {
		// Blank lines and lines starting with ##, even after spaces, are dropped, the control line
		// is removed, and the kept SQL line ends with a space.
		assertEquals("SELECT a FROM b ", DbTest.jsql("## SELECT x", "", "SELECT a FROM b", "  ## FROM y", "@order: p,1").toString());
		Object[][] refused = {
			{"@order 1", BadControlLineException.class},
			{"@colour: red", UnknownControlLineException.class},
			{"@opt: distinct\n@opt: unique", JSQLException.class},
			{"@order: a,1\n@order: b,1", JSQLException.class},
			{"@order: a", BadControlLineException.class},
			{"@order: a,first", BadControlLineException.class},
			{"@opt: fast", BadControlLineException.class},
		};
		for (Object[] line : refused) {
			try {
				// Each case follows a SELECT line; a "\n" inside a case gives two control lines.
				DbTest.jsql("SELECT a FROM b", (String) line[0]).getFindBy(false, null);
				fail((String) line[0]);
			} catch (JSQLException e) {
				// The exact class must match, so a subclass of the expected exception fails.
				assertEquals((String) line[0], line[1], e.getClass());
			}
		}
	}

	@Test
	public void debugPrintsOnlyWhenOn() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Log.debug("hidden");
			Log.setDebug(true);
			Log.debug("shown");
		} finally {
			// Debug off and the old stdout are restored even on failure, so later tests are
			// unaffected.
			Log.setDebug(false);
			System.setOut(out);
		}
		// "hidden" is missing because debug was off. Turning debug on prints "Debug active" first,
		// and each line carries the {ib-rt} prefix. \r is stripped so the check holds with either
		// line ending.
		assertEquals("{ib-rt}Debug active\n{ib-rt}shown\n", printed.toString().replace("\r", ""));
	}
}
