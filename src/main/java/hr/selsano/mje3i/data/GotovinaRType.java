package hr.selsano.mje3i.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GotovinaRType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GotovinaRType", propOrder = {
    "sifraValute",
    "rezidentnost",
    "iznosKupnjaR",
    "iznosProdajaR"
})
public class GotovinaRType {

    // JAXB reads and writes the fields directly. propOrder fixes the element order as SifraValute,
    // Rezidentnost, IznosKupnjaR, IznosProdajaR. required only marks the elements in a generated
    // schema; unmarshalling does not reject input that lacks them.
    @XmlElement(name = "SifraValute", required = true)
    protected String sifraValute;
    @XmlElement(name = "Rezidentnost", required = true)
    protected String rezidentnost;
    // Unlike the first two elements, this one and IznosProdajaR are optional. Either may be null
    // after unmarshalling, and a null field produces no element on output, so readers must check
    // both before use.
    @XmlElement(name = "IznosKupnjaR")
    protected IznosType iznosKupnjaR;
    @XmlElement(name = "IznosProdajaR")
    protected IznosType iznosProdajaR;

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
     * Gets the value of the iznosKupnjaR property.
     * 
     * @return
     *     possible object is
     *     {@link IznosType }
     *     
     */
    public IznosType getIznosKupnjaR() {
        return iznosKupnjaR;
    }

    /**
     * Sets the value of the iznosKupnjaR property.
     * 
     * @param value
     *     allowed object is
     *     {@link IznosType }
     *     
     */
    public void setIznosKupnjaR(IznosType value) {
        this.iznosKupnjaR = value;
    }

    /**
     * Gets the value of the iznosProdajaR property.
     * 
     * @return
     *     possible object is
     *     {@link IznosType }
     *     
     */
    public IznosType getIznosProdajaR() {
        return iznosProdajaR;
    }

    /**
     * Sets the value of the iznosProdajaR property.
     * 
     * @param value
     *     allowed object is
     *     {@link IznosType }
     *     
     */
    public void setIznosProdajaR(IznosType value) {
        this.iznosProdajaR = value;
    }

}
