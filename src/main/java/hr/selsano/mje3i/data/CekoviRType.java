package hr.selsano.mje3i.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CekoviRType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CekoviRType", propOrder = {
    "sifraValute",
    "rezidentnost",
    "iznosR"
})
public class CekoviRType {

    // JAXB reads and writes the fields directly. propOrder fixes the element order as SifraValute,
    // Rezidentnost, IznosR. required only marks the elements in a generated schema; unmarshalling
    // does not reject input that lacks them.
    @XmlElement(name = "SifraValute", required = true)
    protected String sifraValute;
    @XmlElement(name = "Rezidentnost", required = true)
    protected String rezidentnost;
    // This is a nested IznosType. It is null when the element is absent, and a null value is left
    // out when marshalling.
    @XmlElement(name = "IznosR", required = true)
    protected IznosType iznosR;

    /**
     * Gets the value of the sifraValute property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSifraValute() {
        return sifraValute;
    }

    /**
     * Sets the value of the sifraValute property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSifraValute(String value) {
        this.sifraValute = value;
    }

    /**
     * Gets the value of the rezidentnost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRezidentnost() {
        return rezidentnost;
    }

    /**
     * Sets the value of the rezidentnost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRezidentnost(String value) {
        this.rezidentnost = value;
    }

    /**
     * Gets the value of the iznosR property.
     * 
     * @return
     *     possible object is
     *     {@link IznosType }
     *     
     */
    public IznosType getIznosR() {
        return iznosR;
    }

    /**
     * Sets the value of the iznosR property.
     * 
     * @param value
     *     allowed object is
     *     {@link IznosType }
     *     
     */
    public void setIznosR(IznosType value) {
        this.iznosR = value;
    }

}
