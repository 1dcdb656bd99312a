/*
 * Loads the tracks of the tree's selected group off the event thread, then hands them to
 * FileArchivePanel.distributeToDecks with the replace flag. doInBackground resets and refreshes
 * the deck manager, picks the source (a CueSnapshot's session, the play history, or the archive in
 * the table's sort order) and returns whether tracks were found. done runs afterwards and
 * distributes only on true. The worker reads the owner menu's tree, panel and logger fields.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.table.TableColumn;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.SortOrder;

final class GroupLoadWorker extends SwingWorker
{
    private SoundPlayerPanel firstModel;
    private SoundPlayerPanel secondModel;
    private AbstractTrackTable firstSelector;
    private AbstractTrackTable secondSelector;
	private int sortIndex;
	private int count;
	private ArrayList tracks;
    private boolean replace;

    private FileArchiveTreePopupMenu owner;

    GroupLoadWorker(FileArchiveTreePopupMenu treePopupMenu, boolean replace) {
	    super();
		owner = treePopupMenu;
        this.replace = replace;
	}

	protected final Object doInBackground()
	{
        MainWindow2.getInstance().getDeckManager().reset();
        MainWindow2.getInstance().getDeckManager().refresh();

        // The deck reset above happens before this check, so it runs even when nothing is
        // selected.
        Playlist3 archiveGroup = owner.tree.getSelectedGroup();
		if (archiveGroup == null) {
			return false;
		}

        // A CueSnapshot loads its session's files, and play history loads getHistoryFiles. Any other
        // group is loaded in the table's sort order.
        if (archiveGroup instanceof CueSnapshot) {
            CueSnapshot snapshot = (CueSnapshot) archiveGroup;
            tracks = HistoryManager.getInstance().getFilesOfSession(snapshot.getUniqueId(), true);
        } else if (archiveGroup.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
			tracks = FileArchive.getInstance().getHistoryFiles();
		} else {
            TableColumn column;
			// Model indexes map to archive column names, e.g. a table sorted descending on index 6
			// loads with "bpm" and "DESC". Any unlisted index gives null and falls through to the
			// unsorted load below.
			if ((column = owner.panel.getTableModel().getSortedColumn()) != null) {
				String column1 = null;
				switch(column.getModelIndex())
				{
					case 3:
						column1 = "artist";
						break;
					case 4:
						column1 = "title";
						break;
					case 5:
						column1 = "src";
						break;
					case 6:
						column1 = "bpm";
						break;
					case 7:
						column1 = "length";
						break;
					case 8:
						column1 = "rating";
						break;
					case 9:
						column1 = "hits";
						break;
					case 10:
						column1 = "genre";
						break;
					case 11:
						column1 = "album";
						break;
					case 12:
						column1 = "year";
						break;
					case 13:
						column1 = "comment";
						break;
					case 14:
						column1 = "track";
						break;
					case 15:
						column1 = "bitrate";
						break;
					case 16:
						column1 = "replaygain";
						break;
					case 17:
						column1 = "mediatype";
						break;
					case 18:
						column1 = "meter";
						break;
					case 19:
						column1 = "dancestyle";
						break;
					case 22:
						column1 = "lastplayed";
						break;
					case 23:
						column1 = "composer";
						break;
					default:
						column1 = null;
						break;
				}
				String orderName = column1;
				// ASC is kept when no sort order is reported.
				String order = "ASC";
				SortOrder orderType;
				if ((orderType = owner.panel.getTableModel().getSortOrder(column.getIdentifier())) != null) {
					if (orderType.isAscending()) {
						order = "ASC";
					} else {
						order = "DESC";
					}
				}
				if (orderName != null) {
					CaptureStatus progress = new CaptureStatus(true);
					progress.show();
					tracks = FileArchive.getInstance().getFiles(archiveGroup, true, orderName, order);
					progress.setMessage(String.format("%s files gelesen.", tracks.size()));
				}
			}
			// Also reached when no column is sorted or the index isn't mapped.
			if (tracks == null) {
				tracks = FileArchive.getInstance().getFiles(archiveGroup, true);
			}
		}
		if (tracks == null) {
			return false;
		}
		return true;
	}

	protected final void done()
	{
		Boolean success;

		try {
			// get returns doInBackground's Boolean; false means no group or no tracks, so nothing
			// is distributed. Failures are logged, not rethrown.
			if (!(success = (Boolean)get())) {
				return;
			}

			FileArchivePanel.getInstance().distributeToDecks(tracks, replace);

		} catch (InterruptedException e) {
			owner.logger.log(Level.WARNING, "", e);
		} catch (ExecutionException e) {
			owner.logger.log(Level.WARNING, "", e);
		}
	}
}
