/*
 * Forwards each resize of an AdvertisingPanel to its info panel, passing the panel's new width and
 * height so the info panel can fit itself to them.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class AdvertisingPanelResizeListener
    extends ComponentAdapter {

    private AdvertisingPanel panel;
    AdvertisingPanelResizeListener(AdvertisingPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent event) {
        panel.infoPanel.setPanelSize(panel.getWidth(), panel.getHeight());
    }

}
