/*
 * Action listener that starts a back spin on the deck whose index it was given, passing true as
 * the second argument to the special effects engine.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayCueListener implements ActionListener {

        private int index;
        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        PlayCueListener(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel, final int xIndex) {
                this.index = xIndex;

        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
                SpecialFxEngine fx = SpecialFxEngine.getInstance();
                fx.startBackSpin(index, true);
        }
}
