package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX beat grid of the deck: one click of its beat grid button.
 */
final class BeatgridAction extends SimpleAction {

    private final ActionRegistry owner;

    BeatgridAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getBeatGridButton(deck).doClick();
    }
}
