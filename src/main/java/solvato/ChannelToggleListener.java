/*
 * Item listener that applies the reverse toggle's state to one deck's audio engine whenever the
 * toggle changes. It finds the deck by its stored index, stops the special effects running on it,
 * sets reverse from the toggle, and then notifies effect listeners with code 7 when reverse is on
 * or 8 when it is off.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ChannelToggleListener implements ItemListener {

        private int index;
        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        ChannelToggleListener(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel, final int xIndex) {
                this.playerFxPanel = xPlayerFxPanel;
                this.index = xIndex;
        }

        @Override
        public final void itemStateChanged(
                final ItemEvent p_ev) {

                SpecialFxEngine fx = SpecialFxEngine.getInstance();
                final int playerIndex = this.index;
                // This runs for both select and deselect events, and it reads the toggle itself
                // rather than the event.
                final boolean reverseState = this.playerFxPanel.reverseToggle.isSelected();
                Deck player = AppRegistry.getInstance().getPlayer(
                        playerIndex);
                AudioEngine audioengine = (AudioEngine) player.getPlayer();
                // Effects on the deck are stopped before the direction is changed.
                fx.stopEffects(playerIndex);
                audioengine.setReverse(reverseState);
                fx.notifyListeners(
                        (reverseState ? 7
                                : 8), playerIndex);
        }
}
