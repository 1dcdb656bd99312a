package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchFaderHandler extends AbstractMidiReceiver 
{
    final StrokeMapper owner;
    
    PitchFaderHandler(StrokeMapper owner) { this.owner = owner; }

    
    @Override
    public final void perform(MidiStroke stroke, int deckIndex) 
    {
        // Defers the deck update to the Swing event dispatch thread.
        SwingUtilities.invokeLater(new PitchFaderUpdate(this, stroke, deckIndex));
    }
}
