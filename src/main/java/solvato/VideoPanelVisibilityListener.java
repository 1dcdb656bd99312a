package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener to switch the video panel contents on and off according whether the panel is visible or not.
 *
 */
final class VideoPanelVisibilityListener extends ComponentAdapter {

	private VideoMixWidget widget;

	VideoPanelVisibilityListener(VideoMixWidget vidmixWidget) {
		widget = vidmixWidget;
	}

	/**
	 * Keeps exactly one child in the card panel: the video panel while shown, the placeholder
	 * while hidden. doLayout sizes the new child at once.
	 */
	@Override
	public final void componentShown(ComponentEvent e) {
    	// show the video panel
        widget.cardPanel.removeAll();
    	widget.cardPanel.add(widget.videoPanel);
        widget.cardPanel.doLayout();
	}

	@Override
	public final void componentHidden(ComponentEvent e) {
    	// show the placeholder instead of the video panel
        widget.cardPanel.removeAll();
        widget.cardPanel.add(widget.placeholderComponent);
        widget.cardPanel.doLayout();
	}
	
}
