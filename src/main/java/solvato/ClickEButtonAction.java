/*
 * Action that programmatically clicks button E of the crossfader section on the single shared
 * mixer panel, with zero press time.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class ClickEButtonAction extends BasicAction {

    private DeckActionMap target;

    public ClickEButtonAction(final DeckActionMap actionMap) {
    }

    public final void actionPerformed(final ActionEvent event) {

        MixerPanel2.getInstance().getCrossfaderSection().getButtonE().doClick(0);

    }

}
