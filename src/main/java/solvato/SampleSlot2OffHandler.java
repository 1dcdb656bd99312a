/*
 * Fires a sample-player "off" action from the shared ActionRegistry3 map. It uses slot 6 when
 * setJogState(deck) returns true, and slot 2 otherwise. data2 is not read, so every stroke fires
 * it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot2OffHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    SampleSlot2OffHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        boolean jogState = this.mixer.setJogState(deck);

        if (jogState) {
            Action action = ActionRegistry3.getInstance().getActionMap()
                                          .get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.id);
            // The action is invoked with a null event, so it must not rely on an ActionEvent.
            action.actionPerformed(null);
        } else {
            Action action = ActionRegistry3.getInstance().getActionMap()
                                          .get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id);
            action.actionPerformed(null);
        }
    }
}
