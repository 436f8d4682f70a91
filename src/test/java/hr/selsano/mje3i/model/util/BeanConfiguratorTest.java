/*
 * Checks that the Spring context, built after TestPomoc.konfiguracija receives two key=value
 * entries, gives a Configuration carrying both passed values and further mail, bank and company
 * fields that were not passed.
 */
package hr.selsano.mje3i.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.selsano.mje3i.TestPomoc;
import hr.selsano.mje3i.gui.data.MailOption;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.persistence.ConfigurationService;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class BeanConfiguratorTest {

	@Test
	void springContextReadsConfigurationFile() throws Exception {
		TestPomoc.konfiguracija("mailOption=3", "telefon=0987654");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("beans-context.xml")) {
			Configuration configuration = ((ConfigurationService) context.getBean("configurationService")).findConfiguration();

			// The numeric entry mailOption=3 is read as the enum constant EML.
			assertEquals(MailOption.EML, configuration.getMailOptions());
			assertEquals("0987654", configuration.getTelefon());
			// The following fields were not among the passed entries.
			assertEquals("12345678903", configuration.getBankaOIB());
			assertEquals("mjenjacnica@example.com", configuration.getMailFrom());
			assertEquals("Mjesečno izvješće mjenjačnice", configuration.getMailSubject());
			// The body keeps its embedded line break.
			assertEquals("Poštovani, \n u privitku je mjesečno izvješće.", configuration.getMailBody());
			// The company name is expected empty, not null.
			assertEquals("", configuration.getTvrtkaNaziv());
		}
	}
}
