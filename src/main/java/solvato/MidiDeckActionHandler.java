/*
 * Jog handler that chooses a routine by the shared static midiMode: in mode 0 the vinyl-mode
 * preference picks vinylJog or cdJog, modes 1 and 2 have their own routines, and each receives
 * calculateHemi of the stroke. Any other mode moves nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class MidiDeckActionHandler extends MidiStrokeAction
{    
    private DeckMidiController2 mixer;
    
    MidiDeckActionHandler(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        if (DeckMidiController2.midiMode == 0)
        {
            boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
            if (vinylMode) { mixer.vinylJog(action, mixer.calculateHemi(event)); } 
            else { mixer.cdJog(action, mixer.calculateHemi(event)); }
        }
        else if (DeckMidiController2.midiMode == 1) { mixer.modeOneJog(action, mixer.calculateHemi(event)); }
        else if (DeckMidiController2.midiMode == 2) { mixer.modeTwoJog(action, mixer.calculateHemi(event)); }
        // currentMode is reset to defaultMode after every stroke, including strokes in modes that
        // ran no jog routine.
        mixer.currentMode = DeckMidiController2.defaultMode;
    }
}
