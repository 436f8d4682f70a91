package hr.selsano.mje3i.gui.data;

/**
 * How the "Mail" button hands the report on. configuration.properties keeps the option under the
 * key mailOption as {@link #getValue()}.
 */
public enum MailOption {

	DEFAULTMAIL(1), CUSTOMMAIL(2), EML(3);

	private final int value;

	private MailOption(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Returns null for a value that names no option, an empty one included.
	 */
	public static MailOption fromValue(String value) {
		for (MailOption mailOption : values()) {
			if (String.valueOf(mailOption.value).equals(value)) {
				return mailOption;
			}
		}
		return null;
	}
}
