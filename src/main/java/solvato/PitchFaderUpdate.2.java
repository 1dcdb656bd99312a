package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderUpdate implements Runnable 
{
    private MidiStroke stroke;
    private int deckIndex;
    private PitchFaderHandler handler;
       
    PitchFaderUpdate (PitchFaderHandler handler, MidiStroke stroke, int deckIndex) 
    {
        this.handler = handler;
        this.stroke = stroke;
        this.deckIndex = deckIndex;
    }

    @Override
    public final void run() 
    {
        int data2 = stroke.getData2();
        // Inverts the fader: data2 0 gives 127, 127 gives 0, 64 gives 63. Out-of-range input is
        // clamped to 0..127.
        int newValue = Math.abs(Math.min(127, Math.max(0, 127 - data2)));
        handler.owner.getDeck(deckIndex).getPitchControl().setPitchValue(
            newValue, handler.owner.midiCenterValue);
   }
}
