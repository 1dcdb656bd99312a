/*
 * Turns every mouse, motion and wheel callback into a call to the host's consumeIfInside, so
 * events whose point falls inside the host's container are consumed. ShadowedContainerPanel
 * registers one instance for mouse and motion events in updateUI.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

final class ForwardingMouseListener extends MouseAdapter {
    private ShadowedContainerPanel host;
    
    ForwardingMouseListener(ShadowedContainerPanel owner) {
        this.host = owner;
    }
    
    /**
     * Each handler does the same thing, and the event kind plays no part in the decision.
     */
    public final void mouseClicked(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mousePressed(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mouseReleased(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mouseEntered(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mouseExited(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mouseWheelMoved(MouseWheelEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mouseDragged(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
    
    public final void mouseMoved(MouseEvent event) {
        this.host.consumeIfInside(event);
    }
}
