package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

/**
 * This action simulates a press of pad three...
 */
final class PressPad3RepeatAction extends SimpleAction
{
    private ActionRegistry owner;

    /**
     * The pad buttons.
     */
    private SkinnedButton2[] pads;

    /**
     * Constructor that takes the pad buttons.
     */
    PressPad3RepeatAction(ActionRegistry owner, String key, SkinnedButton2[] pads)
    {
        super(key);

        this.pads = pads;
    }

    /**
     * Sends only a press to pad 3 at (1,1) with the left button. A release
     * must be sent separately. The pads array needs at least four elements.
     */
    @Override
    public final void actionPerformed(int value)
    {
        SkinnedButton2 b = this.pads[3];
        MouseEvent mouseEvent = new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                1, 1, 1, false, MouseEvent.BUTTON1);
        b.processMouseEvent(mouseEvent);
    }
}
