/*
 * Checks the settings panel, opened over a configuration whose mailCustom is empty. The first test
 * edits the settings, saves them and reads the file back with BeanConfigurator to see the values
 * and the order of keys. The second checks that an invalid phone or email is refused with a
 * message, leaving the file and the dialog as they were.
 */
package hr.selsano.mje3i.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.selsano.mje3i.TestPomoc;
import hr.selsano.mje3i.gui.data.MailOption;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.persistence.PropertiesConfigurationService;
import hr.selsano.mje3i.model.util.BeanConfigurator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class UiPostavkeControllerTest {

	/** What UiPostavkeController makes of the mail command registered in stubs/registry.txt. */
	private static final String KOMANDA = "\"C:\\Program Files\\Mozilla Thunderbird\\thunderbird.exe\" -osint -compose "
			+ "\"to='%mailto',subject='%mailsubject',body='%mailbody',attachment='%attachment'\"";

	private ClassPathXmlApplicationContext context;
	private Path datoteka;
	private JDialog dialog;
	private JPanel panel;

	@BeforeEach
	void otvori() throws Exception {
		// With mailCustom empty, the panel fills the command from the registered mail client,
		// which gives KOMANDA.
		datoteka = TestPomoc.konfiguracija("mailCustom=");
		context = new ClassPathXmlApplicationContext("beans-context.xml");
		dialog = new JDialog();
		panel = UiPostavkePanelFactory.createPostavkePanel((PropertiesConfigurationService) context.getBean("configurationService"), dialog);
		dialog.add(panel);
		dialog.setVisible(true);
	}

	@AfterEach
	void zatvori() {
		dialog.dispose();
		context.close();
	}

	/**
	 * Matches a field by its current text, so after a field is changed it must be looked up by its
	 * new text.
	 */
	private JTextField polje(String tekst) {
		return TestPomoc.nadji(panel, JTextField.class).stream().filter(p -> tekst.equals(p.getText())).findFirst().orElseThrow();
	}

	/**
	 * Clicks Spremi, answers the one message dialog and returns its message.
	 */
	private String spremi() throws Exception {
		return TestPomoc.klikni(TestPomoc.gumb(panel, JButton.class, "Spremi")::doClick, 0).get(0);
	}

	@Test
	void savesSettingsThatComeBackOnNextStart() throws Exception {
		JTextField komanda = polje(KOMANDA);
		// With a command present the custom option is selected and the command can be edited.
		assertTrue(TestPomoc.gumb(panel, JRadioButton.class, "prilagođeno").isSelected());
		assertTrue(komanda.isEditable());
		// The keys are recorded in order, so that saving can be shown to keep the file's keys and
		// their order.
		List<String> kljucevi = Files.readAllLines(datoteka).stream().map(r -> r.split("=")[0]).collect(Collectors.toList());

		polje("01234567").setText("0987654");
		// The first empty field is the company name, which is empty in the file.
		polje("").setText("Kuna d.o.o.");
		TestPomoc.nadji(panel, JTextArea.class).get(0).setText("Prvi red\nDrugi red");
		TestPomoc.gumb(panel, JRadioButton.class, "eml datoteka").doClick();
		// Choosing the eml option makes the command field read-only.
		assertFalse(komanda.isEditable());
		assertEquals("Postavke su spremljene!", spremi());
		assertFalse(dialog.isDisplayable());

		assertEquals(kljucevi, Files.readAllLines(datoteka).stream().map(r -> r.split("=")[0]).collect(Collectors.toList()));
		Configuration procitano = new Configuration();
		BeanConfigurator beanConfigurator = new BeanConfigurator();
		beanConfigurator.setPropertiesUrl(datoteka.toString());
		beanConfigurator.configure(procitano);
		assertEquals("0987654", procitano.getTelefon());
		assertEquals("Kuna d.o.o.", procitano.getTvrtkaNaziv());
		assertEquals(MailOption.EML, procitano.getMailOptions());
		// The command is saved even though the eml option is chosen.
		assertEquals(KOMANDA, procitano.getMailCustom());
		assertEquals("mjenjacnica@example.com", procitano.getMailFrom());
		// Only the line break is checked, since whitespace may be added around it when the body is
		// saved.
		assertTrue(procitano.getMailBody().matches("Prvi red\\s*\n\\s*Drugi red"), procitano.getMailBody());
	}

	@Test
	void refusesShortPhoneAndLongEmail() throws Exception {
		byte[] prije = Files.readAllBytes(datoteka);

		polje("01234567").setText("12345");
		// Five characters is below the minimum of 6.
		assertEquals("Telefonski broj treba biti od 6 do 12 znakova", spremi());
		polje("12345").setText("123456");
		// 39 + 12 = 51 characters, one over the limit of 50.
		polje("mjenjacnica@example.com").setText("m".repeat(39) + "@example.com");
		assertEquals("Email mora imati najviše 50 znakova!", spremi());

		// A refused save leaves the file byte for byte as before, and the dialog stays open.
		assertArrayEquals(prije, Files.readAllBytes(datoteka));
		assertTrue(dialog.isDisplayable());
	}
}
