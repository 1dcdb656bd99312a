/*
 * A widget chooser footer preferences button registered under the video mix preview widget's
 * config key. Its action comes from listeners the caller adds.
 */
package solvato;

import com.solvato.widgets.WidgetChooserFooterPreferencesButton;

final class PreviewConfigButton extends WidgetChooserFooterPreferencesButton {
    private VideoPreviewWidget owner;
    
    PreviewConfigButton(final VideoPreviewWidget owner) {
    }
    
	@Override
	public final String getRegistryKey() {
        return "button.videomixpreviewwidget.config";
    }
}
