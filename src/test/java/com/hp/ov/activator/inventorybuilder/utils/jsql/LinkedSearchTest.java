/*
 * Checks the linked search built from the ports.linked.jsql resource. A list of wrappers, each
 * naming a bean, an optional key and operation parameters, links ports to routers and on to sites.
 * Bad operation parameters are refused when they are set, and an empty wrapper list is refused.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.ov.activator.inventorybuilder.data.LinkedSearchParameterWrapperImpl;
import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWParameters;
import com.hp.ov.activator.inventorybuilder.data.parameters.ParameterException;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDint;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class LinkedSearchTest extends DbTest {

	/**
	 * Site X holds routers 10 and 11, site Y holds router 20. Of X's ports only p100 has speed 1;
	 * the others have 10.
	 */
	@Before
	public void tables() throws SQLException {
		sql("CREATE TABLE sites (id INT, name VARCHAR(10))");
		sql("CREATE TABLE routers (id INT, site_id INT, name VARCHAR(10))");
		sql("CREATE TABLE ports (id INT, router_id INT, name VARCHAR(10), speed INT)");
		sql("INSERT INTO sites VALUES (1, 'X'), (2, 'Y')");
		sql("INSERT INTO routers VALUES (10, 1, 'r10'), (11, 1, 'r11'), (20, 2, 'r20')");
		sql("INSERT INTO ports VALUES (100, 10, 'p100', 1), (101, 10, 'p101', 10), (110, 11, 'p110', 10), (200, 20, 'p200', 10)");
	}

	private static LinkedSearchParameterWrapperImpl wrapper(String bean, String key, Map<String, Object> operation) throws ParameterException {
		LinkedSearchParameterWrapperImpl wrapper = new LinkedSearchParameterWrapperImpl();
		wrapper.setBeanName(bean);
		wrapper.setKeyName(key);
		wrapper.setOperation_parameters(operation);
		return wrapper;
	}

	/**
	 * Builds the statement from the wrappers, adds speed 5 and returns the port names in name
	 * order.
	 */
	private String fastPorts(List wrappers, Map<String, Object> values) throws Exception {
		JSQLDecoder decoder = JSQLDecoder.readFromInputStream(getClass().getClassLoader().getResourceAsStream("ports.linked.jsql"));
		GeIbLinkedSelectJSQLStatement statement = decoder.getLinkedSearch(new LinkedSPWParameters(), wrappers, null);
		// Speed 5 is what leaves out p100, whose speed is 1, in the expectations below.
		values.put("speed", new QDint(5));
		return field(statement.executeSql(connection, values, "p.name", null, null, -1, -1, false, false, null, null), "NAME");
	}

	@Test
	public void linkedSearchFindsThePortsOfTheRoutersOfASite() throws Exception {
		List oneLink = Arrays.asList(wrapper("routers", null, values()));
		// Site X gives the ports of routers 10 and 11 that pass the speed: p101 and p110.
		assertEquals("p101,p110", fastPorts(oneLink, values("site", new QDString("X"))));
		List twoLinks = Arrays.asList(wrapper("routers", "by_site", values()), wrapper("sites", null, values()));
		// Going through the by_site key and then sites must give the same ports.
		assertEquals("p101,p110", fastPorts(twoLinks, values("site", new QDString("X"))));
		List byName = Arrays.asList(wrapper("routers", null, values("pointedField", "name")));
		// pointedField name links by router name, so r10 leaves only p101.
		assertEquals("p101", fastPorts(byName, values("router", new QDString("r10"))));
	}

	@Test
	public void badOperationParametersAndNoWrapperAreRefused() throws Exception {
		// Refused in turn: an unknown key, advanced given as text, and pointedField given as a
		// Boolean.
		Object[] badParameters = {values("pointed", "name"), values("advanced", "true"), values("pointedField", Boolean.TRUE)};
		for (Object parameters : badParameters) {
			try {
				wrapper("routers", null, (Map<String, Object>) parameters);
				fail(parameters.toString());
			} catch (ParameterException expected) {
			}
		}
		// An empty wrapper list must fail with a JSQLException.
		try {
			fastPorts(new ArrayList(), values());
			fail("no wrapper");
		} catch (JSQLException expected) {
		}
	}
}
