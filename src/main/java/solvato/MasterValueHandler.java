/*
 * Applies each MIDI stroke's second data byte to the crossfader in the mixer panel's crossfader
 * section. The deck argument is not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterValueHandler extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    MasterValueHandler(AbstractDeckController mixer) {
   }
    
    @Override
    public final void perform(MidiStroke stroke, int deck) {
        MixerPanel2.getInstance().getCrossfaderSection().getCrossfader().applyKnobMode(stroke.getData2());
    }
}
