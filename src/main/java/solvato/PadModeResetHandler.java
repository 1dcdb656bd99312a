/*
 * Row-0 handler: when the incoming value exceeds the owner's centre value, it puts deck n back on
 * bank 0 and relights that deck's four bank buttons through setJogState.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PadModeResetHandler extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    PadModeResetHandler(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        if (midiStroke.getData2() > this.owner.centerByteValue) {
            this.owner.selectorValues.put(n, 0);
            this.owner.setJogState(n);
        }
    }
}
