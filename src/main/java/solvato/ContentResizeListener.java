/*
 * Keeps the host sized to its content: each resize of the content panel makes the host lay itself
 * out again at the content's new size.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ContentResizeListener extends ComponentAdapter {
    private ShadowedContainerPanel host;
    
    ContentResizeListener(ShadowedContainerPanel host) {
        this.host = host;
    }
    
    public final void componentResized(ComponentEvent e) {
        ContentPanel content = ShadowedContainerPanel.getContent(this.host);
        if(content != null) {
            ShadowedContainerPanel.resizeContent(this.host, ShadowedContainerPanel.getContent(this.host).getSize());
        }
    }
}
