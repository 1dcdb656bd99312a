package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX spin forward of the deck: one click of its spin forward button.
 */
final class SpinForwardAction extends SimpleAction {

    private final ActionRegistry owner;

    SpinForwardAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getForwardSpinButton(deck).doClick();
    }
}
