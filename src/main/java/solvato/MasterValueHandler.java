package solvato;

import com.solvato.midi.MidiStroke;

final class MasterValueHandler extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    MasterValueHandler(AbstractDeckController mixer) {
   }
    
    @Override
    public final void perform(MidiStroke paramMidiStroke, int paramInt) {
        // The deck number is ignored. Every stroke drives the one crossfader, on the calling
        // thread.
        MixerPanel2.getInstance().getCrossfaderSection().getCrossfader().applyKnobMode(paramMidiStroke.getData2());
    }
}
