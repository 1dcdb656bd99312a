package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogWheelHandler extends AbstractMidiReceiver 
{
    private StrokeMapper owner;

    JogWheelHandler(StrokeMapper owner) { this.owner = owner; }
    
    @Override
    public final void perform(MidiStroke wheelStroke, int deck)
    {
        // Jog direction: 1 forward, -1 backward, 0 on the first event.
        int value = 0; 
        // Same direction rule as computeJogDirection. lastData2 is one field for all decks, so
        // alternating decks compare against each other's last value.
        int data2 = wheelStroke.getData2();
        if(owner.lastData2 != -1)
        {
            if(data2 > owner.lastData2 || (data2 == 0 && owner.lastData2 == 127))
                value = 1; // forward
            else
                value = -1; // backward
        }
System.out.println("data2 = " + data2);
System.out.println("value = " + value);
        owner.lastData2 = data2;
                
        SoundPlayerPanel player = owner.getDeck(deck);
        PlayButton pButton = null;
        if(player != null)
            pButton = player.getPitchButton();
        if(SystemPreferences.getInstance().isVinylMode())
        {
            if (MidiReceiverBase.isTimersSuspended())
            {
                // Unboxing throws NullPointerException if the deck has no flag entry. Button
                // states other than 0 and 2 schedule an update; all other cases go straight to
                // onJogWheel.
                if (!(Boolean) owner.deckVinylFlags.get(deck) 
                        && pButton != null
                        && pButton.getState() != 2
                        && pButton.getState() != 0)
                {
                    owner.scheduleDeckUpdate(deck, value);
                }
                else
                {
                    owner.onJogWheel(deck, value);
                }
            }
            else
            {
                owner.onJogWheel(deck, value);
            }
        }
        else
        {
            // A null player skips these checks and schedules an update.
            if(player != null && (!player.isActive() || player.getPlayer().isLoadPending() || 
                    (MidiReceiverBase.isTimersSuspended() && (Boolean) owner.deckVinylFlags.get(deck))))
            {
                // Nudge when the deck is not active, a load is pending,
                // or timers are suspended and the deck's flag is set.
                owner.nudgeDeck(deck, value); 
            }
            else
            {
                owner.scheduleDeckUpdate(deck, value);
            }
        }
        // Reset on every event, whichever branch ran.
        owner.lastJogMode = StrokeMapper.defaultJogMode;       
    }
}
