/*
 * JAXB maps the root element updatecheck and its two children onto the fields directly; the
 * setters also let an answer be built in code.
 */
package com.solvato.widgets.youtube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The plug-in server's answer to the update check (XML): whether a newer plug-in jar exists and
 * where to download it.
 */
@XmlRootElement(name = "updatecheck")
@XmlAccessorType(XmlAccessType.FIELD)
public class YouTubeAPIUpdateCheck {

    /**
     * A missing update element leaves false, so no update is reported.
     */
    @XmlElement(name = "update")
    private boolean update;

    /**
     * A missing file element leaves null.
     */
    @XmlElement(name = "file")
    private String file;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    /** The address of the new plug-in jar. */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
