/*
 * Runs the main report window. It fills the responsible-person fields, starts the month and year
 * spinners at the previous calendar month, and keeps a suggested XML path in step with them. The
 * create button builds a report for that month from the data service, marshals it with JAXB
 * against a classpath XSD, writes it as UTF-8 and shows the entry count. The mail button
 * regenerates the same file and passes it to MailClientHandler according to the configured mail
 * option. init must be called once to attach the listeners.
 */
package hr.selsano.mje3i.gui;

import hr.iii.common.utilities.UtilitiesSwing;
import hr.selsano.mje3i.MailClientHandler;
import hr.selsano.mje3i.data.ObjectFactory;
import hr.selsano.mje3i.data.SveType;
import hr.selsano.mje3i.gui.data.MailOption;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.OdgovornaOsoba;
import hr.selsano.mje3i.model.data.PoslovniProstor;
import hr.selsano.mje3i.model.data.persistence.IzvjesceKupnjeProdajeURazdobljuDataService;
import hr.selsano.mje3i.model.data.persistence.PoslovniProstorDataService;
import hr.selsano.mje3i.model.data.persistence.PropertiesConfigurationService;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.xml.sax.SAXException;

public class UiMainPanelController {

	private static final Log LOGGER = LogFactory.getLog(UiMainPanelController.class);
	
	private final OdgovornaOsoba odgovornaOsoba;
	
	private UiMainPanel uiMainPanel;
	
	private PropertiesConfigurationService configurationService;

	private final IzvjesceKupnjeProdajeURazdobljuDataService izvjesceKupnjeProdajeURazdobljuDataService;

	private final PoslovniProstorDataService poslovniProstorDataService;
		
	private ObjectFactory objectFactory = new ObjectFactory();
	
	MailClientHandler mailClientHandler; 
	
	String userHomePath;
	
	/**
	 * Loaded by getPoslovniProstor on first use and reused for every file name and report while
	 * this controller lives.
	 */
	PoslovniProstor poslovniProstor;
	
	private JFrame owner;
	
	private Date datumOd;

	/**
	 * Unlike the report and premises services, the configuration service is passed in by
	 * UiMainPanelFactory instead of being fetched here.
	 */
	public UiMainPanelController(ApplicationContext applicationContext, UiMainPanel uiMainPanel,  PropertiesConfigurationService configurationService, JFrame owner, OdgovornaOsoba odgovornaOsoba) {
		this.uiMainPanel = uiMainPanel;
		this.configurationService = configurationService;
		this.owner = owner;
		this.odgovornaOsoba = odgovornaOsoba;
		this.izvjesceKupnjeProdajeURazdobljuDataService = (IzvjesceKupnjeProdajeURazdobljuDataService) applicationContext.getBean("izvjesceKupnjeProdajeURazdobljuDataService");
		this.poslovniProstorDataService = (PoslovniProstorDataService) applicationContext.getBean("poslovniProstorDataService");		
	}
	
	public void init(){		

		uiMainPanel.getMainPanel().setVisible(true);	
		uiMainPanel.getOdgovornaOsobaTextField().setText(odgovornaOsoba.getIme());
		uiMainPanel.getOdgovornaOsobaImeTextField().setText(odgovornaOsoba.getImeOsobe());
		uiMainPanel.getOdgovornaOsobaPrezimeTextField().setText(odgovornaOsoba.getPrezimeOsobe());
		
		uiMainPanel.getPostavkeButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openPostavkeDialog();

			}
		});
		uiMainPanel.getFileChooserButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createFileChooser(uiMainPanel.getDatotekaTextField().getText());

			}
		});
		uiMainPanel.getKreirajIzvjestajButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			// Proceeds only when the file does not exist or the user confirms replacing it.
			if (checkSaveIzvjestaj(uiMainPanel.getDatotekaTextField().getText())) {
				try {
					owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					int brojac = createXml(uiMainPanel.getDatotekaTextField().getText());
					JOptionPane.showMessageDialog(owner, "Datoteka je generirana sa "+brojac+" redaka!");
				} catch (Exception exception) {
					exception.printStackTrace();
					// Any failure, including the sequence-number message from getRedniBrojSlanja,
					// is shown here; the finally block restores the cursor on every path.
					JOptionPane.showMessageDialog(owner, "Greška: " + exception.getMessage());
				} finally {
					owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}

			}
		});
		uiMainPanel.getMailButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					otvoriMailClienta(uiMainPanel.getDatotekaTextField().getText());
				} catch (Exception exception) {
					JOptionPane.showMessageDialog(owner, "Greška:" + exception.getMessage());
				} finally {
					owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				
			}
		});
		
		// Calendar months are zero-based, hence the +1. Going back one month first makes the
		// spinners open on the previous month, and in January the year also rolls back by one.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH) + 1 ;
				
		// The month spinner holds Integers 1 to 12, while the year spinner below holds Strings, so
		// both are read through getIntegerValue.
		SpinnerNumberModel mjesecSpinnerModel = new SpinnerNumberModel(1, 1, 12, 1);
		mjesecSpinnerModel.setValue(currentMonth);
		uiMainPanel.getMjesecSpinner().setModel(mjesecSpinnerModel);
		uiMainPanel.getMjesecSpinner().addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				setFileName(getIntegerValue(uiMainPanel.getMjesecSpinner().getValue()), getIntegerValue(uiMainPanel.getGodinaSpinner().getValue()));
			}

		});
		// Offers ten years, from eight before the default year to one after it.
		SpinnerListModel yearSpinnerModel = new SpinnerListModel(getYears(currentYear));
		yearSpinnerModel.setValue(String.valueOf(currentYear));
		uiMainPanel.getGodinaSpinner().setModel(yearSpinnerModel);
		uiMainPanel.getGodinaSpinner().addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {

				setFileName(getIntegerValue(uiMainPanel.getMjesecSpinner().getValue()), getIntegerValue(uiMainPanel.getGodinaSpinner().getValue()));
			}
		});
		// The default values were set before the listeners were attached, so the file name is
		// computed once here.
		setFileName(getIntegerValue(uiMainPanel.getMjesecSpinner().getValue()), getIntegerValue(uiMainPanel.getGodinaSpinner().getValue()));
		
		// Default sequence number; getRedniBrojSlanja rejects anything that is not a whole number.
		uiMainPanel.getRedniBrojSlanjaTextField().setText("1");

	}
	
	/**
	 * Builds Izvjestaj_<premises name>_MMYYYY.xml, so month 3 gives "03" followed by the
	 * four-digit year. With an empty path field, the file goes into the user's default directory.
	 * Otherwise the directory part of the current path, up to and including the last separator, is
	 * kept and the new name is appended, so a spinner change renames the file but keeps its
	 * folder.
	 */
	private void setFileName(int mjesec, int godina) {
		String fileName = "";
		String prefix = "";
		String posPros = getPoslovniProstor().getNazivBaze();	
		
		if (uiMainPanel.getDatotekaTextField().getText() == null || uiMainPanel.getDatotekaTextField().getText().trim().length()==0) {
			fileName = "Izvjestaj_"+posPros+"_" + String.format("%02d",mjesec)+String.format("%04d",godina)+".xml";
			prefix = getUserHomePath()+File.separator;
			fileName= prefix+fileName;
		} else {
			fileName = uiMainPanel.getDatotekaTextField().getText();	
			int pozicijaZnaka = fileName.lastIndexOf(File.separator);
			if (pozicijaZnaka > 0) {
				fileName = fileName.substring(0, pozicijaZnaka+1 );
			}
			fileName = fileName + "Izvjestaj_"+posPros+"_" + String.format("%02d",mjesec)+String.format("%04d",godina)+".xml";
		}
		
		File file = new File(fileName);
		// Stored as an absolute path, which createFileChooser and checkSaveIzvjestaj later read
		// back.
		uiMainPanel.getDatotekaTextField().setText(file.getAbsolutePath());	       
	}
	
	public String getUserHomePath() {
		if (userHomePath == null) {
			// The file chooser's default directory is platform specific and is looked up only on
			// the first call.
			userHomePath = new JFileChooser().getFileSystemView().getDefaultDirectory().toString();
		}
		return userHomePath;
	}

	/**
	 * Regenerates the XML on every call, without the overwrite prompt the create button uses, so
	 * the attachment reflects the current spinner values.
	 */
	private void otvoriMailClienta(String fileName) throws Exception {
		LOGGER.info("Otvori mail klienta "+fileName);
		MailClientHandler mailClientHandler = getMailClientHandler();
		createXml(fileName);
		File attachment = new File(fileName);
		ArrayList<File> attachments = new ArrayList<File>();
		if (attachment.exists()) {
			attachments.add(attachment);				
		}
		Configuration configuration = configurationService.findConfiguration();

		MailOption mailOption = configurationService.findConfiguration().getMailOptions();
		// A missing option falls back to custom mail; EML writes a message file and then opens it.
		if (mailOption == null || mailOption.equals(MailOption.CUSTOMMAIL)) {
		    mailClientHandler.customMail(configuration.getMailCustom(), configuration.getMailTo(),configuration.getMailFrom(), configuration.getMailSubject(), configuration.getMailBody(), attachments);
		} else if (mailOption.equals(MailOption.DEFAULTMAIL)) {
		    mailClientHandler.mailTo(configuration.getMailTo(),configuration.getMailFrom(), configuration.getMailSubject(), configuration.getMailBody(), attachments);
		} else if (mailOption.equals(MailOption.EML)) {
		    mailClientHandler.createMessage(configuration.getMailTo(),configuration.getMailFrom(), configuration.getMailSubject(), configuration.getMailBody(), attachments);
		    mailClientHandler.openFile();
		}
	}
	
	private List<String> getYears(int currentYear){
		List<String> years = new LinkedList<String>();
		// An inclusive range of ten years, built as Strings to match the values the
		// SpinnerListModel then holds.
		for (int i = currentYear-8; i <= currentYear+1; i++) {	
			years.add(""+i);
		}
		return years;
	}

	private int createXml(String fileName) throws Exception  {
		LOGGER.info("Create xml "+fileName);
		try {
			File xmlFile = new File(fileName);			
			// The data is queried for the spinner month and year, while the period text comes from
			// getRazdoblje. A non-numeric sequence number throws before the target file is opened.
			SveType izvjestaj = objectFactory.createIzvjestaj(izvjesceKupnjeProdajeURazdobljuDataService.find(getIntegerValue(uiMainPanel.getMjesecSpinner().getValue()),getIntegerValue(uiMainPanel.getGodinaSpinner().getValue())), getRedniBrojSlanja(), getPoslovniProstor(), getRazdoblje(), getOibBanke(), getTelefon(),
					getEmail(), getTvrtkaMjenjaca(), odgovornaOsoba, uiMainPanel.getOdgovornaOsobaImeTextField().getText(),
					uiMainPanel.getOdgovornaOsobaPrezimeTextField().getText());
			// Marshalling and schema validation happen in memory first, so an invalid report stops
			// here before the target file is created or truncated.
			Writer writer = getIzvjestajXml(izvjestaj);
			PrintWriter printWriter = new PrintWriter(xmlFile, "UTF-8");
			String izvjestajXml = writer.toString();
			printWriter.write(izvjestajXml);
			printWriter.flush();
			printWriter.close();
			// Counts the entries in the four lists, treating a null list as zero. For example, 2
			// GotovinaN, 0 GotovinaR, a null CekoviN and 3 CekoviR give 5.
			int brojacUnosa = (izvjestaj.getGotovinaN() != null ? izvjestaj.getGotovinaN().size() : 0 )+
					(izvjestaj.getGotovinaR() != null ? izvjestaj.getGotovinaR().size() : 0 )+
					(izvjestaj.getCekoviN() != null ? izvjestaj.getCekoviN().size() : 0 )+
					(izvjestaj.getCekoviR() != null ? izvjestaj.getCekoviR().size() : 0 );
			return brojacUnosa;
		} catch (JAXBException e) {
			e.printStackTrace();
			// Only the cause is kept, so the message shown to the user comes from the underlying
			// error. A SAXException from loading the schema is not caught here and propagates
			// unchanged.
			throw new Exception(e.getCause());
		}

	}

	private PoslovniProstor getPoslovniProstor() {
		if (poslovniProstor == null) {
			poslovniProstor = poslovniProstorDataService.find();
		}
		return poslovniProstor;
	}
	
	private BigInteger getRedniBrojSlanja() throws Exception {
		try {
			String brojSlanja = uiMainPanel.getRedniBrojSlanjaTextField().getText();
			// Parsed as a long, so a value beyond the long range gets the same message as a
			// non-number.
			return BigInteger.valueOf(Long.valueOf(brojSlanja));
		} catch (NumberFormatException e) {
			throw new Exception("Niste unijeli broj u polje 'Redni broj slanja'");
		}		
	}

	private String getOibBanke() {
		return configurationService.findConfiguration().getBankaOIB();
	}

	private String getTelefon() {
		return configurationService.findConfiguration().getTelefon();
	}

	private String getEmail() {
		return configurationService.findConfiguration().getEmail();
	}

	private String getTvrtkaMjenjaca() {
		return configurationService.findConfiguration().getTvrtkaNaziv();
	}

	private String getRazdoblje() {
		// Yields the year followed by a two-digit month: month 3 appends "03" and month 11 appends
		// "11".
		String razdoblje = String.valueOf(uiMainPanel.getGodinaSpinner().getValue());
		String mjesec = String.valueOf(uiMainPanel.getMjesecSpinner().getValue());
		if (mjesec.length() == 1) {
			razdoblje = razdoblje.concat("0").concat(mjesec);
		} else {
			razdoblje = razdoblje.concat(mjesec);
		}
		return razdoblje;
	}

	private void createFileChooser(String datoteka) {
		// A relative name is resolved against the user's default directory so the chooser opens
		// there.
		File odabranaDatoteka = new File(datoteka).isAbsolute() ? new File(datoteka) : new File(getUserHomePath()+"//"+datoteka);
		uiMainPanel.getFileChooser().setSelectedFile(odabranaDatoteka);
		int odabiranjeDatoteke = uiMainPanel.getFileChooser().showSaveDialog(this.owner);
		if (odabiranjeDatoteke == JFileChooser.APPROVE_OPTION) {
			uiMainPanel.getDatotekaTextField().setText(uiMainPanel.getFileChooser().getSelectedFile().getAbsolutePath());

		}
	}
	
	private boolean checkSaveIzvjestaj(String fileName ) {
		// Starts at 0 so a new file counts as confirmed. For an existing file only "Da" (index 0)
		// returns true; "Ne", the default button, or closing the dialog (-1) returns false.
		int selectedOption = 0;
        File xmlFile = new File(fileName);
        if (xmlFile.exists()) {
            String options[] = {"Da","Ne"};
            selectedOption = JOptionPane.showOptionDialog(this.owner,
					"Datoteka s tim nazivom već postoji. Želite li izraditi novu?",
					"Obavijest", JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE, null, options, options[1]);  
        }
        if (selectedOption == 0) {        	
        	return true;
        }
		return false;
		
	}
	
	private int getIntegerValue(Object value) {
		try {
			// Reads both Integer and String spinner values through their text; an unparsable value
			// shows a message and yields 0.
			return Integer.valueOf(String.valueOf(value));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(null, "Nije dobar format datuma: " + "\n " + e.getMessage());
			e.printStackTrace();
			return 0;
		}
	}

	private void openPostavkeDialog() {
		JDialog jDialog = new JDialog();
		jDialog.setSize(550, 400);
		jDialog.setTitle("Postavke");
		jDialog.setIconImage(new ImageIcon("images\\iii.png").getImage());
		jDialog.add(UiPostavkePanelFactory.createPostavkePanel(configurationService, jDialog));
		// The dialog is modal, so setVisible blocks until the settings dialog is closed.
		jDialog.setModal(true);
		jDialog.setLocationRelativeTo(owner);
		UtilitiesSwing.centerOnScreen(jDialog);
		jDialog.setVisible(true);
	}

	private Writer getIzvjestajXml(SveType izvjestaj) throws JAXBException, SAXException  {
			JAXBElement element= objectFactory.createMJEN(izvjestaj);
			Writer writer = new StringWriter();	
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
	        // Validation uses MJEN_mjenjaci.xsd from the classpath root. With the schema set,
	        // marshal throws a JAXBException when the report does not conform.
	        Schema schema = schemaFactory.newSchema(getClass().getClassLoader().getResource("MJEN_mjenjaci.xsd"));  
			JAXBContext context = JAXBContext.newInstance(SveType.class);

			Marshaller m = context.createMarshaller();
			m.setSchema(schema);
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			m.marshal(element, writer);
			return writer;
	}
	
	/**
	 * Created on first use and reused for every mail action.
	 */
	public MailClientHandler getMailClientHandler() {
		if (mailClientHandler == null) {
			mailClientHandler = new MailClientHandler();
		}
		return mailClientHandler;
	}
}
