/*
 * Makes sure the volume gain toggle ends up deselected. It clicks only while the button is
 * selected, so repeated triggers leave it off instead of flipping it.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DisableToggleIfOnAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    DisableToggleIfOnAction(ActionRegistry owner, String name)
    {
        super(name);
    }

    @Override
    public final void actionPerformed(int value)
    {
        if (MasterEffectsPanel.getInstance().getVolumeGainPanel().getToggleButton().isSelected())
        {
            MasterEffectsPanel.getInstance().getVolumeGainPanel().getToggleButton().doClick();
        }
    }
}
