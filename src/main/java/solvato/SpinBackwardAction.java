package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX back spin of the deck: one click of its back spin button.
 */
final class SpinBackwardAction extends SimpleAction {

    private final ActionRegistry owner;

    SpinBackwardAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getBackSpinButton(deck).doClick();
    }
}
