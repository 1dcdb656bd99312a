package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener for closing the video mix preview.
 *
 */
final class VideoMixFrameCloseListener extends WindowAdapter {
	private VideoMixFrame frame;
	
    VideoMixFrameCloseListener(VideoMixFrame vidmixFrame) {
    }
	
	/**
	 * Closing the window only deselects the preview toggle, keeping it in step with the window.
	 */
	@Override
	public final void windowClosing(WindowEvent event) {
		// deselect the preview toggle
		VideoMixWidget.previewModel.setSelected(false);
	}

}
