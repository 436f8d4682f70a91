/*
 * Hands out one cached JDBC connection to an Access database over the JDBC-ODBC bridge, and
 * reopens it whenever a probe query on it fails. getConnection is synchronized, so concurrent
 * callers take turns to share or rebuild the single connection. The database file path comes from
 * the configuration service, which must be set before the first call. closeSafely releases a
 * caller's statement and result set, and the probe in testConection uses it as well.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Mje3AccessConnectionProvider implements ConnectionProvider {

	private ConfigurationService configurationService;
	
	/**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(Mje3AccessConnectionProvider.class);
	
	/**
	 * Shared by every caller of getConnection and replaced only inside it, so data services using
	 * this provider run on the same connection for as long as it passes the probe.
	 */
	private Connection connection;
	
	/**
	 * Returns the cached connection if it still works, otherwise opens a new one.
	 */
	public synchronized Connection getConnection() throws SQLException, ClassNotFoundException {
		// The probe runs on every call, so each getConnection costs one extra query round trip
		// even when the cached connection is reused.
		if (null != this.connection && testConection(this.connection)) {
			System.out.println("Vraca konekciju");
			return this.connection;
		}
		else {
			System.out.println("Kreira konekciju");
			// A cached connection that failed the test is closed before it is replaced.
			if (null != this.connection) {
				try {
					this.connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Loads the bridge driver class so that DriverManager can resolve the jdbc:odbc URL; a
			// missing class surfaces as ClassNotFoundException.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			Properties p = new Properties();
	        p.put("user", getUsername());
	        p.put("password", getPassword());
	        // Makes the driver decode text columns with the Windows Central European code page.
	        p.put("charSet", "Cp1250");
	        
	        // For a configured database C:\d\m.mdb the URL becomes jdbc:odbc:Driver={Microsoft
	        // Access Driver (*.mdb)};DBQ=C:\d\m.mdb; and the path is inserted without quoting.
	        String connectionURL = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + getDatabase() + ";";
	        
	        try {
	        	this.connection = DriverManager.getConnection(connectionURL, p);
	        	// Each statement commits immediately, so no caller needs to commit or roll back.
	        	this.connection.setAutoCommit(true);		        
	        }
	        catch (ServiceException e) {
	        	throw new SQLException(e.getMessage());
	        }
	        return this.connection;
		}		
	}
	
	/**
	 * Closes the result set before its statement, skips null arguments, and prints and swallows
	 * each close failure so the second close still runs and nothing reaches the caller.
	 */
	public void closeSafely(Statement s, ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			if (s != null) {
				s.close();
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks whether the given connection still answers a trivial query.
	 */
	private boolean testConection(Connection connection) {
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = connection.prepareStatement("SELECT 1 FROM dummy");
			rs = pst.executeQuery();
			// Only a query that returns at least one row counts as alive, so an empty dummy table
			// would force a reconnect on every call.
			if (rs.next()) {
				return true;
			}
			return false;
		} catch (SQLException e) {
			return false;
		} finally {
			closeSafely(pst, rs);
		}
	}

	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public String getPassword() {
		return "DB_PASSWORD_PLACEHOLDER";
	}


	public String getUsername() {
		return "mje3";
	}


	/**
	 * The path is read from the configuration each time a connection is opened, which requires a
	 * set and initialized configuration service.
	 */
	public String getDatabase() {
		return configurationService.findConfiguration().getMje3Database();
	}

}
