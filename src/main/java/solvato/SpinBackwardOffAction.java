package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX back spin of the deck stops (key up).
 */
final class SpinBackwardOffAction extends SimpleAction {

    private final ActionRegistry owner;

    SpinBackwardOffAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().setBackSpin(false, deck);
    }
}
