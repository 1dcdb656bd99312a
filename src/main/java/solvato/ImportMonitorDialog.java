/*
 * Shows the progress of a SwingWorker that imports playlists: a progress bar with text, the list
 * of items being imported and a cancel button. The constructor builds the layout and registers a
 * ProgressListener on the worker. That listener writes progressBar, items and trackList directly,
 * which is why those fields are package-visible. It shows the dialog when the worker starts and
 * disposes it when the worker is done, so the dialog must be constructed before the worker is
 * executed.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import org.jdesktop.swingworker.SwingWorker;

public final class ImportMonitorDialog extends OkCancelDialog2
{

	/**
	 * The same Vector is handed to setListData, and ProgressListener looks items up in it by the
	 * index the worker reports.
	 */
	Vector items;

	private SwingWorker worker;
	private JProgressBar trackProgressBarUnused;
	JProgressBar progressBar;
	/**
	 * Property names the worker fires; ProgressListener compares against the same literal strings,
	 * so any rename must be made in both places.
	 */
	private static String TRACK_PROGRESS_PROP = "pp";
	private static String TRACK_TEXT_PROP = "pt";
	private static String OVERALL_PROGRESS_PROP = "pgp";
	private static String OVERALL_TEXT_PROP = "pgt";
	private JPanel panel;
	JList trackList;
	private I18nManager2 translator = I18nManager2.getInstance();
    
	public ImportMonitorDialog(Vector pTracks, SwingWorker pWorker)
	{
		this.items = pTracks;
		worker = pWorker;
    	

		setTitle(translator.getText("filearchive/dialogs/dialog[@id='itunes_importer_monitor']/title"));
		setLocationRelativeTo(null);
		setSize(500, 450);
		
		buildLayout();
		packHeight();
		
    	
		// Follows the worker's progress and state.
		pWorker.addPropertyChangeListener(new ProgressListener(this));
	}
	
	private void buildLayout()
	{
		panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(panel);
		
    	double columnProportions[] = new double[]{-1.0};
    	// In TableLayout, -1.0 is FILL and -2.0 is PREFERRED, and the 10s are fixed 10-pixel
    	// spacer rows. Row 3, the track list, therefore takes all the extra height, while the
    	// label, bar and button keep their preferred heights.
    	double rowProportions[] = new double[]{-2.0, -2.0, 10, -1.0, 10, -2.0};
    			
    	TableLayout layout = new TableLayout(new double[][] { columnProportions, rowProportions });
    	layout.setVGap(4);
    	panel.setLayout(layout);
		
    	AntialiasedLabel importLabel = new AntialiasedLabel("Import Track");
    	translator.translateLabel(importLabel, "filearchive/dialogs/dialog[@id='itunes_importer_monitor']/jlabel[@id='import_track']");
		// TableLayout constraints are given as "column,row", so "0,0" is the label row and "0,5"
		// is the button row.
		panel.add(importLabel, "0,0");
		
		progressBar = new JProgressBar(0, 100);
		
		progressBar.setStringPainted(true);
		panel.add(progressBar, "0,1");

		
		trackList = createTrackList();
		
		JScrollPane scrollPane = new JScrollPane(trackList);
		
		panel.add(scrollPane, "0,3");
		
		ShortcutButton cancelButton = new ShortcutButton();
		translator.translateButton(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(new CancelListener2(this));
		panel.add(cancelButton, "0,5");
	}
	
	private JList createTrackList()
	{
		JList list = new JList();
		list.setEnabled(true);
		list.setListData(items);
		list.setCellRenderer(new CheckItemRenderer());
		return list;
	}
	
	@Override
	public final void ok()
	{
	}
	
	@Override
	public final void cancel()
	{
		// cancel(false) stops the worker without interrupting its thread, so a running
		// doInBackground keeps going until it checks isCancelled.
		worker.cancel(false);
		dispose();
	}

    private static void openImportMonitor()
    {
		// Loads the default iTunes library, wraps each playlist returned by getTracks in a
		// CheckableItem and starts the import with those items. The dialog is not shown here; it
		// becomes visible when the worker's state turns STARTED.
		ITunesLibrary lib = ITunesLibrary.getInstance();
		lib.load(ITunesLibrary.defaultLibraryFile());
		ArrayList playlists = lib.getTracks();
		Vector playlistItems = new Vector(playlists.size());
		for (Iterator iter = playlists.iterator(); iter.hasNext();)
		{
			Playlist4 playlist = (Playlist4) iter.next();
			playlistItems.add(new CheckableItem(playlist));
		}
		ITunesPlaylistImportWorker workerTemp = new ITunesPlaylistImportWorker(lib, playlistItems, null, true);
		// The dialog is created before execute so its listener is already attached when the
		// STARTED state change arrives.
		new ImportMonitorDialog(playlistItems, workerTemp);
		workerTemp.execute(); // starts thread
    }
}
