/*
 * Clicks the crossfader fading panel's mode X button when data2 is at or above the owner's
 * midiCenterValue. A lower value, such as the release half of a press, does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ButtonEClickHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    ButtonEClickHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        int center = stroke.getData2();
        if (center >= this.owner.midiCenterValue) {
            FadingPanel2 fadingpanel = MixerPanel2.getInstance().getCrossfaderSection().getFadingPanel();
            fadingpanel.getModeXButton().doClick();
        }
    }
}
