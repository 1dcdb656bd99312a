package solvato;

/**
 * POJO-like class to associate a key to a label.
 * This will mainly be used in comboBox to have a locales
 * independent object as key holder with locales dependent label
 */
public final class KeyLabel {

    /**
     * field of the string key that is not locales dependent
     */
    public String key = "default";
    private String label;

    /**
     * Constructor
     * @param key field of the key
     * @param label field of the label
     */
    public KeyLabel(String key, String label) {
        // Always overwrites the "default" initializer, even when the key passed in is null.
        this.key = key;
        this.label = label;
    }

    /**
     * Overriding of the toString method to have the label output.
     * @return  string representation of the object.
     */
    @Override
    public final String toString() {
        // The label is what a combo box displays, while getKey() stays the same across locales; a
        // null label makes this return null.
        return label;
    }

    /**
     * Accessor to get the key field
     * @return field of the key
     */
    public final String getKey() {
        return key;
    }

    /**
     * Accessor to set the key field
     * @param key field of the key
     */
    private void setKey(String key) {
        this.key = key;
    }

    /**
     * Accessor to get the label field for display
     * @return field of the label
     */
    private String getLabel() {
        return label;
    }

    /**
     * Accessor to set the label field
     * @param label field that will be displayed to the user
     */
    private void setLabel(String label) {
        this.label = label;
    }
}
