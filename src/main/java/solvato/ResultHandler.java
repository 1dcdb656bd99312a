/*
 * Adds no members: the constructor only calls super(), and the class is abstract, so only
 * subclasses are built.
 */
package solvato;

/**
 * The track table under the name the playlist, wait list and wish list tables extend and the MIDI
 * controllers get the focused table as. Everything is in AbstractTrackTable.
 */
public abstract class ResultHandler extends AbstractTrackTable {

    private static final long serialVersionUID = 1L;

    protected ResultHandler() {
        super();
    }
}
