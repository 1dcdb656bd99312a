/*
 * Wheel listener that maps wheel direction, the Shift key and the owner's touched flag onto
 * WheelSlider callbacks.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class MouseWheelHandler implements MouseWheelListener
{
    private WheelSlider owner;
    
    MouseWheelHandler(WheelSlider owner)
    {
        this.owner = owner;
    }
    
    public final void mouseWheelMoved(MouseWheelEvent e)
    {
        int rotation = e.getWheelRotation();
        // With Shift held, scrolling up (negative rotation) releases a touched slider and presses
        // an untouched one, and scrolling down does the opposite.
        if (e.isShiftDown())
        {
            if (rotation < 0)
            {
                if (owner.touched) { owner.onRelease(); }
                else { owner.onPress(); }
            }
            else
            {
                if (owner.touched) { owner.onPress(); }
                else { owner.onRelease(); }
            }
        }
        else
        {
            // Without Shift, scrolling up drags an untouched slider and calls onWheel on a touched
            // one, down the reverse; a rotation of 0 takes the scroll-down branch.
            if (rotation < 0)
            {
                if (!owner.touched) { owner.onDrag(); }
                else { owner.onWheel(); }
            }
            else
            {
                if (owner.touched) { owner.onDrag(); }
                else { owner.onWheel(); }
            }
        }
    }
}
