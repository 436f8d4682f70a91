/*
 * Holds the settings that BeanConfigurator copies from configuration.properties, where each key
 * sets the property of the same name through its setter. Every field is a plain String except the
 * mail option, which the file stores as a number and setMailOption turns into a MailOption;
 * getMailOptions then reads it back under a different name from that key.
 */
package hr.selsano.mje3i.model.data;

import hr.selsano.mje3i.gui.data.MailOption;

/**
 * Settings read from configuration.properties; each property has the name of its key there.
 */
public class Configuration {

	private String mje3Database;
	/**
	 * May be empty in the file; UiLoginPanelTest shows the configuration service then filling it
	 * from MJENJACNICA.
	 */
	private String tvrtkaNaziv;
	private String bankaOIB;
	private String telefon;
	private String email;
	private String mailTo;
	private String mailFrom;
	private String mailSubject;
	private String mailBody;
	private String mailCustom;
	/**
	 * Null when the file's mailOption names no option, because MailOption.fromValue returns null
	 * then.
	 */
	private MailOption mailOptions;

	public String getMje3Database() {
		return mje3Database;
	}

	public void setMje3Database(String mje3Database) {
		this.mje3Database = mje3Database;
	}

	public String getTvrtkaNaziv() {
		return tvrtkaNaziv;
	}

	public void setTvrtkaNaziv(String tvrtkaNaziv) {
		this.tvrtkaNaziv = tvrtkaNaziv;
	}

	public String getBankaOIB() {
		return bankaOIB;
	}

	public void setBankaOIB(String bankaOIB) {
		this.bankaOIB = bankaOIB;
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getMailBody() {
		return mailBody;
	}

	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}

	public String getMailCustom() {
		return mailCustom;
	}

	public void setMailCustom(String mailCustom) {
		this.mailCustom = mailCustom;
	}

	public MailOption getMailOptions() {
		return mailOptions;
	}

	public void setMailOptions(MailOption mailOptions) {
		this.mailOptions = mailOptions;
	}

	/**
	 * The file's key mailOption holds {@link MailOption#getValue()}.
	 */
	public void setMailOption(String mailOption) {
		// For example "mailOption=3" gives EML and "mailOption=2" gives CUSTOMMAIL, while "4" or
		// an empty value leaves the field null.
		this.mailOptions = MailOption.fromValue(mailOption);
	}
}
