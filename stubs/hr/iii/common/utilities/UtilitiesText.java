/*
 * Stand-in for UtilitiesText of the outside library hr.iii.common, which no registry serves.
 * Only the members that this project calls.
 */
package hr.iii.common.utilities;

public class UtilitiesText {

	private UtilitiesText() {
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
