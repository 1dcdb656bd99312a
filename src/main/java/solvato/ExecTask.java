/*
 * Runnable that calls execute on the given ShutdownTask2 when run.
 */
package solvato;

final class ExecTask implements Runnable{
	private MainWindow2 owner;
	private ShutdownTask2 shutdownTask;
	
	ExecTask(MainWindow2 w, ShutdownTask2 t){
		this.shutdownTask = t;
	}

	@Override
	public final void run() {
		shutdownTask.execute();
	}

}
