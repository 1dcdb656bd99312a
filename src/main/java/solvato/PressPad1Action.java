package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

/**
 * This action simulates a press of pad one...
 */
final class PressPad1Action extends SimpleAction
{
    private ActionRegistry owner;

    /**
     * The pad buttons.
     */
    private SkinnedButton2[] pads;

    /**
     * Constructor that takes the pad buttons.
     */
    PressPad1Action(ActionRegistry owner, String key, SkinnedButton2[] fadeButtons)
    {
        super(key);

        this.pads = fadeButtons;
    }

    /**
     * Feeds a synthetic left-button press and release at (1,1) straight into pad 1, without posting it to the
     * event queue. The pads array needs at least two elements.
     */
    @Override
    public final void actionPerformed(int value)
    {
        SkinnedButton2 b = this.pads[1];
        MouseEvent mouseEvent = new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                1, 1, 1, false, MouseEvent.BUTTON1);
        b.processMouseEvent(mouseEvent);
        b.processMouseEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                1, 1, 1, false, MouseEvent.BUTTON1));
    }
}
