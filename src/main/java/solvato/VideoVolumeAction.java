/*
 * Only when SystemPreferences reports isVE does this scale the data value to the video
 * crossfader's range and set it through setNormalizedValue; otherwise the stroke does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Action for adjusting the video crossfader via midi-controller.
 */
final class VideoVolumeAction extends MidiStrokeAction {

    VideoVolumeAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (SystemPreferences.getInstance().isVE()) {
            PanelRegistry registry = PanelRegistry.getInstance();
            VideoMixWidget panel = registry.videoMixPanel;
            CrossfaderSlider3 slider = VideoMixWidget.getCrossfaderSlider();
            int max = slider.getMaximum();
            // Integer scaling truncates: data 64, max 100 and ledMaxValue 127 give 6400 / 127 =
            // 50.
            int value = (stroke.getData2() * max) / mixer.ledMaxValue;
            slider.setNormalizedValue(value, false);
        }
    }

    private AbstractDeckController mixer;
}
