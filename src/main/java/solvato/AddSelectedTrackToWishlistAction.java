/*
 * Each trigger, whatever its value, calls the library panel's processGroupFiles once.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Adds the file archive's tracks to the end of the wish list, as the archive menu's "add to wish list" does.
 */
final class AddSelectedTrackToWishlistAction extends SimpleAction {

    private final ActionRegistry owner;

    AddSelectedTrackToWishlistAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FileArchivePanel.getInstance().processGroupFiles();
    }
}
