/*
 * Toggles the mid-EQ kill button of the chosen deck's mixer section on a second data byte above
 * 64, using left for deck 1 and right for anything else.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidKillAction extends MidiStrokeAction {

    private ReloopJockeyReceiver device;

    MidKillAction(ReloopJockeyReceiver device)
    {
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int dataValue = stroke.getData2();
        ControlItemBase midKillButton;
        if(deckID == 1)
        {
            midKillButton = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
        }
        else
        {
            midKillButton = MixerPanel2.getInstance().getRightSection().getEqMidButton();
        }
        // A missing button is skipped; values 65 through 127 toggle it, and 0 through 64 do not.
        if(midKillButton != null && dataValue > 64)
        {
            midKillButton.setSelected(!midKillButton.isSelected());
        }
    }
}
