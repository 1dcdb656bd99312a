/*
 * On a value strictly above the controller's center value, stores 3 for the channel in
 * selectorValues and then calls setJogState for that channel. At or below center, nothing changes.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SetDeckModeThreeAction extends MidiStrokeAction {

    SetDeckModeThreeAction(MidiSamplePlayerController parent) {
        this.controller = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() > controller.midiCenterValue) {
            controller.selectorValues.put(channel, Integer.valueOf(3));
            controller.setJogState(channel);
        }
    }

    private MidiSamplePlayerController controller;
}
