package com.solvato.model.pn.mixdownformat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The engine's list of mix recording formats, the root of its XML description
 * (&lt;mixdownformats&gt; holding &lt;mixdownformat&gt; elements), read with JAXB.
 */
@XmlRootElement(name = "mixdownformats")
@XmlAccessorType(XmlAccessType.FIELD)
public class MixdownFormats {

    /**
     * The repeated elements sit directly under the root, with no wrapper, and each becomes one
     * array entry in document order; with no element at all the array stays null.
     */
    @XmlElement(name = "mixdownformat")
    private MixdownFormat[] mixdownFormats;

    /**
     * null when the description lists no format.
     */
    public MixdownFormat[] getMixdownFormats() {
        return mixdownFormats;
    }
}
