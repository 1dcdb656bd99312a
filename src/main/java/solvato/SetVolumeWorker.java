/*
 * SwingWorker that carries a deck and a volume. Its background step only queues a SetVolumeTask on
 * the Swing event thread and returns true, so the slider itself is changed on that thread.
 */
package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class SetVolumeWorker extends SwingWorker {
    final SoundPlayerPanel channel;
    final double volume;
    private DenonLightController mixer;

    SetVolumeWorker(final DenonLightController mixer, final SoundPlayerPanel channel, final double volume) {
        super();
        this.channel = channel;
        this.volume = volume;
    }

    @Override
    protected final Object doInBackground() {
        SwingUtilities.invokeLater(new SetVolumeTask(this));
        return true;
    }
}
