/*
 * Contract for reading the PoslovniProstor record and the company name, both reporting failures as
 * ServiceException.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;
import hr.selsano.mje3i.model.data.PoslovniProstor;

public interface PoslovniProstorDataService {
	
	PoslovniProstor find() throws ServiceException;
	String findNazivTvrtke() throws ServiceException;


}
