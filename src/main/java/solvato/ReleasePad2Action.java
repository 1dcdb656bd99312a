package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

/**
 * This action simulates a release of the pad two on the mixer...
 */
final class ReleasePad2Action extends SimpleAction
{
    private ActionRegistry owner;

    /**
     * The pad buttons.
     */
    private SkinnedButton2[] pads;

    /**
     * Constructor that takes the pad buttons.
     */
    ReleasePad2Action(ActionRegistry owner, String key, SkinnedButton2[] pads)
    {
        super(key);

        this.pads = pads;
    }

    /**
     * Feeds a synthetic left-button release at (1,1) straight into pad 2, ending a press sent
     * earlier. The pads array needs at least three elements.
     */
    @Override
    public final void actionPerformed(int value)
    {
        SkinnedButton2 b = this.pads[2];
        MouseEvent mouseEvent = new MouseEvent(b, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                1, 1, 1, false, MouseEvent.BUTTON1);
        b.processMouseEvent(mouseEvent);
    }
}
