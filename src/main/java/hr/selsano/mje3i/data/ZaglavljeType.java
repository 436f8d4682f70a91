package hr.selsano.mje3i.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ZaglavljeType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZaglavljeType", propOrder = {"oibMjenjaca", "tvrtkaMjenjaca",
		"oznakaMjenjackogMjesta", "adresaMjenjackogMjesta", "oibBanke",
		"izvjestajnoRazdoblje", "redniBrojSlanja", "osoba"})
public class ZaglavljeType {

	// These names, with their mixed underscores and case, are the XML element names written out.
	// Renaming a Java field leaves them unchanged, but editing a name here changes the output.
	// Only OIB_Mjenjaca, TvrtkaMjenjaca, OIB_banke, IzvjestajnoRazdoblje and RedniBrojSlanja are
	// marked required.
	@XmlElement(name = "OIB_Mjenjaca", required = true)
	protected String oibMjenjaca;
	@XmlElement(name = "TvrtkaMjenjaca", required = true)
	protected String tvrtkaMjenjaca;
	@XmlElement(name = "Oznaka_Mjenjackog_mjesta")
	protected String oznakaMjenjackogMjesta;
	@XmlElement(name = "Adresa_Mjenjackog_mjesta")
	protected String adresaMjenjackogMjesta;
	@XmlElement(name = "OIB_banke", required = true)
	protected String oibBanke;
	@XmlElement(name = "IzvjestajnoRazdoblje", required = true)
	protected String izvjestajnoRazdoblje;
	// BigInteger holds a serial number of any size without overflow.
	@XmlElement(name = "RedniBrojSlanja", required = true)
	protected BigInteger redniBrojSlanja;
	@XmlElement(name = "Osoba")
	protected List<OsobaType> osoba;

	/**
	 * Gets the value of the oibMjenjaca property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getOIBMjenjaca() {
		return oibMjenjaca;
	}

	/**
	 * Sets the value of the oibMjenjaca property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setOIBMjenjaca(String value) {
		this.oibMjenjaca = value;
	}

	/**
	 * Gets the value of the tvrtkaMjenjaca property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getTvrtkaMjenjaca() {
		return tvrtkaMjenjaca;
	}

	/**
	 * Sets the value of the tvrtkaMjenjaca property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setTvrtkaMjenjaca(String value) {
		this.tvrtkaMjenjaca = value;
	}

	/**
	 * Gets the value of the oznakaMjenjackogMjesta property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getOznakaMjenjackogMjesta() {
		return oznakaMjenjackogMjesta;
	}

	/**
	 * Sets the value of the oznakaMjenjackogMjesta property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setOznakaMjenjackogMjesta(String value) {
		this.oznakaMjenjackogMjesta = value;
	}

	/**
	 * Gets the value of the adresaMjenjackogMjesta property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getAdresaMjenjackogMjesta() {
		return adresaMjenjackogMjesta;
	}

	/**
	 * Sets the value of the adresaMjenjackogMjesta property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setAdresaMjenjackogMjesta(String value) {
		this.adresaMjenjackogMjesta = value;
	}

	/**
	 * Gets the value of the oibBanke property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getOIBBanke() {
		return oibBanke;
	}

	/**
	 * Sets the value of the oibBanke property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setOIBBanke(String value) {
		this.oibBanke = value;
	}

	/**
	 * Gets the value of the izvjestajnoRazdoblje property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getIzvjestajnoRazdoblje() {
		return izvjestajnoRazdoblje;
	}

	/**
	 * Sets the value of the izvjestajnoRazdoblje property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setIzvjestajnoRazdoblje(String value) {
		this.izvjestajnoRazdoblje = value;
	}

	/**
	 * Gets the value of the redniBrojSlanja property.
	 * 
	 * @return possible object is {@link BigInteger}
	 * 
	 */
	public BigInteger getRedniBrojSlanja() {
		return redniBrojSlanja;
	}

	/**
	 * Sets the value of the redniBrojSlanja property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger}
	 * 
	 */
	public void setRedniBrojSlanja(BigInteger value) {
		this.redniBrojSlanja = value;
	}

	/**
	 * Gets the value of the osoba property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOsoba().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link OsobaType }
	 * 
	 * 
	 */
	public List<OsobaType> getOsoba() {
		// Reading through the getter turns a null osoba into an empty list.
		if (osoba == null) {
			osoba = new ArrayList<OsobaType>();
		}
		return this.osoba;
	}

	// setOibMjenjaca and setOIBMjenjaca write the same field, and ObjectFactory uses both
	// spellings, so both must keep assigning oibMjenjaca.
	public void setOibMjenjaca(String oibMjenjaca) {
		this.oibMjenjaca = oibMjenjaca;
	}

	// This writes the same field as setOIBBanke.
	public void setOibBanke(String oibBanke) {
		this.oibBanke = oibBanke;
	}

	// Keeps the caller's list without copying it. A null argument removes every Osoba element from
	// the output.
	public void setOsoba(List<OsobaType> osoba) {
		this.osoba = osoba;
	}

	
}
