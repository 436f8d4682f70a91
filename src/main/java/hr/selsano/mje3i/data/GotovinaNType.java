package hr.selsano.mje3i.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GotovinaNType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GotovinaNType", propOrder = {
    "sifraValute",
    "rezidentnost",
    "iznosKupnjaN",
    "iznosProdajaN"
})
public class GotovinaNType {

    // JAXB reads and writes the fields directly. propOrder fixes the element order as SifraValute,
    // Rezidentnost, IznosKupnjaN, IznosProdajaN. required only marks the elements in a generated
    // schema; unmarshalling does not reject input that lacks them.
    @XmlElement(name = "SifraValute", required = true)
    protected String sifraValute;
    @XmlElement(name = "Rezidentnost", required = true)
    protected String rezidentnost;
    // Unlike the first two elements, this one and IznosProdajaN are optional. Either may be null
    // after unmarshalling, and a null field produces no element on output, so readers must check
    // both before use.
    @XmlElement(name = "IznosKupnjaN")
    protected IznosType iznosKupnjaN;
    @XmlElement(name = "IznosProdajaN")
    protected IznosType iznosProdajaN;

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
     * Gets the value of the iznosKupnjaN property.
     * 
     * @return
     *     possible object is
     *     {@link IznosType }
     *     
     */
    public IznosType getIznosKupnjaN() {
        return iznosKupnjaN;
    }

    /**
     * Sets the value of the iznosKupnjaN property.
     * 
     * @param value
     *     allowed object is
     *     {@link IznosType }
     *     
     */
    public void setIznosKupnjaN(IznosType value) {
        this.iznosKupnjaN = value;
    }

    /**
     * Gets the value of the iznosProdajaN property.
     * 
     * @return
     *     possible object is
     *     {@link IznosType }
     *     
     */
    public IznosType getIznosProdajaN() {
        return iznosProdajaN;
    }

    /**
     * Sets the value of the iznosProdajaN property.
     * 
     * @param value
     *     allowed object is
     *     {@link IznosType }
     *     
     */
    public void setIznosProdajaN(IznosType value) {
        this.iznosProdajaN = value;
    }

}
