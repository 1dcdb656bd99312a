package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX reverse of the deck on: selects its reverse toggle when it is off.
 */
final class ReverseOnAction extends SimpleAction {

    private final ActionRegistry owner;

    ReverseOnAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        if (!PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getReverseToggle(deck).isSelected()) {
            PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getReverseToggle(deck).doClick();
        }
    }
}
