/*
 * Stand-in for UtilitiesSwing of the outside library hr.iii.common, which no registry serves.
 * Only the members that this project calls.
 */
package hr.iii.common.utilities;

import java.awt.Window;

public class UtilitiesSwing {

	private UtilitiesSwing() {
	}

	/**
	 * Moves the window to the middle of the screen.
	 */
	public static void centerOnScreen(Window window) {
		window.setLocationRelativeTo(null);
	}
}
