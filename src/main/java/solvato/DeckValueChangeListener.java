/*
 * Applies the tempo held by the owner's BpmTapper at one index, then resets that tapper so the
 * next series of taps starts fresh.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeckValueChangeListener implements ActionListener
{

	private ActionRegistry owner;
    /**
     * The deck index.
     */
    private int index;

    /**
     * Constructor that takes the deck index as argument.
     */
    DeckValueChangeListener(ActionRegistry owner, int index)
    {
        this.owner = owner;

        this.index = index;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(ActionEvent event)
    {
        BpmTapper bpmTapper = this.owner.frameSearchActions.get(this.index);
        double bpm = bpmTapper.bpm;

        // Preview player.
        if (this.index == 3)
        {
            // Index 3 sends the value to the preview player as its level, not to a deck's tempo
            // control.
            PreviewPlayer.getInstance().setPreviewLevel(bpm);
        }
        // Regular decks...
        else
        {
            ActionRegistry.getDeck(this.index).getTempoControl().setBpm(bpm);
        }

        // The reset comes after the value is applied, so the bpm read above is the one that gets
        // used.
        this.owner.frameSearchActions.get(this.index).reset();
    }
}
