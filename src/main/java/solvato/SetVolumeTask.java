/*
 * Runnable that sets the worker's deck's bar search slider to the worker's volume, queued on the
 * event thread by SetVolumeWorker.
 */
package solvato;

final class SetVolumeTask implements Runnable {
    private SetVolumeWorker worker;

    SetVolumeTask(final SetVolumeWorker worker) {
        super();
        this.worker = worker;
    }

    @Override
    public final void run() {
        this.worker.channel.getBarSearchSlider().setValue(this.worker.volume);
    }
}
