package solvato;

/** A thread that starts the MIDI manager. */
final class EngineStartThread extends Thread {

    /** Constructor. */
    EngineStartThread(final StartupTimer owner) {
    }

    @Override
    public final void run() {
    	// MIDI startup runs on this thread, so whoever calls start() does not wait for it.
    	MidiManager.getInstance().start();
    }

    private StartupTimer owner;

}
