package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX brake of the deck: switches its brake toggle.
 */
final class BrakeAction extends SimpleAction {

    private final ActionRegistry owner;

    BrakeAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getBrakeToggle(deck).doClick();
    }
}
