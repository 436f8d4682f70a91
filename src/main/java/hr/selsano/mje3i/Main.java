/*
 * Starts the desktop application by showing a login dialog. It installs a look and feel with a
 * custom palette, then builds the login panel from a Spring context loaded from beans-context.xml
 * and places it in a small, fixed-size dialog centred on screen. The panel is created after the
 * look-and-feel call, so its components pick up those UI defaults.
 */
package hr.selsano.mje3i;

import com.jgoodies.clearlook.ClearLookManager;
import com.jgoodies.clearlook.ClearLookMode;
import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;

import hr.selsano.mje3i.gui.UiLoginPanelFactory;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.UIManager;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Main {

	public static void main(String[] args) {
		JDialog dialog = new JDialog();
		initializeLookAndFeels();		
		// The dialog itself is passed to the factory along with the context, so the panel can act
		// on the window that contains it.
		dialog.add(UiLoginPanelFactory.createLoginPanel(new ClassPathXmlApplicationContext("beans-context.xml"),dialog ));
		dialog.setSize(280, 150);
		dialog.setTitle("Mjenjačnica - izvješće");
		
		// The icon path is relative to the working directory and uses a Windows separator; a
		// missing file gives no icon rather than an error.
		dialog.setIconImage(new ImageIcon("images\\iii.png").getImage());
		dialog.setResizable(false);
		// Passing null centres the dialog on the screen.
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
	
	
	/** Initializes possible look & feel themes. */
    public static final void initializeLookAndFeels() {
        // The palette is put into UIManager before the look and feel is installed. Values set with
        // UIManager.put take precedence over look-and-feel defaults and remain after a
        // look-and-feel change.
        PlasticXPLookAndFeel lookAndFeel = new PlasticXPLookAndFeel();
        createCustomUI();
        try {
            UIManager.setLookAndFeel(lookAndFeel);
            ClearLookManager.setMode(ClearLookMode.ON);
        } catch (Throwable e) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Fills UIManager defaults from five base colours, mostly light greys plus a pale blue for
     * split-pane edges.
     */
    private static void createCustomUI(){
    	
    	Color colorPanel = new Color(232,232,232);
 	    Color colorButton = new Color(226,226,226);
 	    Color colorSingleButton = new Color(247,247,247);
 	    Color colorSplitPane = new Color(227,237,246);
 	    Color colorWhite = new Color(255,255,255);
    
 	    		UIManager.put("Application.useSystemFontSettings", true);
 	    

 			UIManager.put("Application.useSystemFontSettings", true);

 			UIManager.put("ScrollBar.squareButtons", true);
 			
 			UIManager.put("Panel.background", colorPanel);
 			UIManager.put("Button.background", colorSingleButton);

 			UIManager.put("ToggleButton.focus", colorButton);
 			UIManager.put("SplitPane.darkShadow", colorSplitPane);
 			UIManager.put("SplitPane.dividerFocusColor", colorSplitPane);
 			UIManager.put("SplitPane.highlight", colorSplitPane);
 			UIManager.put("Button.highlight", colorButton);
 			UIManager.put("List.dropCellBackground", colorButton);
 			UIManager.put("Slider.altTrackColor", colorButton);
 			UIManager.put("Table.dropCellBackground", colorButton);
 			UIManager.put("Tree.dropCellBackground", colorButton);
 			UIManager.put("TabbedPane.background", colorPanel);
 			UIManager.put("TabbedPane.selectHighlight", colorButton);
 			UIManager.put("TabbedPane.selected", colorButton);
 			UIManager.put("Table.background", colorWhite);
 			UIManager.put("Table.scrollPaneBorder", colorPanel);
 			UIManager.put("TableHeader.background", colorPanel);
 			UIManager.put("CheckBox.background", colorPanel);
 			UIManager.put("MenuItem.background", colorButton);

 			UIManager.put("Menu.background", colorButton);
 			UIManager.put("MenuBar.shadow", colorPanel);
 			UIManager.put("MenuBar.background", colorButton);
 			UIManager.put("TextArea.background", Color.WHITE);
 			UIManager.put("ComboBox.selectionBackground", colorButton);
 			UIManager.put("ScrollBar.selectionBackground", colorButton);
 			UIManager.put("ToolBar.background", colorPanel);
 			UIManager.put("TabbedPane.unselectedBackground", colorPanel);
 			
 			UIManager.put("RadioButton.background", colorPanel);
 			UIManager.put("ComboBox.background", colorPanel);
 			UIManager.put("ComboBox.disabledBackground", colorButton);
 			UIManager.put("ComboBox.buttonBackground", Color.RED);
 			// A later put on the same key replaces an earlier one, so the combo box selection
 			// background ends up white, not the grey set above.
 			UIManager.put("ComboBox.selectionBackground", Color.WHITE);
 			UIManager.put("ComboBox.selectionForeground", Color.BLACK);
 			
 			UIManager.put("ScrollBar.background", colorPanel);
 			UIManager.put("OptionPane.background", colorPanel);
 			UIManager.put("SplitPane.background", colorPanel);
 			UIManager.put("ScrollPane.background", colorPanel);
 			UIManager.put("ToolTip.backgroundInactive", colorPanel);
 			UIManager.put("Viewport.background", colorPanel);
 			UIManager.put("control", colorPanel);
 			UIManager.put("inactiveCaption", colorPanel);
 			UIManager.put("menu", colorPanel);
 			UIManager.put("scrollbar", colorPanel);
 			UIManager.put("windowBorder", colorPanel);
    }

}
