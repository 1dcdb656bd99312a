/*
 * Base panel for content hosted by a ShadowedContainerPanel: it keeps a back reference to that
 * host, through which hideHost slides it out, and an offset the host reads when it positions and
 * animates the content.
 */
package solvato;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.swingx.JXPanel;

public abstract class ContentPanel extends JXPanel {
    ShadowedContainerPanel host;
    private ArrayList listeners;
    /**
     * The host shifts the content's slide start left by x, and lifts both the host panel and the
     * slide's end point by y.
     */
    public Point offset = new Point(0, 0);
    
    public final Point getOffset() {
        return this.offset;
    }
    
    public final void setOffset(Point offset) {
        this.offset = offset;
    }
    
    public final void setHost(ShadowedContainerPanel host) {
        this.host = host;
    }
    
    /**
     * Requires setHost to have been called first, because the host is null until then.
     */
    public final void hideHost() {
        this.host.hide(new Runnable[0]);
    }
    
    private void showHost() {
        this.host.show(new Runnable[0]);
    }
    
    private void addListener(Observer2 listener) {
        // The list is created lazily with room for two entries, so content without listeners never
        // allocates one.
        if(this.listeners == null) {
            this.listeners = new ArrayList(2);
        }
        this.listeners.add(listener);
    }
    
    private void fireListeners() {
        if(this.listeners == null) {
            return;
        }
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            iterator.next();
        }
    }
    
    public final void notifyListeners() {
        if(this.listeners == null) {
            return;
        }
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            iterator.next();
        }
    }
}
