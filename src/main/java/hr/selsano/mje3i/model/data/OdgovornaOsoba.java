package hr.selsano.mje3i.model.data;

/**
 * The person responsible for the report, as ODGOVORNA_OSOBA holds it; the login name is IDOO.
 */
public class OdgovornaOsoba {

	private final String idOO;
	private final String imePrezime;
	private final String oib;
	private final String lozinka;
	private final boolean aktivan;

	public OdgovornaOsoba(String idOO, String imePrezime, String oib, String lozinka, boolean aktivan) {
		this.idOO = idOO;
		this.imePrezime = imePrezime;
		this.oib = oib;
		this.lozinka = lozinka;
		this.aktivan = aktivan;
	}

	public String getLozinka() {
		return lozinka;
	}

	/**
	 * The full name as stored, first name and surname together.
	 */
	public String getIme() {
		return imePrezime;
	}

	/**
	 * The first word of the full name.
	 */
	public String getImeOsobe() {
		return dijeloviImena()[0];
	}

	/**
	 * Everything after the first word of the full name; empty for a single word.
	 */
	public String getPrezimeOsobe() {
		String[] dijelovi = dijeloviImena();
		return dijelovi.length > 1 ? dijelovi[1] : "";
	}

	/** The first word of the full name and, if there is more, the rest. */
	private String[] dijeloviImena() {
		return imePrezime == null ? new String[] {""} : imePrezime.trim().split("\\s+", 2);
	}

	@Override
	public String toString() {
		return "OdgovornaOsoba [idOO=" + idOO + ", imePrezime=" + imePrezime + ", oib=" + oib + ", aktivan=" + aktivan + "]";
	}
}
