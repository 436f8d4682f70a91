/*
 * Creates the login view, wires a UiLoginPanelController to it and the owning dialog, and returns
 * the panel for the dialog to show.
 */
package hr.selsano.mje3i.gui;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.springframework.context.ApplicationContext;

public class UiLoginPanelFactory {
	
	private UiLoginPanelFactory(){
		
	}
	
	public static JPanel createLoginPanel(ApplicationContext applicationContext, JDialog owner) {

		UiLoginPanel uiLoginPanel = new UiLoginPanel(); 
		new UiLoginPanelController(applicationContext, uiLoginPanel, owner).init();
       	
        return uiLoginPanel.getMainPanel();
	}
}
