/*
 * A thread that blocks until the given init thread finishes and then prints a message. If it is
 * interrupted, it prints the stack trace instead.
 */
package solvato;

final class EngineInitWaiter extends Thread {
	
	private Thread initThread;
	private MusicCheckerFrame engine;
	
	EngineInitWaiter(final MusicCheckerFrame engine, final Thread initThread) {
			super();
			this.initThread = initThread;
	}

	public final void run() {
		try {
			initThread.join();
			System.out.println("AudioEngine initialized.");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
	
}
