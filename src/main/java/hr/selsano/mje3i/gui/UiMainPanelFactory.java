/*
 * Builds the main report panel for a logged-in person. It creates the view, fetches the
 * "configurationService" bean as a PropertiesConfigurationService, and wires a
 * UiMainPanelController to the given frame before returning the panel for that frame. The
 * controller is not stored; it stays reachable through the listeners that init attaches to the
 * panel's components.
 */
package hr.selsano.mje3i.gui;

import hr.selsano.mje3i.model.data.OdgovornaOsoba;
import hr.selsano.mje3i.model.data.persistence.PropertiesConfigurationService;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.springframework.context.ApplicationContext;

public class UiMainPanelFactory {
	
	
	private UiMainPanelFactory(){
		
	}
	
	public static JPanel createMainPanel(ApplicationContext applicationContext, JFrame owner, OdgovornaOsoba odgovornaOsoba) {

		UiMainPanel uiMainPanel = new UiMainPanel(); 
		PropertiesConfigurationService configurationService = (PropertiesConfigurationService) applicationContext.getBean("configurationService");
		new UiMainPanelController(applicationContext, uiMainPanel, configurationService, owner,odgovornaOsoba).init();
       	
        return uiMainPanel.getMainPanel();
	}
}
