package hr.selsano.mje3i.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sveType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sveType", propOrder = {
    "zaglavlje",
    "gotovinaR",
    "gotovinaN",
    "cekoviR",
    "cekoviN"
})
public class SveType {

    // With FIELD access, JAXB reads these fields directly. The lazy getters below therefore play
    // no part in marshalling, and a null list yields no elements. Element order comes from
    // propOrder (Zaglavlje, GotovinaR, GotovinaN, CekoviR, CekoviN), whatever order the setters
    // were called in. required marks Zaglavlje as mandatory in the schema.
    @XmlElement(name = "Zaglavlje", required = true)
    protected ZaglavljeType zaglavlje;
    @XmlElement(name = "GotovinaR")
    protected List<GotovinaRType> gotovinaR;
    @XmlElement(name = "GotovinaN")
    protected List<GotovinaNType> gotovinaN;
    @XmlElement(name = "CekoviR")
    protected List<CekoviRType> cekoviR;
    @XmlElement(name = "CekoviN")
    protected List<CekoviNType> cekoviN;

    /**
     * Gets the value of the zaglavlje property.
     * 
     * @return
     *     possible object is
     *     {@link ZaglavljeType }
     *     
     */
    public ZaglavljeType getZaglavlje() {
        return zaglavlje;
    }

    /**
     * Sets the value of the zaglavlje property.
     * 
     * @param value
     *     allowed object is
     *     {@link ZaglavljeType }
     *     
     */
    public void setZaglavlje(ZaglavljeType value) {
        this.zaglavlje = value;
    }

    /**
     * Gets the value of the gotovinaR property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGotovinaR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GotovinaRType }
     * 
     * 
     */
    public List<GotovinaRType> getGotovinaR() {
        // Calling the getter replaces a null field with an empty list, so merely reading it makes
        // the field non-null.
        if (gotovinaR == null) {
            gotovinaR = new ArrayList<GotovinaRType>();
        }
        return this.gotovinaR;
    }

    /**
     * Gets the value of the gotovinaN property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGotovinaN().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GotovinaNType }
     * 
     * 
     */
    public List<GotovinaNType> getGotovinaN() {
        if (gotovinaN == null) {
            gotovinaN = new ArrayList<GotovinaNType>();
        }
        return this.gotovinaN;
    }

    /**
     * Gets the value of the cekoviR property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCekoviR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CekoviRType }
     * 
     * 
     */
    public List<CekoviRType> getCekoviR() {
        if (cekoviR == null) {
            cekoviR = new ArrayList<CekoviRType>();
        }
        return this.cekoviR;
    }

    /**
     * Gets the value of the cekoviN property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCekoviN().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CekoviNType }
     * 
     * 
     */
    public List<CekoviNType> getCekoviN() {
        if (cekoviN == null) {
            cekoviN = new ArrayList<CekoviNType>();
        }
        return this.cekoviN;
    }

	// The setters keep the caller's list itself, so later changes to that list show up in this
	// object. Passing null clears the field, and the getter then recreates it empty.
	public void setGotovinaR(List<GotovinaRType> gotovinaR) {
		this.gotovinaR = gotovinaR;
	}
	public void setGotovinaN(List<GotovinaNType> gotovinaN) {
		this.gotovinaN = gotovinaN;
	}
	public void setCekoviR(List<CekoviRType> cekoviR) {
		this.cekoviR = cekoviR;
	}
	public void setCekoviN(List<CekoviNType> cekoviN) {
		this.cekoviN = cekoviN;
	}
	
	
}
