/*
 * Action that programmatically clicks button G of the crossfader section on the single shared
 * mixer panel, with zero press time.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class ButtonGClickAction extends BasicAction {

    private DeckActionMap target;

    public ButtonGClickAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {

        MixerPanel2.getInstance().getCrossfaderSection().getButtonG().doClick(0);

    }

}
