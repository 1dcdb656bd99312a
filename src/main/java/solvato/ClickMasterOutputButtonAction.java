package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * This action represents the master output
 * button for the mapping to midi controller.
 *
 */
final class ClickMasterOutputButtonAction extends SimpleAction
{
    @SuppressWarnings("unused")
	private ActionRegistry owner;

    ClickMasterOutputButtonAction(ActionRegistry owner, String label)
    {
        super(label);
    }

    /**
     * Clicks the master button of the crossfader's master section. The value is ignored.
     */
    @Override
    public final void actionPerformed(int value)
    {
        MixerPanel2.getInstance().getCrossfaderSection().getMasterSection().getMasterButton().doClick();
    }
}
