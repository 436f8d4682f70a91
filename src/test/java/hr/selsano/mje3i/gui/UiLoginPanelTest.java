/*
 * Drives the login panel against the sample database, shown in a visible dialog. A wrong password,
 * sent with the Enter key, and an unknown user, sent with the Prijava button, both get the same
 * message and leave the dialog open. The right password closes the dialog and opens the main
 * frame.
 */
package hr.selsano.mje3i.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.selsano.mje3i.TestPomoc;
import hr.selsano.mje3i.model.data.persistence.ConfigurationService;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class UiLoginPanelTest {

	@Test
	void loginWithRightAndWrongPassword() throws Exception {
		// No keys are replaced, so the repository's settings are used with the sample database's
		// path.
		TestPomoc.konfiguracija();
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("beans-context.xml")) {
			JDialog dialog = new JDialog();
			JPanel panel = UiLoginPanelFactory.createLoginPanel(context, dialog);
			dialog.add(panel);
			dialog.setVisible(true);
			JTextField korisnik = TestPomoc.nadji(panel, JTextField.class).get(0);
			JPasswordField lozinka = TestPomoc.nadji(panel, JPasswordField.class).get(0);

			// tvrtkaNaziv is empty in the file, so the name comes from MJENJACNICA
			assertEquals("Mjenjačnica Kuna d.o.o.", ((ConfigurationService) context.getBean("configurationService")).findConfiguration().getTvrtkaNaziv());

			korisnik.setText("admin");
			lozinka.setText("krivo");
			// Pressing Enter in the password field has the same effect as the button, and
			// answering 0 closes the message dialog.
			assertEquals(List.of("Neispravna lozinka"), TestPomoc.klikni(() -> lozinka.dispatchEvent(
					new KeyEvent(lozinka, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')), 0));

			// An unknown user gets the same message as a wrong password.
			korisnik.setText("nitko");
			assertEquals(List.of("Neispravna lozinka"), TestPomoc.klikni(TestPomoc.gumb(panel, JButton.class, "Prijava")::doClick, 0));
			assertTrue(dialog.isDisplayable());

			korisnik.setText("admin");
			lozinka.setText("TAJNA123");
			// No answers are given, because a successful login shows no message dialog.
			TestPomoc.klikni(TestPomoc.gumb(panel, JButton.class, "Prijava")::doClick);
			// The main frame is found among the showing frames by its title.
			Frame glavni = Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && "Mjenjačnica - izvješće 1.0.6".equals(f.getTitle())).findFirst().orElseThrow();
			assertFalse(dialog.isDisplayable());
			// Disposed, so the frame does not stay open after the test.
			glavni.dispose();
		}
	}
}
