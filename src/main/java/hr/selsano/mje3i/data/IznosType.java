package hr.selsano.mje3i.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IznosType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IznosType", propOrder = {
    "iznosUValuti",
    "iznosUKunama"
})
public class IznosType {

    // Both fields are primitive longs and hold whole numbers only. A missing element reads as 0,
    // and 0 is always written out, so an absent value cannot be told apart from zero.
    @XmlElement(name = "IznosUValuti")
    protected long iznosUValuti;
    @XmlElement(name = "IznosUKunama")
    protected long iznosUKunama;

    /**
     * Gets the value of the iznosUValuti property.
     * 
     */
    public long getIznosUValuti() {
        return iznosUValuti;
    }

    /**
     * Sets the value of the iznosUValuti property.
     * 
     */
    public void setIznosUValuti(long value) {
        this.iznosUValuti = value;
    }

    /**
     * Gets the value of the iznosUKunama property.
     * 
     */
    public long getIznosUKunama() {
        return iznosUKunama;
    }

    /**
     * Sets the value of the iznosUKunama property.
     * 
     */
    public void setIznosUKunama(long value) {
        this.iznosUKunama = value;
    }

}
