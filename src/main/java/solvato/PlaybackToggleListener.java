/*
 * Item listener that starts or stops a speed-up worker for one deck from its check box. Selecting
 * the box sets the engine's shared running flag and starts a new SpeedUpThread. Clearing it drops
 * the flag, waits for that worker to end, sets the engine pitch to 100 plus the deck's pitch
 * control value, and notifies listeners with code 12.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;

final class PlaybackToggleListener implements ItemListener {

        private int index;
        private ColoredCheckBox checkBox;
        private PlayerFxPanel playerFxPanel;
        private SpecialFxPanel specialFxPanel;

        PlaybackToggleListener(final PlayerFxPanel xPlayerFxPanel,
                final SpecialFxPanel xSpecialFxPanel,
                final int xIndex, final ColoredCheckBox xCheckBox) {
                this.index = xIndex;
                this.checkBox = xCheckBox;
        }

        @Override
        public final void itemStateChanged(
                final ItemEvent itemEvent) {
                
        	SpecialFxEngine fx = SpecialFxEngine.getInstance();

                final int playerIndex = this.index;
                // The check box is read directly, so the branch follows its current state rather
                // than the event.
                final boolean isThisDoitnow = checkBox.isSelected();
                Deck player = AppRegistry.getInstance().getPlayer(
                        playerIndex);
                AudioEngine audioengine = (AudioEngine) player.getPlayer();
                if (isThisDoitnow) {
                        fx.running = true;
                        fx.worker = new SpeedUpThread(fx, playerIndex, player, audioengine);
                        fx.worker.start();
                } else {
                        fx.running = false;
                        try {
                                // The pitch is restored only after the worker has ended, unless
                                // the wait is interrupted; an interruption is only logged.
                                fx.worker.join();
                        } catch (InterruptedException e) {
                                fx.instance.log(Level.WARNING, "", e);
                        }
                        // A pitch control value of -5 gives a pitch of 95.
                        audioengine.setPitch((100 + player.getPitchControl().getValue()));
                        fx.notifyListeners(12, playerIndex);
                }
        }
}
