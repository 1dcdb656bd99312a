package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Passes the slider value to the player in the background
 *
 */
final class UpdateVolumeWorker extends SwingWorker {

    private VolumeSlider slider;

    /*
     * Constructor
     *
     * @param slider
     */
    UpdateVolumeWorker(VolumeSlider slider) {
        this.slider = slider;
    }

    /*
     * (non-Javadoc)
     * @see org.jdesktop.swingworker.SwingWorker#doInBackground()
     */
    @Override
    protected Object doInBackground() {
        // Runs off the event thread and reads the slider when it runs, so the value may be newer
        // than the one that started it.
        slider.player.getPlayer().setVolume((float) slider.getDoubleValue());
        return null;
    }
}
