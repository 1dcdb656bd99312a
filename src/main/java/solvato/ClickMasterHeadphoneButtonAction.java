package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * This action represents the master headphone
 * button for the mapping to midi controller.
 *
 */
final class ClickMasterHeadphoneButtonAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    ClickMasterHeadphoneButtonAction(ActionRegistry owner, String label)
    {
        super(label);
    }

    /**
     * Clicks the headphone button of the crossfader's master section. The value is ignored.
     */
    @Override
    public final void actionPerformed(int value)
    {
        MixerPanel2.getInstance().getCrossfaderSection().getMasterSection().getHeadphoneButton().doClick();
    }
}
