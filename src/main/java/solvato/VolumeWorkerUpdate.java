package solvato;

/**
 * Runnable object that sets the volume of the worker's deck.
 *
 */
final class VolumeWorkerUpdate implements Runnable {

    private VolumeWorker worker;

    VolumeWorkerUpdate(VolumeWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        // Reads the index and volume the worker was built with.
        worker.owner.getDeck(worker.index).getVolumeControl().setVolume(worker.volume);
    }
}
