/*
 * Dispatches on the static midiMode like MidiDeckActionHandler, except that mode 0 always uses
 * cdJog and never reads the vinyl-mode preference.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidiDeckActionHandlerNoVinyl extends MidiStrokeAction
{    
    private DeckMidiController2 mixer;
    
    MidiDeckActionHandlerNoVinyl(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        if (DeckMidiController2.midiMode == 0) { mixer.cdJog(action, mixer.calculateHemi(event)); } 
        else if (DeckMidiController2.midiMode == 1) { mixer.modeOneJog(action, mixer.calculateHemi(event)); }
        else if (DeckMidiController2.midiMode == 2) { mixer.modeTwoJog(action, mixer.calculateHemi(event)); }
        // The reset to defaultMode runs even when midiMode matches none of 0, 1 or 2.
        mixer.currentMode = DeckMidiController2.defaultMode;
    }
}
