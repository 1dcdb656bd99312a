/*
 * MIDI handler that ignores the stroke's data and calls saveCuePoint with the bound action and a
 * fixed 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidiFocusResetHandler extends MidiStrokeAction
{
    private DeckMidiController2 mixer;
    
    MidiFocusResetHandler(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke event, int action)
    {
        mixer.saveCuePoint(action, 0);
    }
}
