package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Special FX reverse of the deck off: deselects its reverse toggle when it is on.
 */
final class ReverseOffAction extends SimpleAction {

    private final ActionRegistry owner;

    ReverseOffAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int deck) {
        if (PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getReverseToggle(deck).isSelected()) {
            PanelRegistry.getInstance().tunerPanel.getSpecialFxButtons().getReverseToggle(deck).doClick();
        }
    }
}
