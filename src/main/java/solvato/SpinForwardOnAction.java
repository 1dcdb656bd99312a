package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX spin forward of the deck starts (key down).
 */
final class SpinForwardOnAction extends SimpleAction {

    private final ActionRegistry owner;

    SpinForwardOnAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().setForwardSpin(true, deck);
    }
}
