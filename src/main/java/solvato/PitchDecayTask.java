/*
 * Carries one pitch value from the slide worker's background loop to the event thread, setting it
 * on the worker's slider with the worker's returning flag.
 */
package solvato;

final class PitchDecayTask implements Runnable {

	private double pitch;
	private PitchSlideWorker worker;
	
	
	PitchDecayTask(PitchSlideWorker worker, double pitch) {
		this.worker = worker;
		this.pitch = pitch;
	}
	
	
	
    public final void run() {
        worker.slider.setPitch(pitch, worker.returning);
    }

}
