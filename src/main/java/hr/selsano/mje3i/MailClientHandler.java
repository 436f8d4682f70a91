/*
 * Builds an email in one of three ways and hands it to the desktop. createMessage assembles a MIME
 * message with a text part and one part per attached file, then writes it to the file named by
 * filename. openFile opens that same file with the system's associated program, so it only shows
 * something after createMessage has run with the same filename. mailTo passes a mailto URI from
 * getMailToString to the default mail client. customMail puts that URI and the raw fields into a
 * command template, which comes from the Windows registry when none is given, and starts the
 * result as a separate process.
 */
package hr.selsano.mje3i;

import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.persistence.PropertiesConfigurationService;
import hr.selsano.mje3i.model.util.BeanConfigurator;
import hr.selsano.mje3i.model.util.WindowsReqistry;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MailClientHandler {
	
	private final static Log LOGGER = LogFactory.getLog(MailClientHandler.class);

	private String filename = "mail.eml";

    /**
     * From, To and Subject are set only when non-empty; To may hold several comma-separated
     * addresses, which InternetAddress.parse splits. Attachments must be non-null, but may be an
     * empty list, which gives a message with the text part only.
     */
    public void createMessage(String to, String from, String subject, String text, List<File> attachments) throws MessagingException, IOException {
    	Message message = new MimeMessage(Session.getInstance(System.getProperties()));

    	message.setHeader("Content-Type", "charset=UTF-8");

		if (!isNullOrEmpty(from)) { 		
			message.setFrom(new InternetAddress(from));
		}

    	if (!isNullOrEmpty(to)) {
    		message.setRecipients(Message.RecipientType.TO,	InternetAddress.parse(to));
    	}

    	if (!isNullOrEmpty(subject)) {
    		message.setSubject(subject);    	
    	}

    	// The text part always comes first in the multipart, so readers show it as the body; null
    	// text becomes an empty body.
    	BodyPart messageBodyPart = new MimeBodyPart();

    	// Fill the message
    	messageBodyPart.setText((text == null ? "" : text));

    	// Create a multipart message for attachment
    	Multipart multipart = new MimeMultipart();

    	// Set text message part
    	multipart.addBodyPart(messageBodyPart);

    	// One part per attachment
    	for(File file : attachments) {
    		// Each file gets its own part, named by the file's short name without its directory.
    		// The file is read through FileDataSource when the message is written, so it must
    		// still exist at that point.
    		messageBodyPart = new MimeBodyPart();
    		DataSource source = new FileDataSource(file);
    		messageBodyPart.setDataHandler(new DataHandler(source));
    		messageBodyPart.setFileName(file.getName());
    		multipart.addBodyPart(messageBodyPart);
    	}

    	// Set the complete message parts
    	message.setContent(multipart);

    	// A relative filename resolves against the working directory, and an existing file is
    	// overwritten. Try-with-resources closes the stream even when writeTo throws.
    	File f = new File(filename);
    	try (FileOutputStream fout = new FileOutputStream(f)) {
    		message.writeTo(fout);
    		fout.flush();
    	}
    }   

    public boolean isNullOrEmpty(String s) 
    {
    	return (s==null || s.length()==0);
    }

    /**
     * Throws IOException when the Desktop API is unavailable; otherwise the file opens in whatever
     * program the system associates with its extension.
     */
    public void openFile() throws IOException {
    	Desktop desktop = null;
    	if (Desktop.isDesktopSupported()) {
    		desktop = Desktop.getDesktop();
    	}

    	if (desktop == null) {
    		throw new IOException("Otvaranje datoteke nije podržano na ovom sustavu");
    	}
    	desktop.open(new File(filename));
    }
    

	public String getFilename() {
		return filename;
	}


	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	/**
	 * Failures to build the URI or to start the client are printed, not thrown, so the caller
	 * cannot tell whether a client opened.
	 */
	public void mailTo(String to, String cc, String subj, String body, ArrayList<File> attachments) {
		
		String mailString = getMailToString (to, cc, subj, body, attachments);
		
		try {
			Desktop.getDesktop().mail(new URI(mailString));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}			
		
	}
	
	
	/**
	 * An empty or null template is replaced by the one read from the registry. To must be
	 * non-null, because String.replace throws on a null replacement; subject and body may be null.
	 * Only the first attachment is used.
	 */
	public void customMail(String mailCustom, String to, String cc, String subj, String body, ArrayList<File> attachments) {
		
		if (mailCustom == null || mailCustom.length() == 0) {
			mailCustom = getInitMailCustomFromRegistry();
		}
		
		LOGGER.info(mailCustom);
		
		System.out.println(mailCustom);
		
		String mailString = getMailToString (to, cc, subj, body, attachments);
		String attachmentPath = attachments.isEmpty() ? "" : attachments.get(0).getAbsolutePath();
		
		// split on whitespace that is not inside double quotes
		String[] commands = mailCustom.split("\\s+(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
		// The split keeps quoted text together, so a template like app /c "a b" %mailurl gives
		// four tokens, with the quotes still in the third. Each placeholder is then replaced
		// inside each token, so a value containing spaces stays a single process argument.
		for (int i = 0; i < commands.length; i++) {
			String command = commands[i];
			command = command.replace("%mailto", to);
			command = command.replace("%mailsubject", subj == null ? "" : subj);
			command = command.replace("%mailbody", body == null ? "" : body);
			command = command.replace("%mailurl", mailString);
			command = command.replace("%attachment", attachmentPath);
			commands[i] = command;
		}
		
		System.out.println(String.join(" ", commands));
		
	    try {
	        // The process starts without waiting for it or reading its output; a start failure is
	        // only printed.
	        ProcessBuilder pb = new ProcessBuilder(commands);
	        pb.start();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	    	
	}
	
	private String getMailToString(String to, String cc, String subj, String body, ArrayList<File> attachments) {
		String mailString = String.format("mailto:%s?cc=%s&subject=%s&body=%s&attachment=%s", to, urlEncode(cc), urlEncode(subj), urlEncode(body), attachments.isEmpty() ? "" : urlEncode(attachments.get(0).getAbsolutePath()));
		if (isNullOrEmpty(cc)) {
			mailString = mailString.replace("cc=&", "");
		}
		if (isNullOrEmpty(subj)) {
			mailString = mailString.replace("subject=&", "");
		}
		if (isNullOrEmpty(body)) {
			mailString = mailString.replace("body=&", "");
		}
		if (attachments.size() == 0) {
			mailString = mailString.replaceAll("[?&]attachment=$", "");
		}
		return mailString;	        
	}
	
	/**
	 * URLEncoder does form encoding, where a space becomes +. Turning + into %20 makes spaces read
	 * as spaces in a mailto URI, and a literal plus is unaffected because it is already encoded as
	 * %2B. Null encodes to an empty string.
	 */
	private final static String urlEncode(String s) { 
		try { 
			return s == null ? "" : URLEncoder.encode(s, "UTF-8").replace("+", "%20"); 
		} catch(UnsupportedEncodingException e) { 
			throw new RuntimeException(e); 
		} 
	}
	
	/**
	 * First reads the name of the user's default mail client, then reads that client's mailto open
	 * command under the machine-wide key. The %1 slot in that command is rewritten into this
	 * class's placeholders.
	 */
	public String getInitMailCustomFromRegistry() {
		
		String defaultClientPath = WindowsReqistry.readRegistry("HKEY_CURRENT_USER\\Software\\Clients\\Mail", "");
		
		// fall back to Outlook when no default mail client is set
		if (isNullOrEmpty(defaultClientPath)) 
			defaultClientPath = "Microsoft Outlook";
		
		String mailCustom = WindowsReqistry.readRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Clients\\Mail\\" + defaultClientPath + "\\Protocols\\mailto\\shell\\open\\command", "");

		// Matching is case-insensitive on the whole command text. Here the single URI slot takes
		// the full mailto URL, and an attachment switch is appended at the end.
		if(mailCustom != null && mailCustom.toLowerCase().contains("outlook")) {
			mailCustom = mailCustom.replace("%1", "%mailurl");
			mailCustom += " /a %attachment";
		}
		
		if(mailCustom != null && mailCustom.toLowerCase().contains("thunderbird")) {
			// This client receives a comma-separated field list instead of a URI, and each field
			// is filled separately in customMail. The attachment is one of those fields.
			mailCustom = mailCustom.replace("%1", "to='%mailto',subject='%mailsubject',body='%mailbody',attachment='%attachment'");
		}
	
		// A missing registry value yields an empty template. customMail then splits it into one
		// empty command, which fails to start and is printed.
		return (mailCustom == null ? "" : mailCustom);
		
	}
	
	/**
	 * Loads the mail fields from configuration.properties through the bean configurator. A setup
	 * failure is only printed, and findConfiguration is called afterwards anyway.
	 */
	public static void main(String[] args) {
		
		PropertiesConfigurationService configurationService = new PropertiesConfigurationService();
		
		 BeanConfigurator beanConfigurator = new BeanConfigurator();
		 try {
				beanConfigurator.setPropertiesUrl("configuration.properties");
				configurationService.setBeanConfigurator(beanConfigurator);
				configurationService.afterPropertiesSet();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		 
		Configuration configuration = configurationService.findConfiguration();
		
		String to = configuration.getMailTo();
		String from = configuration.getMailFrom();
		String subj = configuration.getMailSubject();
		String body = configuration.getMailBody();
		ArrayList<File> attachments = new ArrayList<>(Arrays.asList(new File("D:\\rec2250.pdf")));

		MailClientHandler mch = new MailClientHandler();
 		
	}

}
