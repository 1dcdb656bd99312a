/*
 * Receives the cue save mode MIDI action and passes its stroke and deck to a CueSaveModeUpdate run
 * later on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class CueSaveModeHandler2 extends AbstractMidiReceiver 
{
    final StrokeMapper owner;
    
    
    CueSaveModeHandler2(StrokeMapper owner) { this.owner = owner; }

    
    @Override
    public final void perform(MidiStroke stroke, int deckIndex) 
    {
        SwingUtilities.invokeLater(new CueSaveModeUpdate(this, stroke, deckIndex));
    }
}
