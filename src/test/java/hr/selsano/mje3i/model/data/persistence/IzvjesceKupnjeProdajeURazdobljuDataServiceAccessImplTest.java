/*
 * Tests the purchase and sale report queries of the data service taken from the Spring context,
 * both by month and year and by a date range. Each returned detail is flattened by red into one
 * string, so a whole report is compared as an ordered list in a single assertion.
 * TestPomoc.konfiguracija runs before the context is built. A fresh context is closed by
 * try-with-resources when the test ends.
 */
package hr.selsano.mje3i.model.data.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hr.selsano.mje3i.TestPomoc;
import hr.selsano.mje3i.model.data.IzvjesceKupnjeProdajeURazdobljuDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class IzvjesceKupnjeProdajeURazdobljuDataServiceAccessImplTest {

	/**
	 * Joins tip, rank, residency, numeric and letter currency code and the four sums with spaces;
	 * a null sum prints as the text null through string concatenation.
	 */
	private static String red(IzvjesceKupnjeProdajeURazdobljuDetail d) {
		return d.getTip() + " " + d.getRbr() + " " + d.getRezidentnost() + " " + d.getValutaBrojcano() + " " + d.getValutaSlovcano() + " "
				+ d.getSumIznosUValutiK() + " " + d.getSumIznosUKunamaK() + " " + d.getSumIznosUValutiP() + " " + d.getSumIznosUKunamaP();
	}

	/**
	 * The sample March holds, beside these, a storno row, a national-currency row, an unlisted
	 * transaction type and a row of 1 April; none of them may change a sum.
	 */
	@Test
	void sumsPerTipResidencyAndCurrency() throws Exception {
		TestPomoc.konfiguracija();
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("beans-context.xml")) {
			IzvjesceKupnjeProdajeURazdobljuDataService servis = (IzvjesceKupnjeProdajeURazdobljuDataService) context.getBean("izvjesceKupnjeProdajeURazdobljuDataService");

			List<String> ozujak = new ArrayList<>();
			// find(month, year) here asks for March 2017.
			for (IzvjesceKupnjeProdajeURazdobljuDetail detail : servis.find(3, 2017)) {
				ozujak.add(red(detail));
			}
			// Rows come ordered by tip, then residents before non-residents; each rank is 1
			// because every tip and residency pair has one currency in March.
			assertEquals(List.of(
					"1 1 REZIDENTI 978 EUR 150.5 1128.65 200.0 1510.6",
					"1 1 NEREZIDENTI 840 USD 300.0 2070.3 120.0 830.5",
					"2 1 REZIDENTI 978 EUR 500.0 3740.0 null null",
					"2 1 NEREZIDENTI 826 GBP 80.0 690.4 null null"), ozujak);

			// In June only the P sums are filled and the K sums are null.
			IzvjesceKupnjeProdajeURazdobljuDetail lipanj = servis.find(6, 2017).get(0);
			assertEquals("1 1 REZIDENTI 840 USD null null 250.0 1650.75", red(lipanj));
			assertEquals("KUPNJA STRANE GOTOVINE", lipanj.getKupnjaCaption());
			// Index 2 is the tip 2 resident EUR row, whose prodaja caption is null.
			assertNull(servis.find(3, 2017).get(2).getProdajaCaption());
			// A month without data gives an empty list rather than null.
			assertEquals(0, servis.find(5, 2017).size());

			// GBP of non-residents lies in February and April, USD in March: one row and one rank each
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			List<String> tromjesecje = new ArrayList<>();
			// The date-range overload spans February through April.
			for (IzvjesceKupnjeProdajeURazdobljuDetail detail : servis.find(format.parse("01.02.2017"), format.parse("30.04.2017"))) {
				tromjesecje.add(red(detail));
			}
			// Ranks count currencies inside one tip and residency, so non-resident GBP gets 1 and
			// USD 2. The tip 2 rows equal March alone.
			assertEquals(List.of(
					"1 1 REZIDENTI 978 EUR 150.5 1128.65 200.0 1510.6",
					"1 1 NEREZIDENTI 826 GBP 130.0 1120.2 null null",
					"1 2 NEREZIDENTI 840 USD 300.0 2070.3 120.0 830.5",
					"2 1 REZIDENTI 978 EUR 500.0 3740.0 null null",
					"2 1 NEREZIDENTI 826 GBP 80.0 690.4 null null"), tromjesecje);
		}
	}
}
