/*
 * Creates the settings panel, lets a UiPostavkeController fill it and wire its buttons to the
 * owner dialog, and returns only its main panel for the caller.
 */
package hr.selsano.mje3i.gui;

import hr.selsano.mje3i.model.data.persistence.PropertiesConfigurationService;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class UiPostavkePanelFactory {
    /**
     * Private, since the class is used only through its static method.
     */
    private UiPostavkePanelFactory() {
    }

    public static JPanel createPostavkePanel(PropertiesConfigurationService configurationService, JDialog owner) {
        UiPostavkePanel uiPostavkePanel = new UiPostavkePanel();

        UiPostavkeController controller = new UiPostavkeController(uiPostavkePanel, configurationService, owner);
        controller.init();

        return uiPostavkePanel.getMainPanel();
    }
}
