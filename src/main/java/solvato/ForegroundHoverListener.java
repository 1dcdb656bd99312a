/*
 * Turns a button's text Theme.pearlColor while the pointer is over it and white again when the
 * pointer leaves. IconTextButton passes that colour on to its text label.
 */
package solvato;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ForegroundHoverListener extends MouseAdapter {
    
    private IconTextButton button;
    
    ForegroundHoverListener(IconTextButton button) {
        this.button = button;
    }
    
    @Override
    public final void mouseEntered(MouseEvent e) {
        button.setForeground(Theme.pearlColor);
    }
    
    @Override
    public final void mouseExited(MouseEvent e) {
        button.setForeground(Color.white);
    }
}
