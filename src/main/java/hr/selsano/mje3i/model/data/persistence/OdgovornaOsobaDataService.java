/*
 * Contract for looking up an OdgovornaOsoba record by its string identifier.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.selsano.mje3i.model.data.OdgovornaOsoba;

public interface OdgovornaOsobaDataService {
	
	OdgovornaOsoba findById(String idOO);

}
