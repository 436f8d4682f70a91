/*
 * Edits the application settings in a dialog. init copies a Configuration from the service into
 * the panel's fields, groups the three mail radio buttons and attaches every listener, so it must
 * run once after construction; a second call would attach the listeners again. On save the fields
 * pass a length check, are copied back into the Configuration and written into
 * configuration.properties, and the owner dialog is closed; cancel closes it without writing. When
 * no custom mail command is stored, one is built from the Windows registry entry for the default
 * mail client.
 */
package hr.selsano.mje3i.gui;

import hr.iii.common.utilities.UtilitiesText;
import hr.selsano.mje3i.gui.data.MailOption;
import hr.selsano.mje3i.model.data.Configuration;
import hr.selsano.mje3i.model.data.persistence.PropertiesConfigurationService;
import hr.selsano.mje3i.model.util.WindowsReqistry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class UiPostavkeController {

    private UiPostavkePanel uiPostavkePanel;

    private PropertiesConfigurationService configurationService;

    /**
     * Dialog that save and cancel dispose; it is also the parent of the messages shown by
     * changeConfigurationFile.
     */
    private JDialog owner;

    /**
     * Only stores the collaborators; the panel stays empty and unwired until init is called.
     */
    public UiPostavkeController(UiPostavkePanel uiPostavkePanel, PropertiesConfigurationService configurationService, JDialog owner) {
        this.uiPostavkePanel = uiPostavkePanel;
        this.configurationService = configurationService;
        this.owner = owner;
    }

    /**
     * The Configuration read here only fills the fields; the save listener asks the service again
     * at click time and writes into the object it returns then.
     */
    public void init(){
        Configuration configuration = configurationService.findConfiguration();

        uiPostavkePanel.getBazaTextField().setText(configuration.getMje3Database());
        uiPostavkePanel.getNazivTvrtkeTextField().setText(configuration.getTvrtkaNaziv());
        uiPostavkePanel.getOibBankeTextField().setText(configuration.getBankaOIB());
        uiPostavkePanel.getTelefonTextField().setText(configuration.getTelefon());
        uiPostavkePanel.getEmailTextField().setText(configuration.getEmail());
        uiPostavkePanel.getToTextField().setText(configuration.getMailTo());
        uiPostavkePanel.getMailSubjectTextField().setText(configuration.getMailSubject());
        uiPostavkePanel.getMailBodyTextArea().setText(configuration.getMailBody());
        // Makes the three mail radio buttons mutually exclusive, which
        // setMailOptionsToConfiguration depends on to find a single selection.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(uiPostavkePanel.getDefaultMailRadioButton());
        buttonGroup.add(uiPostavkePanel.getCustomMailRadioButton());
        buttonGroup.add(uiPostavkePanel.getEmlRadioButton());

        // With no stored option, no radio button is selected.
        setMailOption();

        String mailCustom = configuration.getMailCustom();
        uiPostavkePanel.getCustomMailTextField().setText(mailCustom);
        // An empty stored command is replaced by the registry-derived one, so saving without edits
        // persists that suggestion.
        if (mailCustom == null || mailCustom.length() == 0){
            uiPostavkePanel.getCustomMailTextField().setText(getInitMailCustomFromRegistry());
        }

        // Only selecting the custom option makes the command field editable; the other two options
        // lock it.
        uiPostavkePanel.getDefaultMailRadioButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                uiPostavkePanel.getCustomMailTextField().setEditable(false);
            }
        });
        uiPostavkePanel.getEmlRadioButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                uiPostavkePanel.getCustomMailTextField().setEditable(false);
            }
        });
        uiPostavkePanel.getCustomMailRadioButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                uiPostavkePanel.getCustomMailTextField().setEditable(true);
            }
        });
        // The listeners react only to clicks, so the loaded state is set here; with a null option
        // or the custom option the field keeps the editability the panel gave it.
        if(configurationService.findConfiguration().getMailOptions() != null && !configurationService.findConfiguration().getMailOptions().equals(MailOption.CUSTOMMAIL))
            uiPostavkePanel.getCustomMailTextField().setEditable(false);

        uiPostavkePanel.getSpremiPostavkeButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Invalid input shows a message and leaves the dialog open with nothing written.
                if(dataIsValid()){
                    Configuration configuration = configurationService.findConfiguration();
                    configuration.setMje3Database(uiPostavkePanel.getBazaTextField().getText());
                    configuration.setTvrtkaNaziv(uiPostavkePanel.getNazivTvrtkeTextField().getText());
                    configuration.setBankaOIB(uiPostavkePanel.getOibBankeTextField().getText());
                    configuration.setTelefon(uiPostavkePanel.getTelefonTextField().getText());
                    configuration.setEmail(uiPostavkePanel.getEmailTextField().getText());
                    configuration.setMailTo(uiPostavkePanel.getToTextField().getText());
                    configuration.setMailSubject(uiPostavkePanel.getMailSubjectTextField().getText());
                    configuration.setMailBody(uiPostavkePanel.getMailBodyTextArea().getText());
                    // The option comes from the selected radio button; if none is selected, the
                    // stored option is left as it was.
                    setMailOptionsToConfiguration();
                    configuration.setMailCustom(uiPostavkePanel.getCustomMailTextField().getText());
                    changeConfigurationFile(configuration);
                    // Runs even after a failed write, because changeConfigurationFile catches its
                    // own errors and reports them itself.
                    owner.dispose();
                }
            }
        });

        uiPostavkePanel.getOdustaniButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                owner.dispose();
            }
        });

    }

    /**
     * An empty phone or email passes; otherwise the phone must be 6 to 12 characters and the email
     * at most 50. For example "12345" (5 characters) is rejected, while "123456" is accepted.
     */
    private boolean dataIsValid() {
        String telefon = uiPostavkePanel.getTelefonTextField().getText();
        String email = uiPostavkePanel.getEmailTextField().getText();
        // Telefon
        if (!UtilitiesText.isNullOrEmpty(telefon) && (telefon.length() < 6 || telefon.length() > 12)){
            JOptionPane.showMessageDialog(null, "Telefonski broj treba biti od 6 do 12 znakova");
            return false;
        }
        // Email
        if (!UtilitiesText.isNullOrEmpty(email) && (email.length() > 50)){
            JOptionPane.showMessageDialog(null, "Email mora imati najviše 50 znakova!");
            return false;
        }
        return true;
    }

    private void setMailOptionsToConfiguration() {
        if(uiPostavkePanel.getDefaultMailRadioButton().isSelected())
            configurationService.findConfiguration().setMailOptions(MailOption.DEFAULTMAIL);
        if(uiPostavkePanel.getCustomMailRadioButton().isSelected())
            configurationService.findConfiguration().setMailOptions(MailOption.CUSTOMMAIL);
        if(uiPostavkePanel.getEmlRadioButton().isSelected())
            configurationService.findConfiguration().setMailOptions(MailOption.EML);
    }

    /**
     * Maps the stored option back to its radio button, the reverse of
     * setMailOptionsToConfiguration.
     */
    private void setMailOption() {
        MailOption mailOption = configurationService.findConfiguration().getMailOptions();
        if(mailOption == null)
            return;
        if(mailOption.equals(MailOption.DEFAULTMAIL))
            uiPostavkePanel.getDefaultMailRadioButton().setSelected(true);
        if(mailOption.equals(MailOption.CUSTOMMAIL))
            uiPostavkePanel.getCustomMailRadioButton().setSelected(true);
        if(mailOption.equals(MailOption.EML))
            uiPostavkePanel.getEmlRadioButton().setSelected(true);
    }

    /**
     * Rewrites configuration.properties in the working directory. Only keys already in the file
     * are updated and none are added. Lines without '=' and keys that the dialog does not edit are
     * copied as they are.
     */
    public void changeConfigurationFile(Configuration configuration)
    {
        File configFile =new  File("configuration.properties");

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader bfr = null;
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        StringBuffer inputBuffer = new StringBuffer();

        try {
            // A missing file throws FileNotFoundException here, so nothing is created or written.
            fis = new FileInputStream(configFile);
            isr = new InputStreamReader(fis,"UTF-8");
            bfr = new BufferedReader(isr);

            String line = null;
            while ((line = bfr.readLine()) != null)
            {
                if(line.contains("="))
                {
                    // The key is the text before the first '=' and is not trimmed, so a line like
                    // "telefon = 1" has the key "telefon " and is copied unchanged.
                    String key = line.substring(0,line.indexOf("="));
                    String value = line.substring(line.indexOf("=") + 1);

                    // A backslash starts an escape in the properties format, so paths are doubled:
                    // C:\data\db becomes C:\\data\\db.
                    if(key.equals("mje3Database"))
                        value = configuration.getMje3Database().replace("\\", "\\\\");
                    else if(key.equals("mailSubject"))
                        value = configuration.getMailSubject();
                    else if(key.equals("mailBody"))
                        value = configuration.getMailBody().replace("\n", " \\n \\");
                    else if(key.equals("mailOption"))
                        value = configuration.getMailOptions().getValue() + "";
                    else if(key.equals("mailTo"))
                        value = configuration.getMailTo();
                    else if(key.equals("tvrtkaNaziv"))
                        value = configuration.getTvrtkaNaziv();
                    else if(key.equals("bankaOIB"))
                        value = configuration.getBankaOIB();
                    else if(key.equals("telefon"))
                        value = configuration.getTelefon();
                    else if(key.equals("email"))
                        value = configuration.getEmail();
                    else if(key.equals("mailCustom"))
                        value = configuration.getMailCustom().replace("\\", "\\\\");

                    // For keys not listed above, value still holds the original text, so the line
                    // is rebuilt the same as it was.
                    line = key + "=" + value;
                }
                // Every line, including the last, is written back ending in "\n", whatever line
                // endings the file had.
                inputBuffer.append(line + "\n");
            }
            fis.close();
            isr.close();
            bfr.close();

            // Opening the output stream empties the file, which is why the whole content was read
            // into inputBuffer and the readers closed first.
            fos = new FileOutputStream(configFile);
            writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

            writer.write(inputBuffer.toString());
            writer.flush();
            writer.close();
            // Shown only once the write and close have succeeded.
            JOptionPane.showMessageDialog(owner, "Postavke su spremljene!");
        } catch (FileNotFoundException file) {
            JOptionPane.showMessageDialog(owner, file.getMessage(), "Postavke nisu sačuvane.", JOptionPane.ERROR_MESSAGE);
            file.printStackTrace();

        } catch (IOException io) {
            JOptionPane.showMessageDialog(owner, io.getMessage(), "Postavke nisu sačuvane.", JOptionPane.ERROR_MESSAGE);
            io.printStackTrace();
        } finally {
            // After an error part way, what is still open is closed here; closing twice does no harm.
            try {
                if (bfr != null) bfr.close();
                if (fis != null) fis.close();
                if (writer != null) writer.close();
                if (fos != null) fos.close();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }

    /**
     * Builds a suggested mail command from the registry, or returns an empty string when no
     * command is found.
     */
    public String getInitMailCustomFromRegistry() {
        // The empty value name reads the key's default value, which names the user's mail client.
        String registryClient = WindowsReqistry.readRegistry("HKEY_CURRENT_USER\\Software\\Clients\\Mail", "");
        // When no client is named, a fixed client name is used for the lookup below.
        if(UtilitiesText.isNullOrEmpty(registryClient)) registryClient = "Microsoft Outlook";
        // The client name becomes part of the machine-wide key that holds its mailto open command.
        String registryCommand = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Clients\\Mail\\" + registryClient + "\\Protocols\\mailto\\shell\\open\\command";
        String mailCommand = WindowsReqistry.readRegistry(registryCommand, "");
        if(mailCommand == null)
            return "";
        // Format argumenata za aplikaciju koja sadrzi string "outlook"
        if(mailCommand.toLowerCase().contains("outlook")) {
            // "%1" is replaced by "%mailurl" and an attachment argument is appended: mail.exe "%1"
            // becomes mail.exe "%mailurl" /a %attachment.
            mailCommand = mailCommand.replace("%1", "%mailurl");
            mailCommand += " /a %attachment";
        }
        // Format argumenata za aplikaciju koja sadrzi string "thunderbird"
        if(mailCommand.toLowerCase().contains("thunderbird")) {
            // Both branches run when a command contains both names; this one swaps "%1" for named
            // to, subject, body and attachment tokens.
            mailCommand = mailCommand.replace("%1", "to='%mailto',subject='%mailsubject',body='%mailbody',attachment='%attachment'");
        }
        if(mailCommand == null) mailCommand = "";
        return mailCommand;
    }

}
