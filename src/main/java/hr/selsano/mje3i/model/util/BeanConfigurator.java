package hr.selsano.mje3i.model.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Fills a bean from a properties file: each key sets the bean property of the same name, and keys
 * without such a property are skipped.
 */
public class BeanConfigurator {

	private String propertiesUrl;

	/**
	 * A path relative to the working directory, as configuration.properties is.
	 */
	public void setPropertiesUrl(String propertiesUrl) {
		this.propertiesUrl = propertiesUrl;
	}

	/**
	 * The file is read as UTF-8 with the escapes of java.util.Properties.
	 */
	public void configure(Object bean) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(propertiesUrl), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		BeanWrapper beanWrapper = new BeanWrapperImpl(bean);
		for (String key : properties.stringPropertyNames()) {
			if (beanWrapper.isWritableProperty(key)) {
				beanWrapper.setPropertyValue(key, properties.getProperty(key));
			}
		}
	}
}
