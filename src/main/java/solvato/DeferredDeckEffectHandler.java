/*
 * Toggles the effect on the control of the mapper's right deck section when data2 exceeds 64,
 * whatever deckNumber is.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeferredDeckEffectHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    DeferredDeckEffectHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() > 64) {
            this.mixer.getRightDeck().getSection().getControl().toggleEffect();
        }
    }
}
