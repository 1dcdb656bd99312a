package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX back spin of the deck starts (key down).
 */
final class SpinBackwardOnAction extends SimpleAction {

    private final ActionRegistry owner;

    SpinBackwardOnAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().setBackSpin(true, deck);
    }
}
