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
	 * Waits for the next JOptionPane to show, answers it with the given value and returns its
	 * message. Start it before the click that opens the dialog.
	 */
	public static Future<String> odgovori(Object odgovor) {
		ExecutorService izvrsitelj = Executors.newSingleThreadExecutor();
		Future<String> poruka = izvrsitelj.submit(() -> {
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
		});
		izvrsitelj.shutdown();
		return poruka;
	}
}
