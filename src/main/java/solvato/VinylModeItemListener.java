/*
 * Sends the checkbox selection to both deck1Note24Off and deck2Note24On; a state change of 1 is
 * ItemEvent.SELECTED, so both are lit only on selection and turned off on deselection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VinylModeItemListener implements ItemListener {

    private Radius1000Controller owner;

    VinylModeItemListener(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        this.owner.sendButtonState(Radius1000Controller.deck1Note24Off, event.getStateChange() == 1);
        this.owner.sendButtonState(Radius1000Controller.deck2Note24On, event.getStateChange() == 1);
    }
}
