/*
 * Turns a mapped controller action into one click on the volume gain panel's toggle button in the
 * master effects panel, ignoring the incoming value.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickDeckTwoButtonAction extends SimpleAction
{
    @SuppressWarnings("unused")
	private ActionRegistry owner;

    ClickDeckTwoButtonAction(ActionRegistry owner, String name)
    {
        super(name);
    }

    @Override
    public final void actionPerformed(int value)
    {
        MasterEffectsPanel.getInstance().getVolumeGainPanel().getToggleButton().doClick();
    }
}
