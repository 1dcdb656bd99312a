/*
 * Lists the rights a group can grant. Each carries an XML value used by JAXB and a label for
 * display. toString gives the label, and the lookups go either by constant name or by value
 * string.
 */
package solvato;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The rights a user can have.
 */
@XmlRootElement(name = "right")
@XmlAccessorType(XmlAccessType.FIELD)
public enum UserRight {
    
    /**
     * XmlEnumValue sets the text JAXB writes and reads for this constant, matching its value
     * field.
     */
    @XmlEnumValue("edit_filearchive")
    EDIT_FILEARCHIVE("edit_filearchive", "Edit FileArchive"),
    
    @XmlEnumValue("edit_id3tags")
    EDIT_ID3_TAGS("edit_id3tags", "Edit ID3-Tags"),
        
    @XmlEnumValue("quit_solvato")
    QUIT_SOLVATO("quit_solvato", "Quit Application"),
    
    /**
     * All rights.
     */
    @XmlEnumValue("*")
    ALL("*", "*"),
    
    ;
    
// ------------------------------------------------------------
//   STATIC CONSTRUCTORS AND HELPERS
// ------------------------------------------------------------
    
    public static UserRight[] getAll() {
        // The constants come in declaration order: EDIT_FILEARCHIVE, EDIT_ID3_TAGS, QUIT_SOLVATO,
        // ALL.
        return UserRight.values().clone();
    }
    
    private static UserRight parse(String value) {
        // Matches constant names such as ALL, not value strings such as *. An unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        return Enum.valueOf(UserRight.class, value);
    }
    
// ------------------------------------------------------------
//   PROPERTIES
// ------------------------------------------------------------    
    
    /** The internal value object */
    private String value;
    
    /** The displayable properties */
    private String label;
    
// ------------------------------------------------------------
//   GETTER / SETTER
// ------------------------------------------------------------   
    
    public final String getValue() {
        return this.value;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    UserRight(String value, String label){
        this.value = value;
        this.label = label;
    }
    
    @Override
    public final String toString(){
        // Shows the label, so ALL displays as *.
        return this.label;
    }
    
// ------------------------------------------------------------
//   METHODS
// ------------------------------------------------------------ 
    
    private static UserRight findByValue(String valueStr){
        // Compares value strings, so edit_id3tags finds EDIT_ID3_TAGS; no match gives null.
        for (UserRight s : getAll()) {
            if(s.value.equals(valueStr)){
                return s;
            }
        }
        return null;
    }
    
    private static ArrayList toList() {
        // A new raw list of all constants in declaration order.
        ArrayList list = new ArrayList();
        for (UserRight s : getAll()) {
            list.add(s);
        }
        return list;
    }
    
}
