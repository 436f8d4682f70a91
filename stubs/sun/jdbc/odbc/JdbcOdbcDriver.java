/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver, gone since Java 8) with the
 * Windows-only Microsoft Access ODBC driver behind it. On connect it reads the .mdb file named by
 * DBQ with Jackcess, copies its tables into an in-memory SQLite database and returns that
 * connection. The Access function that the project's SQL calls and SQLite lacks (DateValue) is
 * added as an SQLite function; user, password and charSet are ignored.
 */
package sun.jdbc.odbc;

import com.healthmarketscience.jackcess.Column;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.DateTimeType;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sqlite.Function;

public class JdbcOdbcDriver implements Driver {

	/** sqlite3_value_type of NULL */
	private static final int SQLITE_NULL_TYPE = 5;

	private static final Pattern DBQ = Pattern.compile("DBQ=([^;]*)", Pattern.CASE_INSENSITIVE);

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:odbc:");
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Matcher matcher = DBQ.matcher(url);
		if (!matcher.find()) {
			throw new SQLException("No DBQ in " + url);
		}
		Connection connection = DriverManager.getConnection("jdbc:sqlite::memory:");
		try (Database database = new DatabaseBuilder(new File(matcher.group(1))).setReadOnly(true).open()) {
			database.setDateTimeType(DateTimeType.DATE);
			for (Table table : database) {
				copy(table, connection);
			}
		} catch (IOException e) {
			connection.close();
			throw new SQLException(e.getMessage(), e);
		}
		addAccessFunctions(connection);
		return connection;
	}

	/** Column types are Jackcess's type names, so SQLite's affinity follows the Access type. */
	private static void copy(Table table, Connection connection) throws SQLException {
		List<String> names = new ArrayList<>();
		List<String> columns = new ArrayList<>();
		for (Column column : table.getColumns()) {
			names.add(column.getName());
			columns.add('"' + column.getName() + "\" " + column.getType().name());
		}
		try (PreparedStatement create = connection.prepareStatement("CREATE TABLE \"" + table.getName() + "\" (" + String.join(", ", columns) + ")")) {
			create.execute();
		}
		String marks = String.join(", ", Collections.nCopies(names.size(), "?"));
		try (PreparedStatement insert = connection.prepareStatement("INSERT INTO \"" + table.getName() + "\" VALUES (" + marks + ")")) {
			for (Row row : table) {
				for (int i = 0; i < names.size(); i++) {
					// dates are stored as milliseconds, the form that setDate binds
					insert.setObject(i + 1, row.get(names.get(i)));
				}
				insert.executeUpdate();
			}
		}
	}

	private static void addAccessFunctions(Connection connection) throws SQLException {
		// DateValue(date): the same day at midnight
		Function.create(connection, "DateValue", new Function() {
			@Override
			protected void xFunc() throws SQLException {
				if (value_type(0) == SQLITE_NULL_TYPE) {
					result();
					return;
				}
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(value_long(0));
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				result(calendar.getTimeInMillis());
			}
		});
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
