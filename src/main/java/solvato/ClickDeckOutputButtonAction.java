package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * This action represents the deck output
 * button for the mapping to midi controller.
 *
 */
final class ClickDeckOutputButtonAction extends SimpleAction
{
	private ActionRegistry owner;

    /**
     * Constructor that takes the registry.
     */
    ClickDeckOutputButtonAction(ActionRegistry owner, String deckKey)
    {
        super(deckKey);

        this.owner = owner;
    }

    /**
     * Simulate an action on the control which represents this action.
     */
    @Override
    public final void actionPerformed(int value)
    {
        ActionRegistry.getDeck(value).getOutputButton().doClick(0);
    }
}
