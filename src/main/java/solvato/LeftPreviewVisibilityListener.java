/*
 * Keeps the video preview widget's left panel showing the left canvas while that canvas is
 * visible, and the left placeholder while it is hidden. Each event empties the panel, adds the
 * matching component and lays the panel out at once.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class LeftPreviewVisibilityListener extends ComponentAdapter {
    private VideoPreviewWidget widget;
    
    LeftPreviewVisibilityListener(VideoPreviewWidget widget) {
        this.widget = widget;
    }
    
    @Override
	public final void componentShown(final ComponentEvent e) {
        this.widget.leftPanel.removeAll();
        this.widget.leftPanel.add(this.widget.leftPreview);
        this.widget.leftPanel.doLayout();
    }
    
    @Override
	public final void componentHidden(final ComponentEvent e) {
        this.widget.leftPanel.removeAll();
        this.widget.leftPanel.add(this.widget.leftPlaceholder);
        this.widget.leftPanel.doLayout();
    }
}
