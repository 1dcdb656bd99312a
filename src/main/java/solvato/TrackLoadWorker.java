package solvato;

import java.awt.Component;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Worker class encapsulating retrieving of the play list data.
 */
final class TrackLoadWorker extends SwingWorker<Object, Object> {
	/**
	 * The selected row before start loading.
	 */
	private int selectedRow = -1;
  private Playlist3 node;
  private int position;
  private int range;
  private boolean expandFlag;
  private boolean focusFlag;
  private Runnable[] afterActions;
  private TrackTable table;

	/**
	 * Initializes member variables.
	 * 
	 * @param tt
	 *            table containing this worker
	 * @param p
	 *            playlist object
	 * @param position
	 *            the position passed on to PlaylistTableModel2.loadData (-1 for none)
	 * @param range
	 *            the range passed on to PlaylistTableModel2.loadData (-1 for none)
	 * @param b
	 *            scroll to the first row when done
	 * @param f
	 *            select the first row when done
	 * @param r
	 *            set of <code>Runnable</code>s to run after loading is done
	 */
	TrackLoadWorker(TrackTable tt, Playlist3 p, int position, int range, boolean b, boolean f, Runnable[] r) {
		super();
		table = tt;
		node = p;
		this.position = position;
		this.range = range;
		expandFlag = b;
		focusFlag = f;
		// Must not be null, since done iterates it without a check.
		afterActions = r;
	}
	
	/**
	 * Loads the playlist using internal data in a background thread.
	 */
	@Override
	protected final Object doInBackground() {
		selectedRow = table.getSelectedRow();
		
		boolean noException = false;
		// An Exception from loadData is logged and reaches done as false rather than as an
		// ExecutionException.
		try {
			// load playlist
			noException = ((PlaylistTableModel2) table.getModel()).loadData(node, position, range);
		} catch (Exception e) {
			table.logger.log(Level.WARNING, "", e);
		}
		
		// return whether the playlist could be loaded
		return noException;
	}
	
	/**
	 * Called in <b>EDT</b>.
	 * Updates the table after loading and executes given post-load actions.
	 */
	@Override
	protected final void done() {
		// A cancelled load leaves the table untouched.
		if (isCancelled())
			return;
		try {
			Object loaded = null;
			try {
				loaded = get();
			} catch (CancellationException ignore) {
			}
			if (loaded == null)
				return;
			
			boolean noException = (Boolean) loaded;
			// After a failed load the data is not refreshed, but loading state, headers,
			// selection, focus and after actions are still updated.
			if (noException) {
				// show the loaded data
				((PlaylistTableModel2) table.getModel()).fireTableDataChanged();
			}
			table.setLoading(false);
			// clear the current item
			FileArchiveTree.setCurrentItem((Playlist3) null);
			table.controller.refresh();
			
			// choose the table header columns depending on the loaded item
			if (FileArchiveTree.isHistoryItem(node)) {
				table.setMetaDataTableHeaderColumns();
			} else {
				table.setDefaultTableHeaderColumns();
			}
			if (expandFlag) {
				table.scrollRowToVisible(0);
			}
			if (focusFlag) {
				table.selectFirstRow();
			}
			
			// put the focus back if the search field or the tree was focused last
			Component lastFocused = FocusCyclePolicy.getInstance().getLastFocused();
			if (lastFocused instanceof TableSearchField || lastFocused instanceof FileArchiveTree) {
				table.controller.refresh().requestFocus();
			}
			
			// run remaining after actions
			for (Runnable action : afterActions) {
				action.run();
			}
			
			table.controller.getParentPanel().getInfoPanel().update();
		} catch (InterruptedException e) {
			table.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			table.logger.log(Level.WARNING, "", e);
		}
	}
}
