/*
 * Builds a PoslovniProstor from POSLOVNI_PROSTOR_F and fills its company and nazivBaze fields from
 * the MJENJACNICA table, where a configured company name can replace the one in the database. For
 * each row, find calls findNazivTvrtke and findNazivBaze, which open their own statements on the
 * same provider connection while find's result set is still open. Each method wraps failures in
 * ServiceException and closes its statement and result set in finally. Both setters must be called
 * before use, because find always reaches the configuration through findNazivTvrtke.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.PoslovniProstor;

import java.sql.ResultSet;
import java.sql.Statement;

public class PoslovniProstorDataServiceAccessImpl implements PoslovniProstorDataService {

	private ConnectionProvider connectionProvider;
	
	private String SELECT_NAZIV = 
    	"SELECT  NAZIV2 FROM MJENJACNICA";
	
	private static final String SELECT_TABLE_PPF =
		"SELECT * FROM POSLOVNI_PROSTOR_F";
	
	/**
	 * findNazivBaze reads the first column of the first row as the nazivBaze of the result.
	 */
	private static final String SELECT_NAZIV_BAZE =
		"SELECT LOZINKA FROM MJENJACNICA";
	
	private ConfigurationService configurationService;
	
	public PoslovniProstor find() throws ServiceException {
		
		Statement s = null;
		ResultSet rs = null;
		// Returned with all fields unset when POSLOVNI_PROSTOR_F has no rows.
		PoslovniProstor poslovniProstor = new PoslovniProstor();
		
		try {
            s = connectionProvider.getConnection().createStatement();
            rs = s.executeQuery(SELECT_TABLE_PPF);
            // Each row overwrites the same fields, so with several rows the last one wins, and
            // every row costs two more queries.
            while (rs.next()) {
            	poslovniProstor.setOibMjenjaca(rs.getString(1));
            	poslovniProstor.setOznakaMjenjackogMjesta(rs.getString(2));
            	// Columns 4 and 5 are joined by a space, then a comma, then columns 6 and 7; for
            	// "A", "1", "2", "B" this gives "A 1, 2 B", and a null column prints as "null".
            	poslovniProstor.setAdresaMjenjackogMjesta(rs.getString(4) + " "
            											+ rs.getString(5) + ", "
            				                        	+ rs.getString(6) + " "
            				                        	+ rs.getString(7));
            	poslovniProstor.setTvrtkaMjenjaca(findNazivTvrtke());
            	poslovniProstor.setNazivBaze(findNazivBaze());
            }
            
		} catch (Exception e) {
            throw new ServiceException(e.getMessage(), e);
        }
        finally
        {
            connectionProvider.closeSafely(s, rs);
        }

		return poslovniProstor;
	}
	
	private String findNazivBaze() {
		Statement s = null;
        ResultSet rs = null;
        try
        {
            s = connectionProvider.getConnection().createStatement();
            rs = s.executeQuery(SELECT_NAZIV_BAZE);
            // The result of next is ignored, so an empty table makes getString throw, which
            // becomes a ServiceException; with several rows only the first is read.
            rs.next();
            return rs.getString(1);
        }
        catch (Exception e)
        {
            throw new ServiceException(e.getMessage(),e);
        }
        finally
        {
            connectionProvider.closeSafely(s, rs);
        }
	}
	
	public String findNazivTvrtke() throws ServiceException {
		
		Statement s = null;
        ResultSet rs = null;
        
        // The configuration is looked up on every call, and a null or empty name there falls
        // through to the database query.
        Configuration configuration = configurationService.findConfiguration();
        
        // a company name from the configuration takes precedence over the database
        if (configuration.getTvrtkaNaziv() != null && !configuration.getTvrtkaNaziv().equals(""))
        	return configuration.getTvrtkaNaziv();
        		
        try
        {
            s = connectionProvider.getConnection().createStatement();
            rs = s.executeQuery(SELECT_NAZIV);
            // As in findNazivBaze, an empty MJENJACNICA table ends in a ServiceException, and only
            // the first row's NAZIV2 is used.
            rs.next();
            return rs.getString(1);
        }
        catch (Exception e)
        {
            throw new ServiceException(e.getMessage(),e);
        }
        finally
        {
            connectionProvider.closeSafely(s, rs);
        }
    }

	public void setConnectionProvider(ConnectionProvider connectionProvider) {
		this.connectionProvider = connectionProvider;
	}
	
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}
	
}
