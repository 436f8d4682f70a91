/*
 * Supplies the Configuration object, which is built once in afterPropertiesSet when
 * BeanConfigurator populates a fresh instance. findConfiguration returns null until that has run.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.util.BeanConfigurator;

import org.springframework.beans.factory.InitializingBean;

public class PropertiesConfigurationService implements ConfigurationService, InitializingBean {

	private BeanConfigurator beanConfigurator;
	private Configuration configuration;
	
	public Configuration findConfiguration() throws ServiceException {
		return configuration;
	}

	public void setBeanConfigurator(BeanConfigurator beanConfigurator) {
		this.beanConfigurator = beanConfigurator;
	}

	public void afterPropertiesSet() throws Exception {
		// The guard makes repeated initialization a no-op and keeps the first configuration;
		// beanConfigurator must be set before the first call.
		if (configuration == null) {
			configuration = new Configuration();
			beanConfigurator.configure(configuration);
		}
	}

}
