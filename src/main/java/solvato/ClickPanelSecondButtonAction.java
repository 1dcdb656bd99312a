/*
 * Turns a mapped controller action into a single click on the AGC panel's power button in the
 * master effects panel, whatever value arrives.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickPanelSecondButtonAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    ClickPanelSecondButtonAction(ActionRegistry owner, String name)
    {
        super(name);
    }

    @Override
    public final void actionPerformed(int value)
    {
        MasterEffectsPanel.getInstance().getAgcPanel().getPowerButton().doClick();
    }
}
