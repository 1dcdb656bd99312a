package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves the keyboard focus to the wish list.
 */
final class FocusWishlistAction extends SimpleAction {

    private final ActionRegistry owner;

    FocusWishlistAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        PanelRegistry.getInstance().monitorPanel.requestFocusInWindow();
    }
}
