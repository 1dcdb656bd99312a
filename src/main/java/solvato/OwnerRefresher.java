/*
 * Runnable that resets the owner window's glass panel to its blankPanel.
 */
package solvato;

final class OwnerRefresher implements Runnable{
	private MainWindow2 owner;
	
	OwnerRefresher(MainWindow2 w){
		owner = w;
	}

	@Override
	public final void run() {
		owner.setGlassPanel(owner.blankPanel);
	}

}
