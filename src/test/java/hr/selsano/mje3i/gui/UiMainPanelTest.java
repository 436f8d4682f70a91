/*
 * Drives the main panel's report creation against the sample database. Before each test, the
 * configuration is written with a bank OIB and company name of its own, then a fresh context and
 * panel are built for "Ivan Horvat". polja and spinneri are looked up once, in the order they were
 * added, and the tests pick fields by index. One test checks the default values and the XML that
 * is written; the other checks the overwrite question and the check on the sending number.
 */
package hr.selsano.mje3i.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.selsano.mje3i.TestPomoc;
import hr.selsano.mje3i.model.data.OdgovornaOsoba;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;

class UiMainPanelTest {

	private ClassPathXmlApplicationContext context;
	private JPanel panel;
	private List<JTextField> polja;
	private List<JSpinner> spinneri;
	private Path izvjestaj;

	@BeforeEach
	void otvori() throws Exception {
		// These two values show up in the report as OIB_banke and TvrtkaMjenjaca.
		TestPomoc.konfiguracija("bankaOIB=11111111119", "tvrtkaNaziv=Kuna d.o.o.");
		context = new ClassPathXmlApplicationContext("beans-context.xml");
		panel = UiMainPanelFactory.createMainPanel(context, new JFrame(), new OdgovornaOsoba("admin", "Ivan Horvat", null, "x", true));
		// odgovorna osoba, ime, prezime, redni broj slanja, datoteka
		polja = TestPomoc.nadji(panel, JTextField.class);
		spinneri = TestPomoc.nadji(panel, JSpinner.class);
		// This is the name the panel gives the file for month 3 of 2026, in the test folder; it is
		// deleted so that no overwrite question appears.
		izvjestaj = Paths.get("Izvjestaj_MJ0042_032026.xml").toAbsolutePath();
		Files.deleteIfExists(izvjestaj);
	}

	@AfterEach
	void zatvori() {
		// Closed after each test, because each test opens a context of its own.
		context.close();
	}

	/**
	 * Clicks "Kreiraj izvještaj", answers the first message dialog with the given value and
	 * returns that dialog's message.
	 */
	private String poruka(Object odgovor) throws Exception {
		return TestPomoc.klikni(TestPomoc.gumb(panel, JButton.class, "Kreiraj izvještaj")::doClick, odgovor).get(0);
	}

	@Test
	void createsReportForChosenMonth() throws Exception {
		Calendar prosli = Calendar.getInstance();
		prosli.add(Calendar.MONTH, -1);
		// The name is split at its first space, giving the first name "Ivan" and the surname
		// "Horvat".
		assertEquals("Ivan Horvat", polja.get(0).getText());
		assertEquals("Ivan", polja.get(1).getText());
		assertEquals("Horvat", polja.get(2).getText());
		// By default the report goes into the home folder for the previous month, with the month
		// padded to two digits; month 3 of 2026 would give Izvjestaj_MJ0042_032026.xml.
		assertEquals(String.format("%s%sIzvjestaj_MJ0042_%02d%d.xml", System.getProperty("user.home"), File.separator,
				prosli.get(Calendar.MONTH) + 1, prosli.get(Calendar.YEAR)), polja.get(4).getText());

		// Changing the month and year renames the file but keeps the chosen folder, so stari.xml
		// is replaced by the expected name.
		polja.get(4).setText(izvjestaj.getParent() + File.separator + "stari.xml");
		spinneri.get(0).setValue(3);
		spinneri.get(1).setValue("2026");
		assertEquals(izvjestaj.toString(), polja.get(4).getText());

		// The sample database gives 4 rows for this month.
		assertEquals("Datoteka je generirana sa 4 redaka!", poruka(0));

		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(izvjestaj.toFile());
		assertEquals("UTF-8", xml.getXmlEncoding());
		// The OIB and place values come from the database, the bank OIB and company from the
		// replaced keys, and the phone from the file. The sending number defaults to 1.
		String[][] ocekivano = {{"OIB_Mjenjaca", "81793146560"}, {"TvrtkaMjenjaca", "Kuna d.o.o."},
				{"Oznaka_Mjenjackog_mjesta", "MJ-01"}, {"Adresa_Mjenjackog_mjesta", "Ilica 12, 10000 Zagreb"},
				{"OIB_banke", "11111111119"}, {"IzvjestajnoRazdoblje", "202603"}, {"RedniBrojSlanja", "1"},
				{"Ime", "Ivan"}, {"Prezime", "Horvat"}, {"Telefon", "01234567"}};
		for (String[] element : ocekivano) {
			assertEquals(element[1], xml.getElementsByTagName(element[0]).item(0).getTextContent(), element[0]);
		}
		// With whitespace removed, each list entry reads as its currency code, then R or N, then
		// its amounts run together.
		assertEquals("978R15111292001511", xml.getElementsByTagName("GotovinaR").item(0).getTextContent().replaceAll("\\s", ""));
		assertEquals("840N3002070120831", xml.getElementsByTagName("GotovinaN").item(0).getTextContent().replaceAll("\\s", ""));
		assertEquals("978R5003740", xml.getElementsByTagName("CekoviR").item(0).getTextContent().replaceAll("\\s", ""));
		assertEquals("826N80690", xml.getElementsByTagName("CekoviN").item(0).getTextContent().replaceAll("\\s", ""));
	}

	@Test
	void asksBeforeOverwritingAndRefusesNonNumber() throws Exception {
		spinneri.get(0).setValue(3);
		spinneri.get(1).setValue("2026");
		polja.get(4).setText(izvjestaj.toString());
		Files.writeString(izvjestaj, "stari");

		// Answering "Ne" keeps the existing file untouched.
		assertEquals("Datoteka s tim nazivom već postoji. Želite li izraditi novu?", poruka("Ne"));
		assertEquals("stari", Files.readString(izvjestaj));

		Files.delete(izvjestaj);
		polja.get(3).setText("prvi");
		// Text in the sending-number field stops creation before any file is written.
		assertEquals("Greška: Niste unijeli broj u polje 'Redni broj slanja'", poruka(0));
		assertFalse(Files.exists(izvjestaj));

		polja.get(3).setText("2");
		Files.writeString(izvjestaj, "stari");
		// Both dialogs are answered in turn: "Da" to overwrite, then 0 for the row count.
		assertEquals(List.of("Datoteka s tim nazivom već postoji. Želite li izraditi novu?", "Datoteka je generirana sa 4 redaka!"),
				TestPomoc.klikni(TestPomoc.gumb(panel, JButton.class, "Kreiraj izvještaj")::doClick, "Da", 0));
		assertTrue(Files.readString(izvjestaj).contains("<RedniBrojSlanja>2</RedniBrojSlanja>"));
	}
}
