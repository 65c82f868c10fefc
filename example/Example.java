/*
 * Example of the JSQL layer: a find-by statement from a .jsql file, run on an in-memory HSQLDB
 * database in Oracle syntax mode (HSQLDB stands in for Oracle here).
 * Run it with: mvn -q compile exec:exec
 */
import com.hp.ov.activator.inventorybuilder.data.Bean;
import com.hp.ov.activator.inventorybuilder.utils.jsql.GeIbSelectJSQLStatement;
import com.hp.ov.activator.inventorybuilder.utils.jsql.JSQLFactory;
import com.hp.ov.activator.inventorybuilder.utils.jsql.types.QDString;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class Example {

	public static void main(String[] args) throws Exception {
		// sql.syntax_ora=true makes HSQLDB accept the Oracle syntax; the mem database is kept only
		// in this process.
		Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:example;sql.syntax_ora=true", "SA", "");
		Statement ddl = connection.createStatement();
		ddl.execute("CREATE TABLE items (id INT PRIMARY KEY, name VARCHAR(30), colour VARCHAR(10))");
		ddl.execute("INSERT INTO items VALUES (1, 'chair', 'red'), (2, 'table', 'blue'), (3, 'lamp', 'red'), (4, 'shelf', 'green')");

		//The .jsql files are read from this folder alone
		ClassLoader jsqlFiles = new URLClassLoader(new URL[] {new File("example").toURI().toURL()}, null);
		// false asks for the statement that is not advanced; the file read is
		// items.by_colour.jsql.
		GeIbSelectJSQLStatement findBy = JSQLFactory.getFindBy("items.by_colour", false, jsqlFiles);

		Map<String, Object> controlValues = new HashMap<String, Object>();
		controlValues.put("colour", new QDString("red"));
		// Rows sorted by i.name, with no group by, filter or row bounds (-1), not for update, no
		// alias and no indexOf, so the result is a Bean[].
		Bean[] beans = (Bean[]) findBy.executeSql(connection, controlValues, "i.name", null, null, -1, -1, false, false, null, null);
		for (int i = 0; i < beans.length; i++) {
			// ID and COLOUR are column labels; itemName is there only if a @mapfield line gives a
			// column that name.
			System.out.println("id=" + beans[i].get("ID") + " itemName=" + beans[i].get("itemName") + " colour=" + beans[i].get("COLOUR"));
		}
		System.out.println("count=" + findBy.executeCount(connection, controlValues, null, null, -1, -1, null));
		connection.close();
	}
}
