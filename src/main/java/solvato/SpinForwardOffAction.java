package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX spin forward of the deck stops (key up).
 */
final class SpinForwardOffAction extends SimpleAction {

    private final ActionRegistry owner;

    SpinForwardOffAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().setForwardSpin(false, deck);
    }
}
