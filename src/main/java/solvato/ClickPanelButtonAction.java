/*
 * Turns a mapped controller action into a single click on the EQ panel's on button, whatever value
 * arrives.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickPanelButtonAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    ClickPanelButtonAction(ActionRegistry owner, String name)
    {
        super(name);
    }

    @Override
    public final void actionPerformed(int value)
    {
        MasterEffectsPanel.getInstance().getEqPanel().getOnButton().doClick();
    }
}
