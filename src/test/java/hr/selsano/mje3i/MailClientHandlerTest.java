/*
 * Checks the ways MailClientHandler hands a report on. It runs a custom command from the main
 * panel's Mail button, writes an eml file that procitaj reads back, and builds a mailto URI for
 * %mailurl. It also returns an empty command when reg finds no mail client. Files are made and
 * checked in the tests' working folder, and each test cleans up or overwrites what it leaves
 * there.
 */
package hr.selsano.mje3i;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.selsano.mje3i.gui.UiMainPanelFactory;
import hr.selsano.mje3i.model.data.OdgovornaOsoba;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class MailClientHandlerTest {

	/**
	 * createMessage writes mail.eml into the working folder, and the eml tests parse that file
	 * back into a MimeMessage to check its headers and parts.
	 */
	private static MimeMessage procitaj() throws Exception {
		try (InputStream ulaz = new FileInputStream("mail.eml")) {
			return new MimeMessage(Session.getInstance(System.getProperties()), ulaz);
		}
	}

	@Test
	void mailButtonRunsCustomCommandWithReport() throws Exception {
		// Deleted first, so that the wait loop below cannot stop early on a copy left by an
		// earlier run.
		Path kopija = Paths.get("kopija.xml").toAbsolutePath();
		Files.deleteIfExists(kopija);
		// mailOption 2 is CUSTOMMAIL, so the Mail button runs this command with %attachment
		// replaced by the report's path.
		TestPomoc.konfiguracija("mailOption=2", "mailCustom=cp %attachment kopija.xml");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("beans-context.xml")) {
			JPanel panel = UiMainPanelFactory.createMainPanel(context, new JFrame(), new OdgovornaOsoba("admin", "Ivan Horvat", null, "x", true));
			List<JSpinner> spinneri = TestPomoc.nadji(panel, JSpinner.class);
			spinneri.get(0).setValue(3);
			// Month 3 and year "2026" give the period 202603 that is checked below; the year
			// spinner takes a String.
			spinneri.get(1).setValue("2026");
			Path izvjestaj = Paths.get("mail-izvjestaj.xml").toAbsolutePath();
			// Field 4 is the report's path, so the report is written where the test can read it.
			TestPomoc.nadji(panel, JTextField.class).get(4).setText(izvjestaj.toString());

			// No answers are passed, so the click is expected to show no message dialog.
			TestPomoc.klikni(TestPomoc.gumb(panel, JButton.class, "Mail")::doClick);

			// The copy is made by a separate process, so it is polled for up to 200 × 50 ms, which
			// is 10 seconds.
			for (int i = 0; i < 200 && !Files.exists(kopija); i++) {
				Thread.sleep(50);
			}
			// The copy can exist before cp has finished writing it, so the test waits a little
			// longer before comparing bytes.
			Thread.sleep(200);
			assertTrue(Files.readString(izvjestaj).contains("<IzvjestajnoRazdoblje>202603</IzvjestajnoRazdoblje>"));
			assertArrayEquals(Files.readAllBytes(izvjestaj), Files.readAllBytes(kopija));
		}
	}

	@Test
	void emlHoldsHeadersTextAndAttachment() throws Exception {
		Path prilog = Files.writeString(Paths.get("prilog.xml"), "<MJEN/>");
		// Two addresses separated by a comma become two recipients, and the list's one file
		// becomes the attachment part.
		new MailClientHandler().createMessage("a@example.com, b@example.com", "mjenjacnica@example.com", "Izvješće za ožujak",
				"Prvi red\nDrugi red", List.of(prilog.toFile()));

		MimeMessage poruka = procitaj();
		assertEquals("mjenjacnica@example.com", poruka.getFrom()[0].toString());
		assertEquals(2, poruka.getAllRecipients().length);
		assertEquals("b@example.com", poruka.getAllRecipients()[1].toString());
		assertEquals("Izvješće za ožujak", poruka.getSubject());
		Multipart dijelovi = (Multipart) poruka.getContent();
		// Part 0 is the text body and part 1 the attachment, which keeps the file's name and
		// bytes.
		assertEquals("Prvi red\nDrugi red", dijelovi.getBodyPart(0).getContent());
		assertEquals(Part.ATTACHMENT, dijelovi.getBodyPart(1).getDisposition());
		assertEquals("prilog.xml", dijelovi.getBodyPart(1).getFileName());
		assertArrayEquals("<MJEN/>".getBytes(), dijelovi.getBodyPart(1).getInputStream().readAllBytes());
	}

	@Test
	void emlLeavesOutEmptyFromToAndSubject() throws Exception {
		// An empty To and subject, a null From and body, and no files test what createMessage
		// leaves out.
		new MailClientHandler().createMessage("", null, "", null, List.<File>of());

		MimeMessage poruka = procitaj();
		assertNull(poruka.getHeader("From"));
		assertNull(poruka.getHeader("To"));
		assertNull(poruka.getSubject());
		Multipart dijelovi = (Multipart) poruka.getContent();
		// With no files the message has only the text part, and the null body comes back as an
		// empty string.
		assertEquals(1, dijelovi.getCount());
		assertEquals("", dijelovi.getBodyPart(0).getContent());
	}

	/**
	 * "touch %mailurl" makes a file named by the mailto URI. The process is not waited on, so the
	 * file is awaited.
	 */
	@Test
	void mailUrlCarriesCcAndLeavesOutEmptyParts() throws Exception {
		MailClientHandler handler = new MailClientHandler();
		// The arguments are the command, To, CC, subject, body and files; the second call sets
		// only To.
		handler.customMail("touch %mailurl", "a@example.com", "b@example.com", "Izvješće", null, new ArrayList<>());
		handler.customMail("touch %mailurl", "c@example.com", null, null, null, new ArrayList<>());

		// Only the query values are percent-encoded, in UTF-8: the cc's @ becomes %40 and the
		// subject's š and ć become %C5%A1 and %C4%87. A null body or subject adds no parameter, so
		// To alone gives a bare mailto URI.
		for (String uri : List.of("mailto:a@example.com?cc=b%40example.com&subject=Izvje%C5%A1%C4%87e", "mailto:c@example.com")) {
			for (int i = 0; i < 200 && !Files.exists(Paths.get(uri)); i++) {
				Thread.sleep(50);
			}
			// deleteIfExists returns true only if touch made the file, and deleting it also cleans
			// the folder up.
			assertTrue(Files.deleteIfExists(Paths.get(uri)), uri);
		}
	}

	@Test
	void noRegisteredMailClientGivesEmptyCommand() throws Exception {
		// a reg in the working folder, ahead of stubs/ on PATH, that finds no key
		Path reg = Files.writeString(Paths.get("reg"), "#!/bin/sh\nexit 1\n");
		// The stub must be executable to be run in place of reg.
		reg.toFile().setExecutable(true);
		try {
			// reg exits with 1 here, and that failure is expected to give an empty command rather
			// than null.
			assertEquals("", new MailClientHandler().getInitMailCustomFromRegistry());
		} finally {
			// Removed even if the assertion fails, so that later tests find the stubs/ reg again.
			Files.delete(reg);
		}
	}
}
