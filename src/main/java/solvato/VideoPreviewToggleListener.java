/*
 * Moves the shared video output window through three states on each action: hidden to windowed,
 * windowed to full screen, and full screen to hidden. The preview toggle model stays selected
 * while the window is visible and is cleared when it is hidden.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VideoPreviewToggleListener implements ActionListener {
	@Override
	public final void actionPerformed(final ActionEvent e) {
	    final VideoOutputWindow instance;
	    if (!(instance = VideoOutputWindow.getInstance()).isVisible()) {
	        instance.setFullScreen(false);
	        instance.setVisible(true);
	        VideoMixWidget.previewModel.setSelected(true);
	        return;
	    }
	    if (!instance.isFullScreen()) {
	        instance.setFullScreen(true);
	        VideoMixWidget.previewModel.setSelected(true);
	        return;
	    }
	    instance.setVisible(false);
	    VideoMixWidget.previewModel.setSelected(false);
	}
}
