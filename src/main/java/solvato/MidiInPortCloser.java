/*
 * Thread that closes the manager's input port and then sets the shared flag, so a waiting caller
 * can see that the close finished.
 */
package solvato;

final class MidiInPortCloser extends Thread {
	private boolean[] doneFlags;
	private MidiManager manager;

	MidiInPortCloser(MidiManager manager, boolean[] doneFlags) {
		super();
		this.manager = manager;
		this.doneFlags = doneFlags;
	}

	@Override
	public final void run() {
		manager.inPort.close();
		doneFlags[0] = true;
	}

}
