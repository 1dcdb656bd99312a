/*
 * Flips the low-EQ kill button of the left mixer section for deck 1, or of the right section
 * otherwise, whenever the second data byte exceeds 64.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LowKillAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    LowKillAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int dataValue = stroke.getData2();
        ControlItemBase lowKillButton;
        if(deckID == 1)
        {
            lowKillButton = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
        }
        else
        {
            lowKillButton = MixerPanel2.getInstance().getRightSection().getEqLowButton();
        }
        // Each qualifying message inverts the current selection, so two presses at 127 return the
        // button to where it started.
        if(lowKillButton != null && dataValue > 64)
        {
            lowKillButton.setSelected(!lowKillButton.isSelected());
        }
    }
}
