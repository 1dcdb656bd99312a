/*
 * Runs on the Swing event thread and turns a cue save mode stroke into a per-deck preference:
 * data2 is compared with the owning mapper's MIDI center value, and the result is stored through
 * SystemPreferences.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class CueSaveModeUpdate implements Runnable 
{
    private MidiStroke stroke;
    private int deckIndex;
    private CueSaveModeHandler2 handler;
    
    
    CueSaveModeUpdate (CueSaveModeHandler2 handler, MidiStroke stroke, int deckIndex) 
    {
        this.handler = handler;
        this.stroke = stroke;
        this.deckIndex = deckIndex;
    }

    
    @Override
    public final void run() 
    {
        // With a center value of 64, as StrokeMapper sets it, data2 from 65 to 127 enables the
        // mode and 0 to 64 disables it, 64 included.
        boolean newState = stroke.getData2() > handler.owner.midiCenterValue ? true : false;
        AppRegistry.getInstance().getPlayer(deckIndex);
        SystemPreferences prefs2 = SystemPreferences.getInstance();
        prefs2.sp_setCueSaveModeEnabled(deckIndex, newState);
        
}
}
