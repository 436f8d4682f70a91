/*
 * Drives the login dialog by wiring the login button, and the Enter key in three components, to
 * one credential check. The check looks the user up by the typed username and compares passwords
 * ignoring case. On success it opens the main report window and disposes the owning dialog. init
 * must run once after construction, since no listener exists before it. The service beans are
 * fetched by name from the Spring context, and the context is kept to pass on to the main panel
 * factory.
 */
package hr.selsano.mje3i.gui;

import hr.iii.common.utilities.UtilitiesSwing;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.OdgovornaOsoba;
import hr.selsano.mje3i.model.data.Verzija;
import hr.selsano.mje3i.model.data.persistence.ConfigurationService;
import hr.selsano.mje3i.model.data.persistence.OdgovornaOsobaDataService;
import hr.selsano.mje3i.model.data.persistence.PoslovniProstorDataService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.springframework.context.ApplicationContext;

public class UiLoginPanelController {

	private final OdgovornaOsobaDataService odgovornaOsobaDataService;

	private UiLoginPanel uiLoginPanel;

	private ApplicationContext applicationContext;

	private JDialog owner;

	private ConfigurationService configurationService;

	private PoslovniProstorDataService poslovniProstorDataService;

	public UiLoginPanelController(ApplicationContext applicationContext, UiLoginPanel uiLoginPanel, JDialog owner) {
		this.uiLoginPanel = uiLoginPanel;
		// Bean names must match the Spring configuration or getBean throws. UiMainPanelFactory
		// casts the same "configurationService" bean to PropertiesConfigurationService, so that
		// bean must satisfy both types.
		this.odgovornaOsobaDataService = (OdgovornaOsobaDataService) applicationContext.getBean("odgovornaOsobaDataService");
		this.configurationService = (ConfigurationService) applicationContext.getBean("configurationService");
		this.poslovniProstorDataService = (PoslovniProstorDataService) applicationContext.getBean("poslovniProstorDataService");
		this.applicationContext = applicationContext;
		this.owner = owner;

	}

	public void init() {
		uiLoginPanel.getLoginButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				checkPassword();

			}
		});
		// Each component gets its own KeyAdapter, so pressing Enter on the button, the password
		// field or the username field runs the same check as a click.
		uiLoginPanel.getLoginButton().addKeyListener(getKeyAdapter());
		uiLoginPanel.getLozinkaPasswordField().addKeyListener(getKeyAdapter());
		uiLoginPanel.getKorisnickoTextField().addKeyListener(getKeyAdapter());
		// Runs at init, before any login attempt, so a blank company name on the loaded
		// Configuration is filled from the business premises data.
		setTvrtkaNaziv();
	}

	private void setTvrtkaNaziv() {
		Configuration configuration = configurationService.findConfiguration();
		// Only a null or empty name is replaced; a name made only of spaces is kept.
		if (configuration.getTvrtkaNaziv() == null || configuration.getTvrtkaNaziv().equals("") ){
			configuration.setTvrtkaNaziv(poslovniProstorDataService.findNazivTvrtke());	
		}			
	}

	private void checkPassword() {
		// A null field is read as an empty string, so the lookup still runs with "" instead of
		// failing.
		OdgovornaOsoba odgovornaOsoba = findOdgovornaOsoba(uiLoginPanel.getKorisnickoTextField() != null ? uiLoginPanel.getKorisnickoTextField().getText() : "",
				uiLoginPanel.getLozinkaPasswordField() != null ? String.valueOf(uiLoginPanel.getLozinkaPasswordField().getPassword()) : "");

		if (odgovornaOsoba != null) {
			// The main window is built and shown before the login dialog is disposed; closing that
			// frame exits the application.
			openMainDialog(odgovornaOsoba);
			this.owner.dispose();
		} else {
			JOptionPane.showMessageDialog(null, "Neispravna lozinka");
		}
	}

	private void openMainDialog(OdgovornaOsoba odgovornaOsoba) {
		JFrame frame = new JFrame();
		frame.setSize(650, 400);
		frame.add(UiMainPanelFactory.createMainPanel(applicationContext, frame, odgovornaOsoba));
		frame.setVisible(true);
		frame.setTitle("Mjenjačnica - izvješće " + Verzija.VALUE);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setIconImage(new ImageIcon("images\\iii.png").getImage());
		UtilitiesSwing.centerOnScreen(frame);
	}

	private OdgovornaOsoba findOdgovornaOsoba(String korisnickoIme, String lozinka) {
		OdgovornaOsoba odgovornaOsoba = odgovornaOsobaDataService.findById(korisnickoIme);
		// An unknown username yields null, which the caller reports the same way as a wrong
		// password.
		if (odgovornaOsoba == null) {
			return null;
		}
		// Both sides are lowercased, so a stored "Abc" matches a typed "aBC".
		if (odgovornaOsoba.getLozinka().toLowerCase().equals(lozinka.toLowerCase())) {
			return odgovornaOsoba;
		} else {
			return null;
		}
	}

	public KeyListener getKeyAdapter() {
		return new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				// ako je pritinuo enter
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					checkPassword();
				}
			}

		};
	}

}
