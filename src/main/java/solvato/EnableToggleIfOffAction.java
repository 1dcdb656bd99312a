/*
 * Makes sure the volume gain toggle ends up selected. It clicks only while the button is not
 * selected, so repeated triggers leave it on instead of flipping it back off.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class EnableToggleIfOffAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    EnableToggleIfOffAction(ActionRegistry owner, String name)
    {
        super(name);
    }

    @Override
    public final void actionPerformed(int value)
    {
        if (!MasterEffectsPanel.getInstance().getVolumeGainPanel().getToggleButton().isSelected())
        {
            MasterEffectsPanel.getInstance().getVolumeGainPanel().getToggleButton().doClick();
        }
    }
}
