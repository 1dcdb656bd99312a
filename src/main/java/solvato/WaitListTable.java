/*
 * Shows the waitlist as a SwingX table over a PlaylistTableModel built on a Playlist2, and decides
 * which rows go into the two decks that AppRegistry manages. The constructor builds the model,
 * renderers, highlighter, header, popup menu, listeners and key bindings, then restores hidden
 * columns; in waitlist mode that last step also loads tracks into the decks. Player state events
 * enter through playerStateChanged, which may remove the finished track, load the next row, or
 * reorder rows so that loaded tracks sit in the first rows (moveTracks, placeTrackInSlot). Row
 * removal goes through dropTracks, which holds selectionLock and asks before interrupting a
 * playing deck, while deleteSelectedFiles also removes the files from disk or moves them to the
 * trash. Most row lookups convert between view rows and model rows, and the public row indices
 * here are model indices unless noted.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Die Wartelisten-Tabelle fasst die Tracks der beiden Player zusammen
 * und organisiert diese.
 */
public final class WaitListTable extends ResultHandler
        implements Observer, TableModelListener {

    /**
     * Logger named after the runtime class; deleteSelectedFiles logs warnings and results to it,
     * and update logs at FINER level.
     */
    private java.util.logging.Logger logger = java.util.logging.Logger.getLogger(this.getClass().getName());
    /**
     * Source of the dialog titles, messages and button labels in deleteSelectedFiles; set once in
     * the constructor from ConfigLookup.
     */
    private ConfigResolver textResolver;
    /** Header der Tabelle. */
    private JTableHeader header;
    /** Maus-Listener der Tabelle. */
    private TableMouseReleaseListener releaseListener;
    private DragGestureRecognizer dragRecognizer;
    /** Gebraucht um Files in den Papierkorb zu werfen statt sie zu löschen. */
    private FileUtil fileUtil;
    /**
     * Gives access to both players and the deck manager; getPlayerRow and deleteSelectedFiles read
     * decks through it, and showPreview, getPlayerPanel and getPlayListAccessor return it.
     */
    private PlaylistPanel3 playlistPanel;
    private AppRegistry appRegistry;
    /**
     * The backing playlist; deleteSelectedFiles and event 23 in playerStateChanged remove tracks
     * from it, and removeSelectedTracks and removeSelectedPlayers call updateRow on it.
     */
    private Playlist2 playlist;
    /** Tabellen-Modell, gefüllt mit den Daten der Playlist. */
    private PlaylistTableModel tableModel;
    /** Renderer für Strings und Integer-Werte. */
    private BaseCellRenderer cellRenderer;
    private Track cachedTrack;
    /**
     * Holds model column 12, which carries the star-rating renderer and editor; getStateRenderer
     * casts this column's renderer, so it expects the field to be non-null.
     */
    private TableColumnExt durationColumn;
    /** Sperrobjekt beim Entfernen von Tracks. */
    private Boolean selectionLock = false;
    private Boolean dropEnabled;
    WaitListTableHandler tableHandler = new WaitListTableHandler(this);
    /** The lock the delete key's press (ClearAction2) holds while it removes rows; its release (SyncAction) waits on it. */
    PlaylistRowState popupHandler = new PlaylistRowState(this);
    /**
     * Filled by updateHistory with the decks of selected tracks that appear in the registry's
     * history, and cleared on each call.
     */
    private ArrayList pendingPlayers;
    private Track dragTrack;
    private ArrayList draggedTracks;
    private WaitList waitList;
    private boolean dragging;
    /** Renderer für die Spalte, die den Playstate darstellt. */
    private PlayStopCellRenderer stateRenderer;
    private TrackRowHighlighter rowHighlighter;
    private boolean mouseDown;
    private boolean dropped;
    boolean rowsMoved = false;
    /**
     * Same string as the action-map key that the constructor and registerKeyActions use for the
     * preview binding.
     */
    private static String PREVIEW_PLAYER_ACTION = "playPreviewPlayer";
    /**
     * Model column 18, edited through a DeviceComboBox that offers every MeterEnum value.
     */
    private TableColumnExt meterColumn;

    /**
     * Konstruktor. Erstellt den PlaylistTableModel, verbindet das Modell
     * mit der Tabelle und erstellt die Highlighter für die Tabelle.
     *
     * @param playlistPanel das Panel mit den Wiedergabegeräten.
     * @param appRegistry Manager für die Wiedergabegeräte.
     * @param playlist Objekt mit den Tracks und Methoden, um sie zu verwalten.
     */
    public WaitListTable(PlaylistPanel3 playlistPanel, AppRegistry appRegistry,
			 Playlist2 playlist) {
	super();
	this.playlistPanel = playlistPanel;
	this.appRegistry = appRegistry;
	this.playlist = playlist;
	// Textquelle für die Dialoge holen
	textResolver = ConfigLookup.getResolver();
	// The returned instance is not kept; later code fetches WaitList.getInstance() again wherever
	// it needs it.
	WaitList.getInstance();

	pendingPlayers = new ArrayList();
	setName("waitlist_table");
	// The model must be set before the getModelColumn lookups below, because those columns come
	// from this model.
	tableModel = new PlaylistTableModel(appRegistry, this.playlist, this);
	setModel(tableModel);
	// Tabelle konfigurieren
	setFocusable(true);
	setFocusCycleRoot(true);
	setColumnControlVisible(true);
	// Kept in a field so that getTableCellRenderer can hand the same renderer to callers.
	cellRenderer = new HighlightCellRenderer(this);
	// Renderer für Strings und Integer-Werte zurecht machen
	setDefaultRenderer(Object.class, cellRenderer);
	setDefaultRenderer(Integer.class, cellRenderer);
	// Highlighter für die Hintergrundfarbe zuständig
	rowHighlighter = new TrackRowHighlighter(this);
	setHighlighters(
		new Highlighter[]{
	    rowHighlighter
	});

	// getModelColumn yields null when the model has no such column, so each custom renderer or
	// editor is set only behind a null check.
	durationColumn = getModelColumn(12);
	if(durationColumn != null) {
	    durationColumn.setCellRenderer(new StarRatingCellRenderer());
	    durationColumn.setCellEditor(new StarRatingCellEditor());
	}

	meterColumn = getModelColumn(18);
	if(meterColumn != null) {
	    DeviceComboBox edit = new DeviceComboBox(MeterEnum.values());
	    meterColumn.setCellEditor(new DefaultCellEditor(edit));
	}

	// Renderer für die Playstate-Spalte
	stateRenderer = new PlayStopCellRenderer(this);
        TableColumnExt column;
        // Model column 2 gets the play/stop state renderer; the variable column is reused for
        // column 17 below.
        column = getModelColumn(2);
        if(column != null) {
            column.setCellRenderer(stateRenderer);
        }

        MediaTypeCellRenderer mt = new MediaTypeCellRenderer();
        column = getModelColumn(17);
	if(column != null) {
	    column.setCellRenderer(mt);
	}

	// In der Tabelle können mehrere Einträge ausgewählt werden
	setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	// Runs after the per-column renderers are set, so it sees the configured columns.
	setupColumns();

	header = getTableHeader();
	header.setReorderingAllowed(true); // Spaltenreihenfolge erlauben
	// Header clicks go to SortOnHeaderClick, even though user sorting is switched off further
	// down.
	header.addMouseListener(new SortOnHeaderClick(this));
	header.getDefaultRenderer();
	// Renderer erstellen, der Headerspalten auszeichnet.
	AlignedHeaderRenderer heRenderer = new AlignedHeaderRenderer(this);
	header.setDefaultRenderer(heRenderer);
	// Einfügen eines PopupMenu
	setComponentPopupMenu(TableContextMenu.create(this));
	// Maus-Listener registrieren
	releaseListener = new TableMouseReleaseListener(this);
	addMouseListener(releaseListener);
	// Änderungen an den Preferenzen verfolgen
	SystemPreferences.getInstance().addPreferencesChangeListener(this);
	// Änderungen im Playlistmodell verfolgen
	tableModel.addTableModelListener(new PlaylistModelListener(this));
	super.registerListeners();
	// configureView calls restoreHiddenColumns, which in waitlist mode already loads tracks into
	// the decks, so building the table can start loading decks before the key bindings exist.
	configureView();

	// "load" Aktion
	InputMap input_map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	RefreshAction ra = new RefreshAction(this, "loadTrack");
	getActionMap().put("loadTrack", ra);
	input_map.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");
	// Track entfernen
	ClearAction2 ca = new ClearAction2(this, "removeTrack");
	getActionMap().put("removeTrack", ca);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");
	// The delete key's release is bound separately (onKeyRelease true), so pressing and releasing
	// Delete run two different actions.
	SyncAction sa = new SyncAction(this, "removeTrackReleased");
	getActionMap().put("removeTrackReleased", sa);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "removeTrackReleased");
	// Ausserdem auf Mac-Rechnern mit Backspace-Taste
	if(PlatformInfo.isMac()) input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "removeTrack");
	// Mit STRG+DEL den Datensatz und die Datei löschen
	ResetAction2 rea = new ResetAction2(this, "deleteFile");
	getActionMap().put("deleteFile", rea);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK), "deleteFile");
	// Zum vorherigen Element springen (SHIFT+TAB)
	FocusPreviousAction2 fpa = new FocusPreviousAction2(this, "tabFocusBackward");
	getActionMap().put("tabFocusBackward", fpa);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "tabFocusBackward");
	// Zum nächsten Element wechseln (TAB)
	FocusNextAction2 fna = new FocusNextAction2(this, "tabFocusForward");
	getActionMap().put("tabFocusForward", fna);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");
	// Vorhören mit der in den Einstellungen festgelegten Taste
	LocateTrackAction lta = new LocateTrackAction(this, "playPreviewPlayer");
	getActionMap().put("playPreviewPlayer", lta);
	if(AudioEngine.isFeatureEnabled(10)) {
	    input_map.put(
	       SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(),
	       "playPreviewPlayer");
	}

	// Applies the preference's default hidden-column list after restoreHiddenColumns has already
	// hidden the saved ones.
	PresetLoader.getInstance().hideColumns(this, SystemPreferences.getInstance().getDefaultWaitListTableHiddenColumns());
	// Sortieren durch den Benutzer abschalten
	super.setSortable(false);
	// nach Spalte 0 aufsteigend sortieren
	super.setSortOrder(0, SortOrder.ASCENDING);
	updateUI();
    }

    /**
     * Repeats the constructor's renderer, column and header setup; each call creates new renderers
     * and adds one more SortOnHeaderClick listener to the header.
     */
    private void configureTable() {
	setFocusable(true);
	setFocusCycleRoot(true);
	setColumnControlVisible(true);
	cellRenderer = new HighlightCellRenderer(this);
	// Renderer für Strings und Integer-Werte zurecht machen
	setDefaultRenderer(Object.class, cellRenderer);
	setDefaultRenderer(Integer.class, cellRenderer);
	rowHighlighter = new TrackRowHighlighter(this);
	setHighlighters(
		new Highlighter[]{
	    rowHighlighter
	});
	durationColumn = getModelColumn(12);
	if(durationColumn != null) {
	    durationColumn.setCellRenderer(new StarRatingCellRenderer());
	    durationColumn.setCellEditor(new StarRatingCellEditor());
	}
	meterColumn = getModelColumn(18);
	if(meterColumn != null) {
	    DeviceComboBox edit = new DeviceComboBox(MeterEnum.values());
	    meterColumn.setCellEditor(new DefaultCellEditor(edit));
	}
	stateRenderer = new PlayStopCellRenderer(this);
	TableColumnExt column;
	column = getModelColumn(2);
	if(column != null) {
	    column.setCellRenderer(stateRenderer);
	}
	MediaTypeCellRenderer mt = new MediaTypeCellRenderer();
	column = getModelColumn(17);
	if(column != null) {
	    column.setCellRenderer(mt);
	}
	// In der Tabelle können mehrere Einträge ausgewählt werden
	setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	setupColumns();
	header = getTableHeader();
	header.setReorderingAllowed(true); // Spaltenreihenfolge erlauben
	header.addMouseListener(new SortOnHeaderClick(this));
	header.getDefaultRenderer();
	// Renderer erstellen, der Headerspalten auszeichnet.
	AlignedHeaderRenderer heRenderer = new AlignedHeaderRenderer(this);
	header.setDefaultRenderer(heRenderer);
	// Einfügen eines PopupMenu
	setComponentPopupMenu(TableContextMenu.create(this));
    }

    /**
     * In DJ play order with AutoDj active, rows 0 and 1 go straight into the touched players, and
     * a single touched player gets row 1. Otherwise each touched player gets the track that
     * findTrackToLoad picks from the lowered index. With zero or more than two touched players
     * nothing is loaded.
     */
    final void queueTracks(int playerTitleIndex) {
	if(prefs.isPlayOrder_DJ_Mode() && AutoDj.getInstance().isActive()) {
	    Track track1 = getTrackAtRow(0);
	    Track track2 = getTrackAtRow(1);
	    ArrayList<SoundPlayerPanel> touchedPlayer = AppRegistry.getInstance().getTouchedPlayers();
	    switch(touchedPlayer.size()) {
		case 2:
		    touchedPlayer.get(0).loadTrack(track1, new Runnable[0]);
		    touchedPlayer.get(1).loadTrack(track2, new Runnable[0]);
		    break;
		case 1:
		    touchedPlayer.get(0).loadTrack(track2, new Runnable[0]);
		    break;
	    }
	} else {
	    // Index verringern, um in der Trackliste bei Index 0 anzufangen.
	    ArrayList<SoundPlayerPanel> touchedPlayer = AppRegistry.getInstance().getTouchedPlayers();
	    // Example: playerTitleIndex 1 becomes base row 0, and findTrackToLoad then looks at the
	    // row that getNextRow gives after row 0.
	    playerTitleIndex--;
	    switch(touchedPlayer.size()) {
		case 1:
		    SoundPlayerPanel player = touchedPlayer.get(0);
		    Track track = findTrackToLoad(
			    player, playerTitleIndex, true, false);
		    // nächster Track im ersten Player laden
		    loadIntoPlayer(
			    true, player, track);
		    break;
		case 2:
		    SoundPlayerPanel player1 = touchedPlayer.get(0);
		    SoundPlayerPanel player2 = touchedPlayer.get(1);
		    // Both players search from the same base row; findTrackToLoad steps past a track that
		    // the other player already has as a pending load, so the second player can end up with
		    // a different row than the first.
		    loadIntoPlayer(
			    true, player1, findTrackToLoad(player1, playerTitleIndex, true, false));
		    loadIntoPlayer(
			    true, player2, findTrackToLoad(player2, playerTitleIndex, true, false));
		    break;
	    }
	}
    }

    /**
     * Der Track wird in dem SoundPlayer geladen.
     * @param rowIndex Die Zeile, ab der der nächste zu ladende Track gesucht wird.
     * @param sp Der SoundPlayer, in den der Track geladen werden soll.
     */
    private void loadTrackToPlayer(int rowIndex, SoundPlayerPanel sp) {
	// Always starts new playback; the track is picked by findTrackToLoad from rowIndex.
	loadIntoPlayer(true, sp, findTrackToLoad(sp, rowIndex, true, false));
    }

    /**
     * Installiert die Listener der Tabelle.
     */
    protected void initListeners() {
	// Maus-Listener registrieren
	releaseListener = new TableMouseReleaseListener(this);
	addMouseListener(releaseListener);
	// Änderungen an den Preferenzen verfolgen
	SystemPreferences.getInstance().addPreferencesChangeListener(this);
	// Änderungen im Playlistmodell verfolgen
	tableModel.addTableModelListener(new PlaylistModelListener(this));
	super.registerListeners();
    }

    /** DJ play order: the empty decks take the next wait-list tracks (see loadWaitListTracks). */
    @Override
    public final void skipToNext() {
	loadWaitListTracks();
    }

    /**
     * Fills empty decks from the WaitList. With only one deck loaded, the empty deck gets the DJ
     * track after the loaded one, or row 0 when WaitList has none. When both decks are loaded or
     * both are empty, WaitList positions 0 and 1 go to the first and second deck, each falling
     * back to the table row of the same number.
     */
    private void loadWaitListTracks() {
	Track track1 = AppRegistry.getInstance().getFirstPlayer().getTrack();
	Track track2 = AppRegistry.getInstance().getSecondPlayer().getTrack();

	if ((track1 != null) && (track2 == null)) {
	    Track nextTrack = WaitList.getInstance().getNextDjTrack(track1);
	    if(nextTrack == null) {
		nextTrack = getTrack(0);
	    }
	    if(nextTrack == null) return;
	    SoundPlayerPanel key = AppRegistry.getInstance().getSecondPlayer();
	    // A track assigned to a deck goes to that deck instead of the default one, and
	    // clearCache(null) is called only after the assigned deck has been read.
	    if (nextTrack.getAssignedPlayer() != null) {
		key = nextTrack.getAssignedPlayer();
		nextTrack.clearCache(null);
	    }
	    key.loadTrack(nextTrack, new Runnable[0]);
	    return;
	}
	if ((track1 == null) && (track2 != null)) {
	    Track nextTrack = WaitList.getInstance().getNextDjTrack(track2);
	    if(nextTrack == null) {
		nextTrack = getTrack(0);
	    }
	    if(nextTrack == null) return;
	    SoundPlayerPanel key = AppRegistry.getInstance().getFirstPlayer();
	    if (nextTrack.getAssignedPlayer() != null) {
		key = nextTrack.getAssignedPlayer();
		nextTrack.clearCache(null);
	    }
	    key.loadTrack(nextTrack, new Runnable[0]);
	    return;
	}
	// Reached when both decks hold tracks or both are empty; either track may be null, and a null
	// one is skipped.
	Track track3 = WaitList.getInstance().getTrackAt(0);
	if(track3 == null) {
	    track3 = getTrack(0);
	}
	Track track4 = WaitList.getInstance().getTrackAt(1);
	if(track4 == null) {
	    track4 = getTrack(1);
	}
	if(track3 != null) {
	    SoundPlayerPanel key = AppRegistry.getInstance().getFirstPlayer();
	    if (track3.getAssignedPlayer() != null) {
		key = track3.getAssignedPlayer();
		track3.clearCache(null);
	    }
	    key.loadTrack(track3, new Runnable[0]);
	}
	if(track4 != null) {
	    SoundPlayerPanel key = AppRegistry.getInstance().getSecondPlayer();
	    if (track4.getAssignedPlayer() != null) {
		key = track4.getAssignedPlayer();
		track4.clearCache(null);
	    }
	    key.loadTrack(track4, new Runnable[0]);
	}
    }

    @Override
    public final void placeNextTrack(Track nextTrack) {
	if(nextTrack == null) return;
	int trackIndex = rowOfTrack(nextTrack);
	Track track1 = getTrackAtRow(0);
	Track track2 = getTrackAtRow(1);
	if (!AppRegistry.getInstance().isTrackPlaying(track1)) {
	    if (trackIndex == 0) return;
	    placeTrackInSlot(nextTrack, 0);
	} else {
	    if (!AppRegistry.getInstance().isTrackPlaying(track2)) {
		if (trackIndex == 1) return;
		placeTrackInSlot(nextTrack, 1);
	    } else {
		// Player 1 und 2 sind besetzt
		if(trackIndex != 2) {
		    placeTrackInSlot(nextTrack, 2);
		}
	    }
	}
    }

    /**
     * Die Tracks des angegebenen Players und des anderen Players werden
     * ab Position 0 an moveTracks übergeben.
     *
     * @param player 
     */
    public final void reorderPlayerTracks(SoundPlayerPanel player) {
	// The given deck's track goes first and the other deck's track second, and moveTracks puts
	// them at rows 0 and 1. getOtherPlayer(player) must return a deck here.
	ArrayList<Track> trackList = new ArrayList();
	if(player == null) return;
	if(player.getTrack() != null) {
	    trackList.add(player.getTrack());
	}
	if(AppRegistry.getInstance().getOtherPlayer(player).getTrack() != null) {
	    trackList.add(AppRegistry.getInstance().getOtherPlayer(player).getTrack());
	}
	moveTracks(trackList, 0, true);
    }

    @Override
    public final void updatePlayerTracks() {
	// Moves the decks' tracks to the top, with the order decided below. Example: neither track
	// playing, track1 at row 3 and track2 at row 1 gives [track2, track1]; if track1 is playing
	// the order is [track1, track2] whatever the rows are.
	Track track1 = AppRegistry.getInstance().getFirstPlayer().getTrack();
	Track track2 = AppRegistry.getInstance().getSecondPlayer().getTrack();
	ArrayList<Track> trackList = new ArrayList();
	if ((track1 == null) && (track2 == null)) return;
	// kann leer sein, dann track2
	if(track1 == null) {
	    trackList.add(track2);
	} else {
	    if(track2 == null) {
		trackList.add(track1);
	    } else {
		int t1Index = rowOfTrack(track1);
		int t2Index = rowOfTrack(track2);
		// track2 comes first only when track1 is not playing and either track1 sits at the same or
		// a lower row, or track2 is playing.
		if(
		    !AppRegistry.getInstance().isTrackPlaying(track1) &&
			((t1Index >= t2Index) ||
			AppRegistry.getInstance().isTrackPlaying(track2))
		) {
			trackList.add(track2);
			trackList.add(track1);
		} else {
			trackList.add(track1);
			trackList.add(track2);
		}
	    }
	}
	moveTracks(trackList, 0, true);
    }

    /**
     * DJ order (PlaylistModelListener, for inserted or changed rows): each of the tracks is moved
     * behind a loaded track of the first two rows (see {@link #moveBehindLoadedTrack(Track)}).
     */
    final void loadTracks(ArrayList tracks) {
	// Iterates over a copy because moving tracks can change the list that was passed in; entries
	// that are not Track objects are skipped.
	if (tracks == null) return;
	for (Object track : new ArrayList(tracks)) {
	    if (track instanceof Track) {
		moveBehindLoadedTrack((Track) track);
	    }
	}
    }

    /**
     * Der Track soll hinter einen geladenen Track der ersten beiden Zeilen
     * geschoben werden.
     * @param nextTrack Der zu verschiebende Track.
     */
    private void moveBehindLoadedTrack(Track nextTrack) {
	// Nothing happens when the track is already in row 0 or 1. If row 0 is playing, the track goes
	// to slot l. If row 0 is only loaded, the result is [row 0, track] at the top. If only row 1
	// is loaded, the result is [track, row 1].
	Track firstTrack = getTrack(0);
	Track secondTrack = getTrack(1);
	if(nextTrack.equals(firstTrack) || nextTrack.equals(secondTrack)) {
	    return;
	}
	int l = 1;
	// l drops to 0 only for a negative list index other than -1. Example: getListIndex() of -2
	// gives slot 0, while -1 or any value of 0 or more gives slot 1 when row 0 is playing.
	if ((nextTrack.getListIndex() != -1) && (nextTrack.getListIndex() < 0)) {
	    l = 0;
	}
	if ((firstTrack != null) && AppRegistry.getInstance().isTrackPlaying(firstTrack)) {
	    placeTrackInSlot(nextTrack, 0 + l);
	    return;
	}
	ArrayList<Track> trackList = new ArrayList();
	// isLoaded takes a Track3, so every Track passed here must also be a Track3.
	if ((firstTrack != null) && AppRegistry.getInstance().isLoaded((Track3)firstTrack)) {
	    trackList.add(firstTrack);
	    trackList.add(nextTrack);
	    moveTracks(trackList, 0, true);
	    return;
	}
	if ((secondTrack != null) && AppRegistry.getInstance().isLoaded((Track3)secondTrack)) {
	    trackList.add(nextTrack);
	    trackList.add(secondTrack);
	    moveTracks(trackList, 0, true);
	}
    }

    /**
     * Liefert die Tracks der Player zurück.
     * Ist nur ein Player gestartet worden, wird nur ein Track returniert.
     * @return Eine ArrayList mit Track-Objekten.
     * Es gibt 0, 1 oder zwei Elemente.
     */
    public final ArrayList getCurrentTrack() {
	// Returns the tracks of both decks ordered by their row. Example: player 1 at row 4 and player
	// 2 at row 2 give [row 2 track, row 4 track]. A deck whose track is not in the list (row -1)
	// is left out.
	ArrayList<Track> trackList = new ArrayList();
	
	Track player1Track = AppRegistry.getInstance().getFirstPlayer().getTrack();
	Track player2Track = AppRegistry.getInstance().getSecondPlayer().getTrack();
	
	int player1Row = rowOfTrack(player1Track);
	int player2Row = rowOfTrack(player2Track);
	
	if(player1Row >= 0) {
	    trackList.add(getTrackAtRow(player1Row));
	}
	
	if(player2Row >= 0) {
	    if(player2Row > player1Row) {
		trackList.add(getTrackAtRow(player2Row));
	    } else {
		trackList.add(0, getTrackAtRow(player2Row));
	    }
	}
	return trackList;
    }

    /** Inserts the track at the model row (same as {@link #insertTrack(Track, int)}). */
    public final void addTrackAt(Track track, int index) {
	insertTrack(track, index);
    }

    /** The model row of the track, or -1 (same as {@link #rowOfTrack(Track)}). */
    public final int getTrackIndex(Track track) {
	return rowOfTrack(track);
    }

    @Override
    public final int rowOfTrack(Track track) {
	// A model index found by the model's indexOf, not a view index; -1 when the track is absent.
	return ((PlaylistTableModel)getModel()).indexOf(track);
    }

    /**
     * Returns the model index of the row shown after the given row.
     * @return the next row index, or the first, if we reached
     * the end of the list.
     */
    public final int nextRowIndex(int modelRowIndex) {
	// Falls die Spaltensortierung verändert wurde, den neuen Index übernehmen
	int viewRowIndex = convertRowIndexToView(modelRowIndex);
	viewRowIndex++;
	modelRowIndex = convertRowIndexToModel(viewRowIndex);
	// Am Ende angekommen, den ersten Eintrag (am Anfang der Liste) zurückgeben
	if (modelRowIndex > ((PlaylistTableModel)getModel()).getRowCount()-1) {
	    modelRowIndex = 0;
	}
	return modelRowIndex;
    }

    @Override
    public final Track[] updateStripeColors() {
	// Collects the selected view rows converted to model rows, in view order; deleteSelectedFiles,
	// getSelectedFiles and updateHistory build on this array.
	int[] selected = getSelectedRows();
	Track[] tracks = new Track[selected.length];
	int index = 0;
	for(int tableIndex : selected) {
	    tracks[index] = getTrack(convertRowIndexToModel(tableIndex));
	    index++;
	}
	return tracks;
    }

    @Override
    public final int getSelectedCount() {
	return 3;
    }

    /**
     * Puts the same bindings as the constructor; each call replaces the earlier actions under the
     * same keys with new action instances.
     */
    private void registerKeyActions() {
	// "load" Aktion
	InputMap input_map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	RefreshAction ra = new RefreshAction(this, "loadTrack");
	getActionMap().put("loadTrack", ra);
	input_map.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");
	// Track entfernen
	ClearAction2 ca = new ClearAction2(this, "removeTrack");
	getActionMap().put("removeTrack", ca);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");
	SyncAction sa = new SyncAction(this, "removeTrackReleased");
	getActionMap().put("removeTrackReleased", sa);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "removeTrackReleased");
	// Ausserdem auf Mac-Rechnern mit Backspace-Taste
	if(PlatformInfo.isMac()) input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "removeTrack");
	// Mit STRG+DEL den Datensatz und die Datei löschen
	ResetAction2 rea = new ResetAction2(this, "deleteFile");
	getActionMap().put("deleteFile", rea);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK), "deleteFile");
	// Zum vorherigen Element springen (SHIFT+TAB)
	FocusPreviousAction2 fpa = new FocusPreviousAction2(this, "tabFocusBackward");
	getActionMap().put("tabFocusBackward", fpa);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "tabFocusBackward");
	// Zum nächsten Element wechseln (TAB)
	FocusNextAction2 fna = new FocusNextAction2(this, "tabFocusForward");
	getActionMap().put("tabFocusForward", fna);
	input_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");
	// Vorhören mit der in den Einstellungen festgelegten Taste
	LocateTrackAction lta = new LocateTrackAction(this, "playPreviewPlayer");
	getActionMap().put("playPreviewPlayer", lta);
	if(AudioEngine.isFeatureEnabled(10)) {
	    input_map.put(
	       SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(),
	       "playPreviewPlayer");
	}
    }

    /**
     * Lädt den in der Wartliste selektierten Track in den Player.
     */
    @Override
    public final void loadSelectedTrack(boolean newPlayback) {
	// Takes the selected track, asks the registry for the next deck to load, and attaches a
	// DoubleClickPlay runnable to the load.
	Track track = configure();
	if (track == null) return;
	Deck player = appRegistry.getNextPlayerToLoad(track);
	if ((player != null) && (track != null)) {
	    DoubleClickPlay lp = new DoubleClickPlay(this, track, player);
	    loadTrackIntoPlayer(player, track, true, new Runnable[]{lp});
	}
    }

    /**
     * Loads the track straight into the given deck when no deck holds it yet or this deck already
     * does. If another deck holds it, that deck is asked to confirm the interrupt when it is
     * playing, and on consent the track loads with new playback and a LoadAfterSwap task. The
     * runner arguments are passed on only in the first branch.
     */
    public final void loadTrackIntoPlayer(
	    SoundPlayerPanel player,
	    Track newTrack,
	    boolean newPlayback,
	    Runnable... runner) {

	ArrayList<Runnable> runners = new ArrayList();
	if(runner != null) {
	    for(Runnable r : runner) {
		runners.add(r);
	    }
	}

	Deck otherPlayer = null;
	if(
	    (AppRegistry.getInstance().getPlayerOf(newTrack) == null) || 
		AppRegistry.getInstance().getPlayerOf(newTrack).equals(player)
	) {
	    player.load(newTrack, newPlayback, runners.toArray(new Runnable[runners.size()]));

	} else {

	    otherPlayer = AppRegistry.getInstance().getPlayerOf(newTrack);
	    boolean loadResult = true;
	    if(otherPlayer.isPlaying()) {
		loadResult = AppRegistry.getInstance().confirmInterrupt(otherPlayer, newTrack, false);
	    }
	    // The cast requires the given player to be a Deck.
	    LoadAfterSwap lp = new LoadAfterSwap(
		this, otherPlayer, (Deck) player, newTrack);
	    if(loadResult) {
		player.load(newTrack, true, new Runnable[]{lp});
	    }
	}
    }

    @Override
    public final Track configure() {
	int selected = getSelectedRow();
	selected = convertRowIndexToModel(selected);
	// Das gewünschte Element zurückgeben
	return getTrack(selected);
    }

    @Override
    public final void addPlayerTracks(boolean arg0) {
	// Removes the selected rows from the waitlist through dropTracks, without the playNext skip.
	dropTracks(getSelectedTrackList(), false);
    }

    @Override
    public final void deleteSelectedFiles() {
	// Den Dialog vorbereiten
	String dialogTitle = textResolver.getString("general/dialogs/delete_file_confirmation/title");
	String dialogText = textResolver.getString("general/dialogs/delete_file_confirmation/message");
	String errTitle = textResolver.getString("general/dialogs/delete_file_error/title");
	String errText = textResolver.getString("general/dialogs/delete_file_error/message");
	String deleteText = textResolver.getString("general/dialogs/delete_file_confirmation/delete");
	String deleteAllText = textResolver.getString("general/dialogs/delete_file_confirmation/delete_all");
	String cancelText = textResolver.getString("general/dialogs/delete_file_confirmation/cancel");
	// Fallback button labels when the resolver has no text for a key.
	if((deleteText == null) || (deleteText.length() <= 0)) deleteText = "Delete";
	if((deleteAllText == null) || (deleteAllText.length() <= 0)) deleteAllText = "Delete All";
	if((cancelText == null) || (cancelText.length() <= 0)) cancelText = "Cancel";
	// Util erstellen, um Dateien in den Papierkorb zu werfen
	if(fileUtil == null) fileUtil = new FileUtil();
	// Die selektierten Dateien holen
	Track[] selection = updateStripeColors();
	boolean massMode = false;
	String[] confirmationOptions;
	// With more than one track selected the dialog offers Delete, Delete All and Cancel; with one
	// track it offers Delete and Cancel.
	if(selection.length > 1) {
	    confirmationOptions = new String[]{deleteText, deleteAllText, cancelText};
	} else {
	    confirmationOptions = new String[]{deleteText, cancelText};
	}
	// Das Löschen der Dateien durchführen
	for(Track playListItem : selection) {
	    if(!massMode) {
		// String.format fills the track's genre into the message. getFrames()[0] needs at
		// least one frame to exist.
		int executionResult = DialogUtil.showOptionDialog(JFrame.getFrames()[0], 
		        String.format(dialogText, playListItem.getGenre()),
		        dialogTitle,
                    JOptionPane.YES_NO_OPTION, 
                    JOptionPane.QUESTION_MESSAGE,
                    null, 
                    confirmationOptions, 
                    confirmationOptions[0]);
		// Stops at a closed dialog (-1) or at the last option, Cancel; files already deleted stay
		// deleted. Example with three options: 2 returns, 1 sets massMode so later tracks are not
		// asked, and 0 deletes only this one.
		if((executionResult < 0) || (executionResult >= confirmationOptions.length -1)) return;
		if(executionResult > 0 ) massMode = true;
	    }
	    // Die Datei löschen
	    boolean ready = false;
	    
	    try {
		// The preference chooses between recycling through FileUtil and a plain File.delete; an
		// IOException is logged and leaves ready false, which leads to the error dialog.
		if(SystemPreferences.getInstance().isDeleteFilesToTrash()) {
		    ready = fileUtil.recycle(playListItem.getFile());
		} else {
		    File f = playListItem.getFile();
		    ready = f.delete();
		}
	    } catch(IOException ex) {
		logger.log(Level.WARNING, "", ex);
	    }
	    if(!ready) {
		logger.info("Delete file " + playListItem.getGenre() + " -> ERROR.");
		DialogUtil.showMessageDialog(
			AppContext4.getMainFrame(),
			String.format(errText, playListItem.getGenre()),
			errTitle,
			JOptionPane.ERROR_MESSAGE);
	    } else {
		logger.info("Delete file " + playListItem.getGenre() + " -> OK.");
		playlist.removeTrack(playListItem);
		// getPlayerIndex 1 selects the second player's playlist table; every other value selects
		// the first player's table.
		if(playListItem.getPlayerIndex() == 1) {
		    playlistPanel.getDeckManager().getSecondPlayer().getPlaylistView().getTable().removeTrack(playListItem);
		} else {
		    playlistPanel.getDeckManager().getFirstPlayer().getPlaylistView().getTable().removeTrack(playListItem);
		}
		// Datei aus dem Index löschen
		FileArchive.getInstance().removeTrack(playListItem);
		// UI-Updaten
		AppContext.getInstance().refresh(new Runnable[0]);
	    }
	}
    }

    @Override
    protected final void applyTheme() {
	super.applyTheme();
	setBackground(Theme.waitlistBackground);
	setAlternateRowColor(Theme.waitlistAltBackground);
	setForeground(Theme.waitlistForeground);
	setGridColor(Theme.waitlistGridColor);
    }

    /**
     * Liefert den Renderer der Tabelle zurück.
     * @return
     */
    @Override
    public final BaseCellRenderer getTableCellRenderer() {
	return this.cellRenderer;
    }

    public final PlaylistPanel3 showPreview() {
	return playlistPanel;
    }

    @Override
    public final boolean hasSelection() {
	return loading;
    }

    /**
     * Ohne Funktion in der Wartelisten-Tabelle.
     * @param isItActive
     */
    @Override
    public final void onSelectionCleared(boolean isItActive) {
    }

    @Override
    public final void markInactive(boolean players) {
	dragPending = false;
    }

    @Override
    public final void update(Observable o, Object arg) {
	if(o instanceof PlaylistModel) {
	    logger.finer("PlayList has changed! Update view.");
	    refreshTable();
	}
    }

    @Override
    public final void playerStateChanged(PlayerStateEvent pe) {
	if(!prefs.isWaitlistMode()) {
	    return;
	}
	super.playerStateChanged(pe);
	if (pe.eventId == 10) {
	    if (AutoDj.getInstance().isActive()) {
		return;
	    }
	    pe.player.setInterrupted(true);

	    if(prefs.isRemovePlayedFiles()) {
		Track oldTrack = pe.getEditTrack();
		dropTrack(oldTrack, false);
		return;
	    } else if (prefs.sp_isLoadNextTrackWhenSongHasFinished()) {
		// Wenn Songs nicht entfernt werden, wird der nächste Song geladen.
		int rowIndex = rowOfTrack(pe.player.getTrack());
		SoundPlayerPanel other = pe.player;
		loadIntoPlayer(true, other, findTrackToLoad(other, rowIndex, true, false));
		return;
	    }
	} else if (pe.eventId == 0) {
	    Track nextTrack = pe.getEditTrack();
	    if((nextTrack != null) && AutoDj.getInstance().isActive()) {
		if(!prefs.isPlayOrder_DJ_Mode()) {
		    return;
		}
		int index = rowOfTrack(nextTrack);
		if(index < 0) return;
		Track t1 = this.getTrack(0);
		Track t2 = this.getTrack(1);
		if(nextTrack.equals(t1)) return;
		if(nextTrack.equals(t2)) return;
		// Same slot rule as moveBehindLoadedTrack: only a negative list index other than -1 moves
		// the track into slot 0.
		int l = 1;
		if ((nextTrack.getListIndex() != -1) && (nextTrack.getListIndex() < 0)) {
		    l = 0;
		}
		if ((t1 != null) && AppRegistry.getInstance().isTrackPlaying(t1)) {
		    placeTrackInSlot(nextTrack, 0 + l);
		    return;
		}
		ArrayList<Track> trackList = new ArrayList();
		if ((t1 != null) && AppRegistry.getInstance().isLoaded((Track3)t1)) {
		    trackList.add(t1);
		    trackList.add(nextTrack);
		    moveTracks(trackList, 0, true);
		    return;
		}
		if ((t2 != null) && AppRegistry.getInstance().isLoaded((Track3)t2)) {
		    trackList.add(nextTrack);
		    trackList.add(t2);
		    moveTracks(trackList, 0, true);
		}
	    }
	} else if(pe.eventId == 23) {
	    // The track is removed from the playlist when either the remove-played preference or
	    // TransportControl is on.
	    if(prefs.isRemovePlayedFiles() || TransportControl.getInstance().isEnabled()) {
		playlist.removeTrack(pe.getEditTrack());
	    }
	    if(TransportControl.getInstance().isEnabled()) {
		SoundPlayerPanel sp = pe.player;
		if(sp != null) {
		    // With TransportControl on, WaitList position 2 is loaded into the event's deck
		    // without starting playback.
		    sp.load(WaitList.getInstance().getTrackAt(2), false, new Runnable[0]);
		}
		return;
	    }
	} else if(pe.eventId == 30) {
	    if(SystemPreferences.getInstance().isPlayOrder_DJ_Mode() && AutoDj.getInstance().isActive()) {
		WaitList wl = WaitList.getInstance();
		// Puts the second deck's track first and the other deck's track after it.
		reorderPlayerTracks(wl.secondDeck);
	    }
	}
    }

    @Override
    public final int indexOfFile(Track3 file) {
	return 0;
    }

    @Override
    public final void removeAllTracks(boolean exp) {
	selectAll();
	dropTracks(getSelectedTrackList(), false);
    }

    @Override
    public final void addFile(Track3 file) {
	System.out.println("addFile...not implemented");
    }

    /**
     * Builds a new Track for the file with list index -1, the value that the slot rule in
     * moveBehindLoadedTrack treats as slot 1.
     */
    private static Track createItem(Track3 file) {
	Track track = Track.fromFile(file);
	track.setListIndex(-1);
	return track;
    }

    /**
     * Fügt den Track an der angegebenen Position in das Modell ein.
     * @param track
     * @param index 
     */
    @Override
    public final void insertTrack(Track track, int index) {
	((PlaylistTableModel)getModel()).insertTrack(track, index);
    }

    private static void showUnused() {
	System.out.println("unused?");
    }

    /**
     * Fügt einen Track zur Tabelle hinzu.
     */
    private void insertFile(Track3 file, int index) {
	((PlaylistTableModel)getModel()).insertTrack(createItem(file), index);
    }

    @Override
    public final void deleteTracks() {
	System.out.println("todo: unused.delete...");
    }

    @Override
    public final void removeFile(Track3 file) {
	// Passes a freshly created Track, so whether a row is removed depends on how the model matches
	// tracks.
	Track playListItem = createItem(file);
	((PlaylistTableModel)getModel()).removeTrack(playListItem);
    }

    @Override
    public final void removeTrack(Track track) {
	((PlaylistTableModel)getModel()).removeTrack(track);
    }

    private static void showNotUsed() {
	System.out.println("not used !!!!!");
    }

    public final void printNotUsed() {
	System.out.println("not used !!!!!");
    }

    @Override
    public final void insertFiles(ArrayList files, int index) {
	((PlaylistTableModel)getModel()).insertFiles(files, index);
    }
    
    @Override
    public final void addSelectedTracks() {
	// Starts a ReplayGainWorker over the selected tracks through execute.
	ArrayList selectedTracks = getSelectedTracks();
	if(selectedTracks == null) {
	    return;
	}
	ReplayGainWorker task = new ReplayGainWorker(selectedTracks); 
	task.execute();
    }

    /**
     * Liefert den Track an der übergebenen Stelle.
     * @param index
     * @return Den Datensatz an der Stelle "index" oder null, wenn
     * der Index negativ ist.
     */
    @Override
    public final Track getTrack(int index) {
	// Negative indices give null; upper bounds are left to the model.
	if(index < 0) return null;
	return ((PlaylistTableModel)getModel()).getTrackAt(index);
    }

    @Override
    public final void playSelectedTracks() {
	// A BpmAnalysisWorker starts only when at least one row is selected.
	ArrayList selectedTracks = getSelectedTracks();
	if((selectedTracks != null) && (selectedTracks.size() > 0)) {
	    new BpmAnalysisWorker(selectedTracks).execute();
	}
    }

    @Override
    public final void focusTable() {
	requestFocus();
    }

    @Override
    public final void clearTrackModel() {
	((PlaylistTableModel)getModel()).clearTracks();
    }

    /**
     * Es wird geprüft, ob der file schon im Tabellenmodell verzeichnet ist.
     */
    private boolean containsFile(Track file) {
	boolean exists = false;
	for(Track3 storedTrack : (ArrayList<Track3>) this.getPlaylistModel().getTracks()) {
	    if(storedTrack.getFilePath().equals(file.getFilePath())) {
		exists = true;
	    }
	}
	return exists;
    }

    /**
     * Returns a list of all stored tracks in this table 
     * from the row with the given index up the playlist's end.
     */
    @Override
    public final ArrayList getTracksFrom(int rowIndex) {
       // rowIndex is a view row, and each row is converted to the model, so the list follows the
       // displayed order. Example: 5 rows and rowIndex 3 give the tracks at view rows 3 and 4; a
       // negative index or one at or past the count gives an empty list.
       int rowCount = getRowCount();
       ArrayList<Track> tracks = new ArrayList();
       if(rowIndex < 0) return tracks;
       for (int tableRowIndex = rowIndex; tableRowIndex < rowCount; tableRowIndex++) {
	   // convert to model
	   tracks.add(getTrack(convertRowIndexToModel(tableRowIndex)));
       }
	return tracks;
    }

    @Override
    public final TableMouseReleaseListener getMouseReleaseListener() {
	return null;
    }

    private int getTrackIndex(SoundPlayerPanel crossover) {
	Track playingTrack = crossover.getTrack();
	int index = rowOfTrack(playingTrack);
   	if(crossover.isPlaying()) {
	    index = getNextRow(index, false, false);
	}
	if(index < 0) index = -1;
	return index;
    }

    @Override
    public final Track getSelectedTrackOrNext() {
	int selectedRow = getCurrentRow();
	// Because getCurrentRow returns 0, this yields row 1, or row 0 in a one-row table.
	int i = nextRowIndex(selectedRow);
	return getTrack(i);
    }

    @Override
    public final int getCurrentRow() {
	Track track = configure();
	appRegistry.getPlayerOf(track);
	return 0;
    }

    private SoundPlayerPanel findPlayer(Track track) {
	return appRegistry.getPlayerOf(track);
    }

    /**
     * Returns the track two rows below the deck's row. Example: deck row 3 leads to
     * nextRowIndex(4), which is 5; an empty deck gives -1 + 1 = 0 and then row 1.
     */
    public final Track getTrackAfter(int player) {
	int nextTrack = getPlayerRow(player);
	nextTrack = nextRowIndex(nextTrack+1);
	Track track = getTrack(nextTrack);
	return track;
    }

    /**
     * 2 means player 2 and every other value means player 1; -1 when the deck is empty, and also
     * when its track is not in the model.
     */
    public final int getPlayerRow(int player) {
        Track item;
        if(player == 2) {
	    item = playlistPanel.getPlayer2().getTrack();
	    if(item == null) return -1;
	    int row = ((PlaylistTableModel)getModel()).indexOf(item);
	    return row;
        }
	item = playlistPanel.getPlayer1().getTrack();
	if(item == null) return -1;
	int row = ((PlaylistTableModel)getModel()).indexOf(item);
	return row;
    }

    private int getPlayerRowIndex() {
	Track track = playlistPanel.getPlayer2().getTrack();
	if(track == null) return -1;
	int row = ((PlaylistTableModel)getModel()).indexOf(track);
	return row;
    }

    private int getOtherPlayerRowIndex() {
	Track track = playlistPanel.getPlayer1().getTrack();
	if(track == null) return -1;
	int row = ((PlaylistTableModel)getModel()).indexOf(track);
	return row;
    }

    @Override
    public final Track getNextTrack(boolean start, boolean fadeNoFileOut) {
	int currentRow = getCurrentRow();
	int basePlayer = getNextRow(currentRow, start, fadeNoFileOut);
	return getTrack(basePlayer);
    }

    /** The waitlist's next track for the deck (same as {@link #getNextTrackFor}). */
    public final Track peekNext(Deck deck) {
        return getNextTrackFor(deck);
    }

    /** The track the deck loads next from the waitlist (same as {@link #getNextTrackFor}). */
    public final Track takeNext(Deck deck) {
        return getNextTrackFor(deck);
    }

    @Override
    public final Track getNextTrackFor(SoundPlayerPanel basePlayer) {
	Track baseTack = basePlayer.getTrack();
        int baseRow = rowOfTrack(baseTack);
        baseRow = nextRowIndex(baseRow);

	Track notWantedTrack = AppRegistry.getInstance().getOtherPlayer(basePlayer).getTrack();
        int notWantedRow = rowOfTrack(notWantedTrack);
        if(getRowCount() < 2) {
            return null;
        }
        if(baseRow == notWantedRow) {
            baseRow = nextRowIndex(baseRow);
        }
        Track wantedTrack = getTrack(baseRow);
        return wantedTrack;
    }

    /**
     * The candidate is the row that getNextRow gives after baseRow. If the other deck is already
     * loading it, the next candidate is tried. If that one is still pending or is the deck's own
     * track, the first model row held by neither deck is returned, or null when none is free.
     * Example: 4 rows with the decks at rows 0 and 1 fall back to row 2.
     */
    private Track findTrackToLoad(SoundPlayerPanel basePlayer, int baseRow, boolean start, boolean fadeNoFileOut) {
	Track baseTrack = getTrack(getNextRow(baseRow, true, false));
	if((baseTrack != null) && (AppRegistry.getInstance().getOtherPlayer(basePlayer) != null) &&
		(AppRegistry.getInstance().getOtherPlayer(basePlayer).getPendingLoad() != null) &&
		(AppRegistry.getInstance().getOtherPlayer(basePlayer).getPendingLoad().getTrack() != null)
	      && AppRegistry.getInstance().getOtherPlayer(basePlayer).getPendingLoad().getTrack().equals(baseTrack)) {
	    // baseTrack wird schon in den anderen Player geladen
	    baseRow++;
	    baseTrack = getTrack(getNextRow(baseRow, true, false));
	}
	if(((baseTrack != null) && (AppRegistry.getInstance().getOtherPlayer(basePlayer) != null) &&
	    (AppRegistry.getInstance().getOtherPlayer(basePlayer).getPendingLoad() != null) &&
	    (AppRegistry.getInstance().getOtherPlayer(basePlayer).getPendingLoad().getTrack() != null) &&
	    AppRegistry.getInstance().getOtherPlayer(basePlayer).getPendingLoad().getTrack().equals(baseTrack)) ||
	    ((baseTrack != null) && (basePlayer.getTrack() != null) &&
	    baseTrack.equals(basePlayer.getTrack()))) {
		// return the first track in the table
		// that is not in the players
		int totalTracks = getTrackList().size();
		int currentPlayerIndex = rowOfTrack(AppRegistry.getInstance().getFirstPlayer().getTrack());
		int otherPlayerIndex = rowOfTrack(AppRegistry.getInstance().getSecondPlayer().getTrack());
		for(int i = 0; i < totalTracks; i++) {
		    if((i != currentPlayerIndex) && (i != otherPlayerIndex)) {
			return getTrack(i);
		    }
		}
		return null;
	}
	return baseTrack;
    }

    private int getNextRowIndex() {
	int selectedRow = getCurrentRow();
	int i = nextRowIndex(selectedRow);
	return i;
    }

    @Override
    public final PlaylistStorage getPlaylist() {
	return playlist;
    }

    @Override
    public final PlayerPanelBase getPlayerPanel() {
	return playlistPanel;
    }

    @Override
    public final Track getFollowingTrack(boolean autoplay) {
	int selectedRow = getCurrentRow();
	return getTrack(getFollowingRow(selectedRow, autoplay));
    }

    @Override
    public final Track getPreviousTrackFor(SoundPlayerPanel player) {
	// Takes the row above the deck's track and steps once more when that row holds the other
	// deck's track. Example in an unsorted view: deck at row 4 and other deck at row 3 give row 2.
	int baseRow = rowOfTrack(player.getTrack());
	baseRow = getPreviousRow(baseRow);
	if(baseRow ==  rowOfTrack(AppRegistry.getInstance().getOtherPlayer(player).getTrack())) {
	    // return the previous track above the wanted player.
	    baseRow = getPreviousRow(baseRow);
	} 
	return getTrack(baseRow);
    }

    @Override
    public final int getPreviousRow(int row) {
	row = convertRowIndexToView(row);
	row--;
	int modelRow = convertRowIndexToModel(row);
	if(modelRow < 0) {
	    ((PlaylistTableModel)getModel()).getRowCount();
	}
	return row;
    }

    @Override
    public final ArrayList getSelectedTrackList() {
	// Selected view rows converted to model rows, in view order, in a new list sized to the
	// selection.
	int selected[] = getSelectedRows();
	ArrayList<Track> tracks = new ArrayList(selected.length);
	for(int tableIndex : selected) {
	    tracks.add(getTrack(convertRowIndexToModel(tableIndex)));
	}
	return tracks;
    }

    @Override
    public final SoundPlayerPanel getNullPlayer() {
	return null;
    }

    public final PlaylistTableModel getPlaylistModel() {
	return (PlaylistTableModel)getModel();
    }

    @Override
    public final StarRatingCellRenderer getStateRenderer() {
	// Casts the renderer of model column 12, which the constructor sets only when that column
	// exists.
	StarRatingCellRenderer renderer = (StarRatingCellRenderer)(durationColumn).getCellRenderer();
	return renderer;
    }

    @Override
    public final int indexOfTrack(Track file) {
	return ((PlaylistTableModel)getModel()).indexOf(file);
    }

    public final PlaylistTableModel getTableModel() {
	return tableModel;
    }

    private void updateHistory() {
	ArrayList<Track> historyTracks = appRegistry.getHistory();
	Track[] selectedTracks = updateStripeColors();
	pendingPlayers.clear();
	for(Track playListItem : selectedTracks) {
	    if(historyTracks.contains(playListItem)) {
		pendingPlayers.add(appRegistry.getPlayerOf(playListItem));
	    }
	}
    }

    @Override
    public final void loadTrack(Track track, Runnable... runnables) {
        // Always passes true for loadAfterSwap and hands the runnables on.
        loadTrackIntoNextPlayer(track, true, runnables);
    }

    @Override
    public final void loadTrackIntoNextPlayer(Track track, boolean loadAfterSwap, Runnable... runnables) {
	// A track already held by a deck goes back to that deck; otherwise the registry's next deck is
	// used. The print dereferences the deck, so it must not be null.
	SoundPlayerPanel nextPlayer = AppRegistry.getInstance().getNextPlayerToLoad(track);
	if (AppRegistry.getInstance().isLoaded((Track3)track)) {
	    nextPlayer = AppRegistry.getInstance().getPlayerOf(track);
	}
	System.out.println("getNextPlayerToLoad-sp.getPlayerID() = " + nextPlayer.getPlayerID());
	loadTrackIntoPlayer(nextPlayer, track, true, runnables);
    }

    /**
     * Sucht den nächsten nicht geladenen Track nach dem Track des Players.
     * @param player 
     */
    private void updateNextPlayerRow(SoundPlayerPanel player) {
	WaitList wl = WaitList.getInstance();
	Track track = player.getTrack();
	int loadedRowIndex = wl.tracks.indexOf(track);
	// Bis zum ersten nicht geladenen Track in der Liste suchen
	Track newTrack = null;
	if(loadedRowIndex != -1) {
	    do {
		loadedRowIndex++;
		newTrack = wl.getTrackAt(loadedRowIndex);

	    } while(AppRegistry.getInstance().isLoaded((Track3)newTrack));
	}
	if(prefs.isPlayOrder_DJ_Mode()) {
	    dropTrack(player.getTrack(), false);
	}
    }

    @Override
    public final void moveTrack(int index1, int index2) {
	((PlaylistTableModel)getModel()).moveTrack(index1, index2);
    }

    private static void showUnusedNote() {
	System.out.println("not used !!!");
    }

    private Track3 getLastTrack() {
	int last = ((PlaylistTableModel)getModel()).getRowCount() - 1;
	return getTrack(last);
    }

    @Override
    public final void removeSelectedTracks() {
	int selectedIndices[] = getSelectedRows();
	int index = selectedIndices.length;

	int viewIndex = -1;
	while(index-- > 0) {
	    viewIndex = selectedIndices[index];
	    int modelIndex = getNextRow(viewIndex, false, true);
	    playlist.updateRow(viewIndex, modelIndex);
	}
	refresh();

	for(int i : selectedIndices) {
	    int modelRow = getNextRow(i, false, true);
	    restoreSelection(modelRow);
	}
    }

    @Override
    public final void removeSelectedPlayers() {
	int selectedIndices[] = getSelectedRows();
	for(int selectedIndice : selectedIndices) {
	    int selectedRow = selectedIndice;
	    int modelIndex = getFollowingRow(selectedRow, false);
	    playlist.updateRow(selectedRow, modelIndex);
	}
	refresh();
	for(int selectedProcessedRow : selectedIndices) {
	    int modelRow = getFollowingRow(selectedProcessedRow, false);
	    restoreSelection(modelRow);
	}
    }

    /**
     * toSwap maps origin rows to destination rows. A deck check is needed only when a row leaves
     * row 0 or 1 or arrives at row 1, and a null map always triggers it. Example: {5→1} triggers,
     * {3→4} does not, and {0→0} is ignored.
     */
    public final void checkPlayerSwap(HashMap toSwap, Runnable... runnables) {
	System.out.println("check playlist");
	boolean checkIfPlayersMustBeSwapped = false;
	if(toSwap != null) {
	    for(Map.Entry<Integer, Integer> entrySet : ((Map<Integer, Integer>)toSwap).entrySet()) {
		int origin = entrySet.getKey();
		int destination = entrySet.getValue();
		if(origin != destination) {

		    if((origin == 0) || (origin == 1)) {
			if(destination < origin) {
			    System.out.println(" Titel werden nach oben verschoben ! ");
			} else {
			    System.out.println(" Titel werden verschoben nach unten ! ");
			}
			checkIfPlayersMustBeSwapped = true;
		    }
		    if(destination == 1) {
			checkIfPlayersMustBeSwapped = true;
		    }
		}
	    }
	} else {
	    checkIfPlayersMustBeSwapped = true;
	}
	if(!checkIfPlayersMustBeSwapped) {
	    return;
	}

	Track track1 = getTrackAtRow(0);
	Track track2 = getTrackAtRow(1);
	Runnable cleanup = new LoadTrackTask4(this, track2, track1, runnables);
	SoundPlayerPanel sp = null;
	// If row 0 is not in a deck, it is loaded into the deck other than row 1's (or into the first
	// deck when row 1 is not loaded), and LoadTrackTask4 runs after that load; otherwise the task
	// runs at once.
	if(!AppRegistry.getInstance().isLoaded((Track3)track1)) {
	    if(AppRegistry.getInstance().isLoaded((Track3)track2)) {
		sp = AppRegistry.getInstance().getOtherPlayer(AppRegistry.getInstance().getPlayerOf(track2));
	    } else {
		sp = AppRegistry.getInstance().getFirstPlayer();
	    }
	    loadTrackIntoPlayer(sp, track1, true, new Runnable[]{cleanup});
	    return;
	}
	cleanup.run();
    }

    /**
     * Versteckte Spalten wiederherstellen.
     */
    public final void restoreHiddenColumns() {
	// Saved ids are model indices stored as bytes by saveHiddenColumns; ids with no matching
	// column are skipped.
	byte[] columnIds = SystemPreferences.getInstance().getWaitListTableHiddenColumns();
	TableColumnExt column;
	for(byte columnId : columnIds) {
	    column = getModelColumn(columnId);
	    if(column != null) {
		column.setVisible(false);
	    }
	}
	// Same deck filling as loadWaitListTracks, with extra null checks before getAssignedPlayer;
	// the constructor reaches this through configureView.
	if(prefs.isWaitlistMode()) {
	    WaitList wl = WaitList.getInstance();
	    Track player1Track = AppRegistry.getInstance().getFirstPlayer().getTrack();
	    Track player2Track = AppRegistry.getInstance().getSecondPlayer().getTrack();
	    if((player1Track != null) && (player2Track == null)) {
		Track nextTrack = wl.getNextDjTrack(player1Track);
		if(nextTrack == null) {
		    nextTrack = getTrack(0);
		}
		SoundPlayerPanel key = AppRegistry.getInstance().getSecondPlayer();
		if((nextTrack != null) && (nextTrack.getAssignedPlayer() != null)) {
		    key = nextTrack.getAssignedPlayer();
		    nextTrack.clearCache(null);
		}
		if(nextTrack != null) key.loadTrack(nextTrack, new Runnable[0]);
	    } else if((player1Track == null) && (player2Track != null)) {
		Track nextTrack = wl.getNextDjTrack(player2Track);
		if(nextTrack == null) {
		    nextTrack = getTrack(0);
		}
		SoundPlayerPanel key = AppRegistry.getInstance().getFirstPlayer();
		if((nextTrack != null) && (nextTrack.getAssignedPlayer() != null)) {
		    key = nextTrack.getAssignedPlayer();
		    nextTrack.clearCache(null);
		}
		if(nextTrack != null) key.loadTrack(nextTrack, new Runnable[0]);
	    } else {
		Track track1 = wl.getTrackAt(0);
		if(track1 == null) {
		    track1 = getTrack(0);
		}
		Track track2 = wl.getTrackAt(1);
		if(track2 == null) {
		    track2 = getTrack(1);
		}
		if(track1 != null) {
		    SoundPlayerPanel key = AppRegistry.getInstance().getFirstPlayer();
		    if(track1.getAssignedPlayer() != null) {
			key = track1.getAssignedPlayer();
			track1.clearCache(null);
		    }
		    key.loadTrack(track1, new Runnable[0]);
		}
		if(track2 != null) {
		    SoundPlayerPanel key = AppRegistry.getInstance().getSecondPlayer();
		    if(track2.getAssignedPlayer() != null) {
			key = track2.getAssignedPlayer();
			track2.clearCache(null);
		    }
		    key.loadTrack(track2, new Runnable[0]);
		}
	    }
	}
	// Needs Application2's layout panel to exist, since the view is refreshed at the end.
	Application2 application2 = Application2.getInstance();
	application2.layoutPanel.refreshView();
    }

    @Override
    public final void dropTrack(Track t, boolean mopp) {
	ArrayList<Track> tracks = new ArrayList();
	tracks.add(t);
	dropTracks(tracks, mopp);
    }

    @Override
    public final synchronized boolean dropTracks(ArrayList selectedTracks, boolean playNext) {
	if(selectedTracks == null) return false;
	SoundPlayerPanel sp;
	boolean result;
	synchronized (selectionLock) {
	    // Speichert, welche Zeile selektiert ist.
	    int selectionPosition = getSelectedRow();
	    Iterator<Track> iter = selectedTracks.iterator();
	    while(iter.hasNext()) {
		Track track = iter.next();
		// Vorher muss geprüft werden, ob laufende Player unterbrochen würden
		if(AppRegistry.getInstance().isLoaded((Track3)track)) {
		    sp = AppRegistry.getInstance().getPlayerOf(track);
		    if((sp != null) && sp.isPlaying()) {
			if(prefs.sp_isLoadTracksOnlyIfPlayerIsStopped() ||
			  prefs.isShowPlayerInterruptConfirmation()
			) {
			    if(playNext) {
				continue;
			    }
			    result = AppRegistry.getInstance().confirmInterrupt(sp, track, playNext);
			    if(!result) {
				iter.remove();
				continue;
			    }
			    sp.setInterrupted(true);
			}
		    }
		}
	    }
	    if(selectedTracks.size() > 0) {
		((PlaylistTableModel)getModel()).removeTracks(selectedTracks);
	    }
	    // The view row saved before the removal is selected again, so the selection stays at the
	    // same position rather than with the same track.
	    restoreSelection(selectionPosition);
	}
	return true;
    }

    /**
     * Speichert die Modellindizes der versteckten Spalten in den Einstellungen.
     */
    public final void saveHiddenColumns() {
	// getColumns(true) includes hidden columns, so their visibility can be read here.
	ArrayList<Byte> hiddenColumns = new ArrayList();
	for(Object column : getColumns(true)) {
	    TableColumnExt columnExt = (TableColumnExt)(TableColumn)column;
	    if(!columnExt.isVisible()) {
		// Model indices are narrowed to a byte and only round-trip for 0 to 127. Example: index
		// 200 would be stored as -56.
		hiddenColumns.add(Integer.valueOf(columnExt.getModelIndex()).byteValue());
	    }
	}
	byte[] savedColumnNames = new byte[hiddenColumns.size()];
	for(int i = 0; i < savedColumnNames.length; i++) {
	    savedColumnNames[i] = hiddenColumns.get(i);
	}
	SystemPreferences.getInstance().setWaitListTableHiddenColumns(savedColumnNames);
    }

    /**
     * Wählt die letzte Zeile aus und scrollt zu ihr.
     */
    @Override
    public final void selectLastRow() {
	// An empty table returns early; otherwise the last row is scrolled into view and becomes the
	// only selected row.
	int lastRow = getRowCount() - 1;
	if (lastRow < 0) {
	    return;
	}
	scrollToRow(lastRow);
    }

    private void scrollToRow(int row) {
	scrollRectToVisible(getCellRect(row, 0, true));
	clearSelection();
	setRowSelectionInterval(row, row);
    }

    private void selectRow(int row, int duration) {
	scrollRectToVisible(getCellRect(row, 0, true));
	clearSelection();
	setRowSelectionInterval(row, row);
    }

    @Override
    public final void loadRowIntoDeck(int frame) {
	WaitList wl = WaitList.getInstance();
	wl.firstDeck.load(getTrack(frame), true, new Runnable[0]);
    }

    /**
     * Liefert im DJ-Modus die nächste Zeile der Wartelisten-Tabelle,
     * sonst den Index des Tracks in dieser Liste (mindestens 0).
     * @param wantedTrack
     * @return 
     */
    @Override
    public final int getInsertIndex(Track wantedTrack) {
	// In DJ order the row comes from the waitlist table of the layout panel, forced to 1 when the
	// decks are swapped; otherwise it is the track's own row. Negative results become 0. Example:
	// outside DJ order, a track not in the list gives -1, so the index is 0.
	int index = 0;
	if(prefs.isPlayOrder_DJ_Mode()) {
	    index = Application2.getInstance().layoutPanel.getWaitListArea().getTable().nextRowIndex(0);
	    if(index < 0) {
		index = 0;
	    }
	    if(AppRegistry.getInstance().isDeckSwapped()) {
		index = 1;
	    }
	} else {
	    index = rowOfTrack(wantedTrack);
	}
	if(index < 0) index = 0;
	return index;
    }

    /**
     * The tracks of the waitlist that a deck holds, in list order (PlaylistManager puts them
     * first, then the rest of the list after the last of them).
     */
    public final ArrayList getWaitlistTracks() {
	// Null entries are skipped, and each entry is cast to Track3 for isLoaded.
	ArrayList loaded = new ArrayList();
	for (Object o : getTracks()) {
	    if (o != null && AppRegistry.getInstance().isLoaded((Track3) o)) {
		loaded.add(o);
	    }
	}
	return loaded;
    }

    /**
     * The deck whose track sits higher wins, and ties go to the first deck. Example: an empty
     * first deck (row -1) and the second deck at row 2 give the first deck, because 2 < -1 is
     * false.
     */
    public final Deck getNextPlayer() {
	int firstRowIndex = getPlayerRow(1);
	int secondRowIndex = getPlayerRow(2);
	if(secondRowIndex < firstRowIndex) return AppRegistry.getInstance().getSecondPlayer();
	return AppRegistry.getInstance().getFirstPlayer();
    }

    /**
     * Lädt den Track aus Zeile 1 in den passenden Player, falls er
     * noch nicht geladen ist.
     */
    private void loadPlayerIfFree(int frame) {
	if(frame != 1) {
	    return;
	}
	Track track = getTrackAtRow(frame);
	if((track != null) && !AppRegistry.getInstance().isLoaded((Track3)track)) {
	    SoundPlayerPanel freePlayer = appRegistry.getNextPlayerToLoad(track);
	    if((freePlayer != null) && (track != freePlayer.getTrack())) {
		loadTrackIntoPlayer(freePlayer, track, true, new Runnable[0]);
	    }
	}
    }

    @Override
    public final Track3 getFileAt(int index) {
	return getTrack(index);
    }

    @Override
    public final Track3[] getSelectedFiles() {
	// The same model-ordered array of selected tracks that updateStripeColors builds.
	return updateStripeColors();
    }

    @Override
    public final AbstractTableModel getTrackTableModel() {
	PlaylistTableModel tm = (PlaylistTableModel)getModel();
	return tm;
    }

    // ----- the members of AbstractTrackTable this table has under another name -----

    public final ArrayList getSelectedTracks() {
        return getSelectedTrackList();
    }

    public final SoundPlayerPanel getDeck() {
        return getNullPlayer();
    }

    public final void selectAll2() {
        printNotUsed();
    }

    /** Loads the track into the player (see {@link #loadTrackIntoPlayer}). */
    private void loadIntoPlayer(boolean newPlayback, SoundPlayerPanel player, Track track) {
        // Reorders the arguments for loadTrackIntoPlayer and passes no runnables.
        loadTrackIntoPlayer(player, track, newPlayback);
    }

    /** Hides the columns the user hid last time (see {@link #restoreHiddenColumns()}). */
    private void configureView() {
        restoreHiddenColumns();
    }

    public final PlaylistAccessor getPlayListAccessor() {
        return playlistPanel;
    }

    /** Same as {@link #insertFiles(ArrayList, int)}: puts the tracks into the waitlist at the row. */
    public final void addToWaitlist(ArrayList tracks, int index) {
	insertFiles(tracks, index);
    }

    /** The deck whose track comes first in the waitlist (see {@link #getNextPlayer()}). */
    public final Deck getSoundPlayer() {
	return getNextPlayer();
    }

    /**
     * Tracks were deleted from a list: the library table draws its rows again, since the rows of
     * files that stand in a deck's list have their own colour (FileArchive.isProtectedFile).
     */
    static void removeTracks(ArrayList deletedTracks) {
	PlayListTable.refreshRows(deletedTracks);
    }

    /** The row after the row a drop landed on (see {@link #nextRowIndex(int)}). */
    public final int adjustDropIndex(int modelRowIndex) {
	// Returns the model row displayed below the drop row, wrapping to 0 past the end.
	return nextRowIndex(modelRowIndex);
    }

    /** Same as {@link #rowOfTrack(Track)}: the track's place in the list, or -1. */
    public final int indexOf(Track track) {
	return rowOfTrack(track);
    }
}
