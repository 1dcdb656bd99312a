/*
 * Toggles one deck's high-EQ kill button on the mixer panel when the message's second data byte is
 * above 64, using the left section for deck 1 and the right section for any other number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class HighKillAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    HighKillAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int dataValue = stroke.getData2();
        ControlItemBase highKillButton;
        if(deckID == 1)
        {
            highKillButton = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        }
        else
        {
            highKillButton = MixerPanel2.getInstance().getRightSection().getEqHighButton();
        }
        // The null check skips a section with no such button; a press at 127 flips the state once,
        // while 64 or 0 changes nothing.
        if(highKillButton != null && dataValue > 64)
        {
            highKillButton.setSelected(!highKillButton.isSelected());
        }
    }
}
