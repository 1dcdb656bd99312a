/*
 * Keeps the video preview widget's right panel showing the right canvas while that canvas is
 * visible, and the right placeholder while it is hidden. Each event empties the panel, adds the
 * matching component and lays the panel out right away.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class RightPreviewVisibilityListener extends ComponentAdapter {
    private VideoPreviewWidget widget;
    
    RightPreviewVisibilityListener(final VideoPreviewWidget widget) {
        this.widget = widget;
    }
    
    @Override
	public final void componentShown(final ComponentEvent e) {
        this.widget.rightPanel.removeAll();
        this.widget.rightPanel.add(this.widget.rightPreview);
        this.widget.rightPanel.doLayout();
    }
    
    @Override
	public final void componentHidden(final ComponentEvent e) {
        this.widget.rightPanel.removeAll();
        this.widget.rightPanel.add(this.widget.rightPlaceholder);
        this.widget.rightPanel.doLayout();
    }
}
