/*
 * The action listener for the preview settings button. It calls showAt with no point, which opens
 * the video mix dialog near the widget.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenPreviewSettingsListener implements ActionListener {
    private VideoPreviewWidget widget;
    
    OpenPreviewSettingsListener(final VideoPreviewWidget widget) {
        this.widget = widget;
    }
    
	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
        this.widget.showAt(null);
    }
}
