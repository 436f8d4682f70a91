/*
 * Supplies JDBC connections and closes a statement and its result set after a query.
 */
package hr.selsano.mje3i.model.data.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public interface ConnectionProvider {
		Connection getConnection() throws SQLException, ClassNotFoundException;
		void closeSafely(Statement s, ResultSet r);
}
