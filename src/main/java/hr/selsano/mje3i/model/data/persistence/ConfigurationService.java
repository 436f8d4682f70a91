/*
 * A single lookup that returns the Configuration and reports failure through ServiceException.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;
import hr.selsano.mje3i.model.data.Configuration;

public interface ConfigurationService {
	Configuration findConfiguration() throws ServiceException;
}
