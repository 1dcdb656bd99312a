package solvato;

final class EngineStarter extends Thread {
	
	private MusicCheckerFrame engine;
	
	EngineStarter(final MusicCheckerFrame engine) {
		super();
		this.engine = engine;
	}
	
	/**
	 * Runs initAudioEngine on this thread rather than on the caller's.
	 */
	public final void run() {
		engine.initAudioEngine();
	}
}
