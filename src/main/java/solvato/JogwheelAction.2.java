package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;
import com.solvato.preferences.SystemPreferences;

/**
 * Routes jogwheel movement by the shared jogMode. Mode 0 picks scratch, seek or pitch bend, and
 * modes 1 and 2 go to their own handlers.
 */
final class JogwheelAction
    extends MidiStrokeAction
{

    private HerculesConsoleBindings2 receiver;

    JogwheelAction(HerculesConsoleBindings2 bindings)
    {
        super();
        this.receiver = bindings;
    }

    @Override
    public final void perform(MidiStroke stroke, int playerId)
    {
        int data2 = this.receiver.signedData2(stroke);

        // When both focus flags are set, the left one is cleared and player id -1 is passed on.
        if (this.receiver.focusRightEnabled && this.receiver.focusLeftEnabled)
        {
            this.receiver.focusLeftEnabled = false;
            playerId = -1;
        }
        if (HerculesConsoleBindings2.jogMode == 0)
        {
            Deck deck = this.receiver.getDeck(playerId);
            PlayButton playButton = null;
            if (deck != null)
            {
                playButton = deck.getPlayButton();
            }
            if (SystemPreferences.getInstance().isVinylMode())
            {
                // A touch-sensitive jog with timers suspended pitch-bends only when the deck is
                // untouched and its play button state is neither 0 nor 2. Everything else
                // scratches.
                if (AbstractDeckController.isTimersSuspended() && MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel())
                {
                    if (!(Boolean) this.receiver.deckTouched.get(
                            playerId) && playButton != null && playButton.getState() != 2 && playButton.getState() != 0)
                    {
                        this.receiver.pitchBend(playerId, data2);
                    }
                    else
                    {
                        this.receiver.scratch(playerId, data2);
                    }
                }
                else
                {
                    this.receiver.scratch(playerId, data2);
                }
            }

            else if (deck != null && (!deck.isPlaying() || deck.getPlayer().isPaused()))
            {
                this.receiver.seek(playerId, data2);
            }
            else
            {
                this.receiver.pitchBend(playerId, data2);
            }
        }

        else if (HerculesConsoleBindings2.jogMode == 1)
        {
            // Timers are resumed only around the mode handler and are left suspended afterwards,
            // whatever their state was before.
            AbstractDeckController.setTimersSuspended(false);
            this.receiver.handleJogMode1(playerId, data2);
            AbstractDeckController.setTimersSuspended(true);
        }

        else if (HerculesConsoleBindings2.jogMode == 2)
        {
            AbstractDeckController.setTimersSuspended(false);
            this.receiver.handleJogMode2(playerId, data2);
            AbstractDeckController.setTimersSuspended(true);
        }

        // The direction is stored for every mode, including values that match no branch.
        this.receiver.lastJogDirection = HerculesConsoleBindings2.jogDirection;
    }

}
