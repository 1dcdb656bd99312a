/*
 * Turns a mapped controller action into one click on the record panel's toggle button in the
 * master effects panel, ignoring the incoming value.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickDeckOneButtonAction extends SimpleAction
{
    @SuppressWarnings("unused")
	private ActionRegistry owner;

    ClickDeckOneButtonAction(ActionRegistry owner, String name)
    {
        super(name);
    }

    @Override
    public final void actionPerformed(int value)
    {
        MasterEffectsPanel.getInstance().getRecordPanel().getToggleButton().doClick();
    }
}
