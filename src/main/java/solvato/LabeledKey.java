/*
 * A Playlist3 with an extra text label, which resetUniqueId returns and toString shows as
 * name(label), while equality compares only item names.
 */
package solvato;

public final class LabeledKey extends Playlist3 {


    private String label = "";

    public LabeledKey() {
    }

    public LabeledKey ( String name , String label ) {
        super ( name );
        this.label = label;
    }

    /**
     * Passes the label on to Playlist3 and leaves this class's own label empty.
     */
    private LabeledKey(Playlist3 key, String label) {
        super(key,label);
    }

    /**
     * Returns the label unchanged and resets nothing.
     */
    public final String resetUniqueId() {
        return label;
    }

    private void findChild(String label) {
        this.label = label;
    }

    /**
     * Equality looks only at getItemName, so any Playlist3 with the same name matches, whatever
     * either label holds.
     */
    public final boolean equals( Object other ) {
        if ( other instanceof Playlist3 ) {
            return (( Playlist3) other ).getItemName().equals( getItemName() );
        }
        return false;
    }

    public final String toString() {
        // A null label, which the public two-argument constructor accepts, prints as (null).
        if ( label!=null ) {
            return getItemName()+"("+label+")";
        } else {
            return getItemName()+"(null)";
        }
    }

}
