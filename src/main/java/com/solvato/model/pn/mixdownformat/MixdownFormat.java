/*
 * Maps one format element onto fields through JAXB field access, so the unmarshaller writes the
 * private fields directly and no setters are needed. The getters supply defaults for missing
 * parts: an empty bitrate array, and a default bitrate of -1.
 */
package com.solvato.model.pn.mixdownformat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * One output format of the engine's mix recording, read with JAXB from the engine's XML
 * description (PlayerNative.MixDownqueryXMLDescription):
 * <pre>
 * &lt;mixdownformat id="1" default="true"&gt;
 *   &lt;name&gt;wav&lt;/name&gt;
 *   &lt;bitrates&gt;&lt;bitrate&gt;128&lt;/bitrate&gt;...&lt;/bitrates&gt;
 *   &lt;defaultbitrate&gt;-1&lt;/defaultbitrate&gt;
 * &lt;/mixdownformat&gt;
 * </pre>
 * The name doubles as the file extension.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MixdownFormat {

    @XmlAttribute(name = "id")
    private int id;

    /**
     * The XML attribute named default goes into defaultFormat, because default is a Java keyword
     * and cannot be a field name.
     */
    @XmlAttribute(name = "default")
    private boolean defaultFormat;

    @XmlElement(name = "name")
    private String name;

    /**
     * The bitrates wrapper element holds the bitrate elements in document order; when the wrapper
     * is absent, the array stays null.
     */
    @XmlElementWrapper(name = "bitrates")
    @XmlElement(name = "bitrate")
    private Integer[] bitrates;

    /**
     * JAXB creates the object through its no-argument constructor, so this initializer stays in
     * place when the element is missing, and such a format reports -1.
     */
    @XmlElement(name = "defaultbitrate")
    private int defaultBitrate = -1;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null: a format without bitrates gives an empty array.
     */
    public Integer[] getBitrates() {
        // Example: a format with no bitrates element returns Integer[0], and hasBitrates gives
        // false for it.
        return bitrates != null ? bitrates : new Integer[0];
    }

    public boolean hasBitrates() {
        return bitrates != null && bitrates.length > 0;
    }

    public int getDefaultBitrate() {
        return defaultBitrate;
    }

    /**
     * The combo boxes that list formats show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
