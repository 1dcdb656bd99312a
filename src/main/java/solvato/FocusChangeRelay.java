/*
 * On a press, rewrites the stroke's value to the owner's ledMaxValue and passes the stroke to the
 * receiver that the owner's action map holds for ACTION_CHANGE_FOCUS. That receiver therefore gets
 * the maximum value rather than the raw one.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FocusChangeRelay extends AbstractMidiReceiver {
    private Synq2000Controller owner;
    FocusChangeRelay(Synq2000Controller x) {
        this.owner = x;
    }
    @Override
    public final void perform(MidiStroke stroke, int channelId) {
        int velocity = stroke.getData2();
        if(velocity >= this.owner.ledOnValue) {
            // Channel, command and data1 are taken from the stroke itself, so only data2 changes,
            // and that same stroke object is passed on.
            stroke.setMidiValues(stroke.getShortMessage().getChannel(),
                                 stroke.getComand(),
                                 stroke.getData1(),
                                 this.owner.ledMaxValue);
            AbstractMidiReceiver focusReceiver = (AbstractMidiReceiver)this.owner.getActionMap().get(ActionIds.ACTION_CHANGE_FOCUS);
            // If no receiver is registered under that id, the press is dropped.
            if(focusReceiver != null) {
                focusReceiver.perform(stroke, channelId);
            }
        }
    }
}
