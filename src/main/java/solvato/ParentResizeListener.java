/*
 * Recomputes the host's position whenever the container it sits in is resized, which keeps it
 * centred at the bottom.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ParentResizeListener extends ComponentAdapter {
    private ShadowedContainerPanel host;
    
    ParentResizeListener(ShadowedContainerPanel host) {
        this.host = host;
    }
    
    public final void componentResized(ComponentEvent e) {
        this.host.updatePosition();
    }
}
