/*
 * Reads a single OdgovornaOsoba row by id through a ConnectionProvider, joining ODGOVORNA_OSOBA
 * with ODGOVORNA_OSOBA_F. findById borrows the provider's connection, closes only its own
 * statement and result set, and wraps any failure in ServiceException. main wires a
 * PropertiesConfigurationService, an Access connection provider and this service by hand, then
 * prints the record for id "admin".
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;
import hr.selsano.mje3i.model.data.OdgovornaOsoba;
import hr.selsano.mje3i.model.util.BeanConfigurator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OdgovornaOsobaDataServiceAccessImpl implements OdgovornaOsobaDataService{
	
	/**
     * Logger
     */
     private static final Log LOGGER = LogFactory.getLog(OdgovornaOsobaDataServiceAccessImpl.class);
	
	private ConnectionProvider connectionProvider;
	
	/**
	 * The LEFT JOIN keeps a person who has no ODGOVORNA_OSOBA_F row; any selected column found
	 * only in that table then reads as null from getString and false from getBoolean.
	 */
	private static final String SELECT_BY_ID_OO = 
		"SELECT IDOO, IME_PREZIME, OIB, LOZINKA, AKTIVAN   " + 
        "FROM ODGOVORNA_OSOBA " +
        "LEFT JOIN ODGOVORNA_OSOBA_F " +
        "ON ODGOVORNA_OSOBA.IDOO = ODGOVORNA_OSOBA_F.ID " +
        "WHERE ODGOVORNA_OSOBA.IDOO = ?" ;

	public OdgovornaOsoba findById(String idOO) {
        PreparedStatement pst = null;
        ResultSet rs = null;
		try {
			pst = connectionProvider.getConnection().prepareStatement(SELECT_BY_ID_OO);
			pst.setString(1, idOO);
			rs = pst.executeQuery();
			// Only the first matching row is mapped, and an unknown id returns null instead of
			// throwing.
			if (rs.next())
				return new OdgovornaOsoba(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getBoolean(5));
			return null;
		} catch (Exception e) {
			throw new ServiceException(e.getMessage(), e);
		} finally {
			// The connection itself stays open because the provider owns and reuses it.
			connectionProvider.closeSafely(pst, rs);
		}
		
	}

	public void setConnectionProvider(ConnectionProvider connectionProvider) {
		this.connectionProvider = connectionProvider;
	}

	public static void main(String[] args) {
		PropertiesConfigurationService pcs = new PropertiesConfigurationService();
		BeanConfigurator bc = new BeanConfigurator();
		try {
			bc.setPropertiesUrl("configuration.properties");
			pcs.setBeanConfigurator(bc);
			// Must run before the provider is used, since getDatabase reads the configuration
			// built here; a failure is only printed, so the later findById fails instead.
			pcs.afterPropertiesSet();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		Mje3AccessConnectionProvider cp = new Mje3AccessConnectionProvider();
		cp.setConfigurationService(pcs);
		
		OdgovornaOsobaDataServiceAccessImpl odgovornaOsobaDataServiceAccessImpl = new OdgovornaOsobaDataServiceAccessImpl();
		odgovornaOsobaDataServiceAccessImpl.setConnectionProvider(cp);
		
		OdgovornaOsoba oo_admin = odgovornaOsobaDataServiceAccessImpl.findById("admin");
		System.out.println(oo_admin);
	}

}
