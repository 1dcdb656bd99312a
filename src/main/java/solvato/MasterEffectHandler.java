/*
 * Toggles the effect on the mapper's left deck section control when data2 exceeds 64, ignoring
 * deckNumber. Lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterEffectHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    MasterEffectHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() > 64) {
            this.mixer.getLeftDeck().getSection().getControl().toggleEffect();
        }
    }
}
