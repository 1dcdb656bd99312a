/*
 * Clicks the trigger button of the sampler widget given at construction each time the mapped
 * controller action fires. The incoming value is ignored, and the widget must be non-null.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickHeldButtonAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    /**
     * The widget whose button is clicked.
     */
    private SamplerWidget button;

    ClickHeldButtonAction(ActionRegistry owner, String key, SamplerWidget button)
    {
        super(key);

        this.button = button;
    }

    @Override
    public final void actionPerformed(int value)
    {
        this.button.getTriggerButton().doClick();
    }
}
