package solvato;

import com.solvato.widgets.WidgetChooserFooterPreferencesButton;

/**
 * A config button for the video mix widget.
 * 
 */
final class VideoMixConfigButton extends WidgetChooserFooterPreferencesButton {

	private VideoMixWidget widget;

	VideoMixConfigButton(VideoMixWidget vidmixWidget) {
	}

	@Override
	public final String getRegistryKey() {
    	// Constant identifier string returned by getRegistryKey for this config button.
    	return "button.videomixpreviewwidget.config";
	}

}
