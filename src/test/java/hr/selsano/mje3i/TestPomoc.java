package hr.selsano.mje3i;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper. The tests run in a working folder of their own (surefire's workingDirectory), where
 * configuration.properties is written from the repository's file.
 */
public final class TestPomoc {

	private TestPomoc() {
	}

	/**
	 * Writes configuration.properties into the working folder: the repository's file with the
	 * sample database by its absolute path and the given keys ("kljuc=vrijednost") replaced.
	 */
	public static Path konfiguracija(String... zamjene) throws IOException {
		Path osnova = Paths.get(System.getProperty("basedir"));
		List<String> redovi = new ArrayList<>();
		for (String red : Files.readAllLines(osnova.resolve("configuration.properties"), StandardCharsets.UTF_8)) {
			String kljuc = red.substring(0, red.indexOf('=') + 1);
			if (kljuc.equals("mje3Database=")) {
				red = kljuc + osnova.resolve("stubs/mje3.mdb").toAbsolutePath();
			}
			for (String zamjena : zamjene) {
				if (zamjena.startsWith(kljuc)) {
					red = zamjena;
				}
			}
			redovi.add(red);
		}
		return Files.write(Paths.get("configuration.properties"), redovi, StandardCharsets.UTF_8).toAbsolutePath();
	}

	/** Every component of exactly this class below the container, in the order they were added. */
	public static <T extends Component> List<T> nadji(Container container, Class<T> tip) {
		List<T> nadjeni = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (component.getClass() == tip) {
				nadjeni.add(tip.cast(component));
			}
			if (component instanceof Container) {
				nadjeni.addAll(nadji((Container) component, tip));
			}
		}
		return nadjeni;
	}

	public static <T extends AbstractButton> T gumb(Container container, Class<T> tip, String tekst) {
		return nadji(container, tip).stream().filter(b -> tekst.equals(b.getText())).findFirst().orElseThrow();
	}

	/**
	 * Runs the action on the event dispatch thread, as a user's click runs, answers the message
	 * dialogs that it shows with the given values in turn and returns their messages once the action
	 * has ended. A dialog shown off that thread could miss an answer that came too early and wait for ever.
	 */
	public static List<String> klikni(Runnable radnja, Object... odgovori) throws Exception {
		ExecutorService izvrsitelj = Executors.newSingleThreadExecutor();
		Future<?> klik = izvrsitelj.submit(() -> {
			SwingUtilities.invokeAndWait(radnja);
			return null;
		});
		izvrsitelj.shutdown();
		List<String> poruke = new ArrayList<>();
		for (Object odgovor : odgovori) {
			poruke.add(odgovori(odgovor));
		}
		klik.get(20, TimeUnit.SECONDS);
		return poruke;
	}

	/** Waits up to 20 seconds for the next JOptionPane to show, answers it with the given value and returns its message. */
	private static String odgovori(Object odgovor) throws Exception {
		for (int i = 0; i < 400; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					List<JOptionPane> okna = nadji(((JDialog) window).getContentPane(), JOptionPane.class);
					if (!okna.isEmpty()) {
						SwingUtilities.invokeAndWait(() -> okna.get(0).setValue(odgovor));
						return String.valueOf(okna.get(0).getMessage());
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No message dialog showed");
	}
}
