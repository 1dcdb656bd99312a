/*
 * Wish list side panel that owns a Playlist2, the WishListTable showing it, an AutoScrollPane
 * around that table and a header strip. Imports run one FileImportTask2 thread per chosen file,
 * and saving runs on a WishlistSaveThread. Shuffling reorders the track list and then refreshes
 * the table. Other classes reach the table, playlist, scroll pane and table model through the
 * getters, and the context-menu names addDirectory, addCd, saveList and shuffle forward to the
 * matching actions.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public final class PlaylistPanel4 extends JPanel implements
		ActionListener {
	private Dimension size = new Dimension(355, 160);
	private WishListTable playlistTable;
	/**
	 * Package-visible so FileImportTask2 and WishlistSaveThread log through this panel's logger.
	 */
	Logger logger = Logger.getLogger(getClass().getName());
	private Skin2 skin;
	@SuppressWarnings("unused")
	private int counter;
	private AutoScrollPane scrollPane;
	private DualSoundPlayer library;
	private Playlist2 playlist;
	private JXPanel headerPanel;
	private JXLabel wishlistLabel;


	public PlaylistPanel4() {
		skin = Skin2.getInstance();
		library = DualSoundPlayer.getInstance();
		setLayout(new MigLayout("", "[fill]", "[fill]"));
		playlist = new Playlist2(4);
		// The table is built on this panel, the shared DualSoundPlayer and the new playlist, and
		// the scroll pane then wraps that table.
		playlistTable = new WishListTable(this, library,
				playlist);
		initHeader();
		scrollPane = new AutoScrollPane(playlistTable);
	}

	public final AutoScrollPane getScrollPane() {
		return scrollPane;
	}

	public final Playlist2 getPlaylist() {
		return playlist;
	}

	private static ShortcutButton skinPlaceholder() {
		return null;
	}
	private static ShortcutButton fallbackPlaceholder() {
		return null;
	}
	

	public final WishListTable getPlaylistTable() {
		return playlistTable;
	}

	private void initHeader() {
		headerPanel = new JXPanel();
		headerPanel.setOpaque(true);
		headerPanel.setVisible(true);
		// -1.0 lets the last column take the remaining width
		double[][] size = {{10, (64-7), -1.0}, {21}};
		TableLayout layout = new TableLayout(size);
		headerPanel.setLayout(layout);
		ImagePainter painter = new ImagePainter();
		try {
			// A failed image read is logged and the painter is left without an image.
			painter.setImage(ImageIO.read(this.getClass().getResource(
			"/res/pics/widgets/sidelist/sidelist_header.png")));
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		painter.setHorizontalRepeat(true);
		headerPanel.setBackgroundPainter(painter);
		headerPanel.setOpaque(false);
		ImagePainter painter1 = new ImagePainter();
		try {
			painter1.setImage(ImageIO.read(this.getClass().getResource(
			"/res/pics/widgets/sidelist/b_wishlist_off.png")));
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		painter1.setHorizontalRepeat(false);
		painter1.setVerticalRepeat(false);
		wishlistLabel = new JXLabel();
		wishlistLabel.setBackgroundPainter(painter1);
		wishlistLabel.setVisible(true);
		// "1,0" places the label in column 1, row 0, which is the 57-pixel column.
		headerPanel.add(wishlistLabel, "1,0");
		
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only two commands act: b_add_dir opens the chooser through addFiles and b_add_cd reloads
		// the table; b_add_file, b_save and unknown commands do nothing.
		String command = e.getActionCommand();
		if (command
				.equals("soundplayer,playlist,b_add_file")) {
			// no action for this command
		}
		else if (command
				.equals("soundplayer,playlist,b_add_dir"))
			addFiles();
		else if (command
				.equals("soundplayer,playlist,b_add_cd")) {
			reloadTable();
		}
		else if (command
				.equals("soundplayer,playlist,b_save")) {
		}
	}

	public final void reloadTable() {
		playlistTable.reloadTable();
	}

	@SuppressWarnings("unused")
	private void showPopup() {
		WishlistPopupMenu popup = WishlistPopupMenu
				.getInstance(playlistTable);
		popup.showAt(this, playlistTable.getLocation());
	}

	public final void shufflePlaylist() {
		// Collections.shuffle reorders the list returned by getTracks in place, and refreshTable
		// then shows the new order.
		Collections.shuffle(playlist.getTracks());
		playlistTable.refreshTable();
	}

	public final void addFiles() {
		RecursiveLoadChooser chooser = RecursiveLoadChooser
				.getInstance();
		File[] files = chooser
				.chooseFiles(MainWindow2.getInstance());
		// A null result imports nothing; each chosen file gets its own import thread, all with the
		// chooser's one recursive flag.
		if (files != null) {
			for (File f : files) {
				startLoad(f, chooser.isRecursive());
			}
		}
	}

	private void startLoad(File baseDir, boolean recursive) {
		// A new thread per file keeps the blocking scan in FileImportTask2.run off the caller's
		// thread; with several files, each task appends at the track count current when its own
		// scan ends.
		Thread t = new Thread(new FileImportTask2(this,
				baseDir, recursive));
		t.start();
	}

	@SuppressWarnings("unused")
	private SwingWorker removeSelected() {
		int index = playlistTable.getSelectedRow();
		playlistTable.getTrackAtRow(index);
		return null;
	}

	@SuppressWarnings("unused")
	private SwingWorker removeRow(int row) {
		playlistTable.getTrackAtRow(row);
		return null;
	}

	/**
	 * The save dialog and the export both run on the new thread, not the caller's.
	 */
	// The wishlist's file actions under the names its context menu calls (WishlistPopupMenu).

	/** Same as {@link #addFiles()}: the files of folders the user picks. */
	public final void addDirectory() {
		addFiles();
	}

	/** Adds the tracks of an audio CD (OpenCdDialog). */
	public final void addCd() {
		new OpenCdDialog(playlistTable).setVisible(true);
	}

	/** Same as {@link #saveWishlist()}. */
	public final void saveList() {
		saveWishlist();
	}

	/** Same as {@link #shufflePlaylist()}. */
	public final void shuffle() {
		shufflePlaylist();
	}

	public final void saveWishlist() {
		Thread t = new WishlistSaveThread(this);
		t.start();
	}

	@SuppressWarnings("unused")
	private void setFixedSize(int x, int y) {
		Dimension dim = new Dimension(x, y);
		setSize(dim);
		setMinimumSize(dim);
		setMaximumSize(dim);
		setPreferredSize(dim);
	}

	@SuppressWarnings("unused")
	private void resizeContents(int x, int y) {
		// resize playlist table
		Dimension dim2 = new Dimension(x, y);
		playlistTable.setSize(dim2);
		scrollPane.setSize(dim2);
	}


	/**
	 * Reads the skin's playlist element: the settings child's x0 and y0 give the panel location,
	 * and its width and height set all four panel sizes. The table child's settings give the table
	 * and scroll pane size and the table location. A missing element or attribute throws inside
	 * the try and is logged, and the steps already applied stay in effect.
	 */
	@SuppressWarnings("unchecked")
	private void applySkin() {
		// Without a skin only a warning is logged and nothing changes.
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skin Playlists...");
		try {
			Element root = null;
			root = skin.getElement("dualsoundplayer,soundplayer,playlist");
			Element general = root.getChild("settings");
			int x, y, width, height;
			x = general.getAttribute("x" + 0).getIntValue();
			y = general.getAttribute("y" + 0).getIntValue();
			setLocation(x, y);
			width = general.getAttribute("width").getIntValue();
			height = general.getAttribute("height").getIntValue();
			Dimension size = new Dimension(width, height);
			setSize(size);
			setMinimumSize(size);
			setMaximumSize(size);
			setPreferredSize(size);
			// ----- playlist table
			Element tableInfo = root.getChild("table");
			Element table = tableInfo.getChild("settings");
			width = table.getAttribute("width").getIntValue();
			height = table.getAttribute("height").getIntValue();
			Dimension size2 = new Dimension(width, height);
			playlistTable.setSize(size2);
			scrollPane.setSize(size2);
			// ---------- table offset
			x = table.getAttribute("x" + 0).getIntValue();
			y = table.getAttribute("y" + 0).getIntValue();
			playlistTable.setLocation(x, y);
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"Skin is corrupt! Couldn't skin playlist. ->", e);
		}
	}

	/** The wish list table's model. */
	public final PlaylistTableModel getTableModel() {
		return getPlaylistTable().getTableModel();
	}
}
