/*
 * Handles a control stroke for the browser. When data2 is below midiCenterValue, it moves focus to
 * the browser tree and then clicks the record button of the master effects panel. Values at or
 * above the center do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ClickFocusedHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    ClickFocusedHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        if (epdms.getData2() < this.mixer.midiCenterValue) {
            BrowserPanel.getInstance().focusTree();

            RecordButton recordButton = MasterEffectsPanel.getInstance().getRecordPanel()
                                                          .getRecordButton();
            recordButton.doClick();
        }
    }
}
