/*
 * Builds one deck's playlist view: a PlayListTable in a scroll pane above a button bar, all inside
 * a skinned border panel. The bar holds the add, remove and menu buttons, a summary panel, the
 * single-tracks toggle and, when isHome is false, a DJ party-mode button. The list itself lives in
 * a Playlist2 storage keyed by the deck's player number. The constructor pairs each button with
 * its listener and registers the panel with PlayerStateBroadcaster and SystemPreferences, so deck
 * events and one preference key refresh the summary. updateUI reads the layout, the button-bar
 * constraints and per-mode visibility from the skin. The rest implements the Customizer steps,
 * saving, shuffling and trading tracks with the other deck, and hands out the table and storage
 * under many accessor names.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public final class PlaylistPanel2 extends Customizer
        implements
        ActionListener,
        PreferenceChangeListener,
        PlayerStateListener, PlaylistAccessor, PlaylistActions, PlaylistView {

    /**
     * The deck this list belongs to; playerStateChanged drops events that name a different player,
     * and getCurrentTrack reads this deck's loaded track.
     */
    private Deck player;
    private PlaylistStorage storage;
    /**
     * Replaced by rebuildTable; every accessor that returns the table reads this field, so each
     * one hands out the current table.
     */
    private PlayListTable table;
    Logger logger = Logger.getLogger(getClass().getName());
    Skin2 skin = Skin2.getInstance();
    /**
     * The player's number, passed to readLayoutIndexed as the index for this deck's layout.
     */
    private int playlistId;
    private JScrollPane scrollPane;
    ControlItemBase singleTracksButton;
    private JPanel container;
    private JPanel buttonBar;
    private MigLayout buttonLayout;
    private DjPartyModeButton djPartyModeButton;
    private PlaylistSummaryPanel playlistSummaryPanel;
    private RemoveButtonBase removeButton;
    private MenuButtonBase menuButton;
    /**
     * Maps a main-mode key to a Boolean visibility; it is replaced wholesale whenever skinning
     * finds the playlist element, and it is empty before that.
     */
    private HashMap visibilityMap = new HashMap();
    /**
     * Fixed at construction; when it is true, the party-mode button is never added to a bar.
     */
    private boolean isHome = NativeAudioPlayer.isHome()
            || NativeAudioPlayer.isHomeDemo();

    public final ControlItemBase getSingleTracksButton() {
        return singleTracksButton;
    }

    public PlaylistPanel2(Deck player) {

        this.player = player;
        // The skin index and the storage both key on the player's number, so each deck keeps its
        // own list.
        playlistId = player.player.getNumber();
        storage = new Playlist2(player.player.getNumber());
        // The table is given this panel, and the scroll pane below wraps it, so the table must
        // exist first.
        table = new PlayListTable(player, this);

        scrollPane = new PlaylistScrollPane(this, table);
        scrollPane.getViewport().setBackground(ThemeManager.tableBackground);

        // include the global playlist buttons
        buttonBar = new PlaylistBackgroundPanel(this);

        playlistSummaryPanel = new PlaylistSummaryPanel();

        // Each button is paired with its own listener: add opens an AddButtonMenu, remove calls
        // reloadSelection(false) on the table, and menu shows the table's popup.
        addButton = new AddButton(this);
        addButton.addActionListener(new AddTracksListener(this));
        removeButton = new RemoveButton(this);
        removeButton.addActionListener(new ClearSelectionListener(this));
        menuButton = new MenuButton(this);
        menuButton.addActionListener(new PlaylistMenuListener(this));
        singleTracksButton = new SingleTracksToggle(this, player,
                "soundplayer,playlist,b_single_tracks",
                "single_tracks");

        // When feature 6 is off, the toggle takes its skin from the togglebutton entry with id
        // single_tracks instead of the path passed above.
        if (!NativeAudioPlayer.isFeatureEnabled(6)) {
            singleTracksButton
                    .setSkinPath("dualsoundplayer/soundplayer/togglebutton[@id='single_tracks']");
        }

        djPartyModeButton = new DjPartyModeButton(true);

        // The column string joins to 0![]-1![]-1![]-1:push[]2:push[]-1[]0!. Add, remove and menu
        // sit in the first three columns with -1 gaps, so neighbouring borders overlap by a pixel.
        // Push gaps on both sides of the summary column spread the spare width, which leaves the
        // toggle and the party button at the right edge. height 24! fixes the bar height, and
        // hidemode 2 gives a hidden component zero size and zero gaps. updateUI later replaces
        // these layout constraints with the skin's layoutparams.
        buttonLayout = new MigLayout(
                "insets 0 0 0 0, flowx, height 24!, hidemode 2", "0!"
                        + "[]-1"
                        + "![]-1"
                + "![]-1:push"
                + "[]2:push"
                + "[]-1"
                + "[]0! ", "[]");

        buttonBar.setLayout(buttonLayout);

        buttonBar.add(addButton, "");
        buttonBar.add(removeButton, "");
        buttonBar.add(menuButton, "");
        buttonBar.add(playlistSummaryPanel, "");
        buttonBar.add(singleTracksButton, "");

        // When isHome is true, only five components are added, so the sixth column stays empty.
        if (!isHome) {
            buttonBar.add(djPartyModeButton, "");
        }

        container = new PlaylistBorderPanel(this);
        container.setOpaque(false);
        // One column: the first row holds the scroll pane and grows and fills, while the button
        // bar's row is held at its minimum height with no gap between the two.
        container.setLayout(new MigLayout("insets 6 6 5 5, fill, flowy",
                "[grow 100, fill]", "[grow 100, fill]0![min!]"));

        container.add(scrollPane, "gap 2 2 2 2");
        container.add(buttonBar, "");
        // A single growing cell, filled by the container added below.
        setLayout(new MigLayout("insets 6 6 6 6 , fill , gap 0 0 0",
                "[grow, fill]", "[fill,grow]"));
        add(container, "cell 0 0, gap 0! ");

        // If registration with priority 0 throws PrioException, the trace is printed and
        // construction carries on, and the panel then receives no deck events.
        try {
            PlayerStateBroadcaster.getInstance().addListener(this, 0);

        } catch (PrioException e) {
            e.printStackTrace();
        }
        // Lets preferenceChange refresh the summary when the play-time display key changes.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        this.table.getTableModel().addTableModelListener(
                new PlaylistTableListener(this));
    }

    /**
     * Rebuilds the table, scroll pane and button bar the same way the constructor does, replacing
     * the fields but adding nothing to this panel. buildContainer must run afterwards to put the
     * new parts on screen. No broadcaster, preference or model listener is registered again.
     */
    private void rebuildTable() {
        this.table = new PlayListTable(player, this);

        this.scrollPane = new PlaylistScrollPane(this, this.table);
        this.scrollPane.getViewport().setBackground(
                ThemeManager.tableBackground);

        // include the global playlist buttons
        this.buttonBar = new PlaylistBackgroundPanel(this);
        this.playlistSummaryPanel = new PlaylistSummaryPanel();

        this.addButton = new AddButton(this);
        this.addButton.addActionListener(new AddTracksListener(this));
        this.removeButton = new RemoveButton(this);
        this.removeButton.addActionListener(new ClearSelectionListener(this));
        this.menuButton = new MenuButton(this);
        this.menuButton.addActionListener(new PlaylistMenuListener(this));
        this.singleTracksButton = new SingleTracksToggle(this, this.player,
                "soundplayer,playlist,b_single_tracks",
                "single_tracks");

        if (!NativeAudioPlayer.isFeatureEnabled(6)) {
            this.singleTracksButton
                    .setSkinPath("dualsoundplayer/soundplayer/togglebutton[@id='single_tracks']");
        }

        this.djPartyModeButton = new DjPartyModeButton(true);

        this.buttonLayout = new MigLayout(
                "insets 0 0 0 0, flowx, height 24!, hidemode 2", "0!"
                        + "[]-1"
                        + "![]-1"
                + "![]-1:push"
                + "[]2:push"
                + "[]-1"
                + "[]0! ", "[]");

        this.buttonBar.setLayout(this.buttonLayout);

        this.buttonBar.add(this.addButton, "");
        this.buttonBar.add(this.removeButton, "");
        this.buttonBar.add(this.menuButton, "");
        this.buttonBar.add(this.playlistSummaryPanel, "");
        this.buttonBar.add(this.singleTracksButton, "");

        if (!this.isHome) {
            this.buttonBar.add(this.djPartyModeButton, "");
        }
    }

    /**
     * Reads scrollPane and buttonBar, so rebuildTable must have set them first; it wraps them in a
     * new border panel with the constructor's layouts and adds that panel at cell 0 0.
     */
    private void buildContainer() {
        this.container = new PlaylistBorderPanel(this);
        this.container.setOpaque(false);
        this.container.setLayout(new MigLayout("insets 6 6 5 5, fill, flowy",
                "[grow 100, fill]", "[grow 100, fill]0![min!]"));

        this.container.add(this.scrollPane, "gap 2 2 2 2");
        this.container.add(this.buttonBar, "");
        this
                .setLayout(new MigLayout("insets 6 6 6 6 , fill , gap 0 0 0",
                        "[grow, fill]", "[fill,grow]"));
        this.add(this.container, "cell 0 0, gap 0! ");
    }

    private AddButtonBase getAddButton() {
        return addButton;
    }

    /**
     * Builds the same bar as the constructor on a new background panel and returns it. It also
     * overwrites the summary and button fields, so the accessors and refreshTrackList then use the
     * returned bar's parts.
     */
    private JPanel createButtonPanel() {

        // Build up our layout and final result panel here
        JPanel buttonPanel = new PlaylistBackgroundPanel(this);

        playlistSummaryPanel = new PlaylistSummaryPanel();

        addButton = new AddButton(this);
        addButton.addActionListener(new AddTracksListener(this));
        removeButton = new RemoveButton(this);
        removeButton.addActionListener(new ClearSelectionListener(this));
        menuButton = new MenuButton(this);
        menuButton.addActionListener(new PlaylistMenuListener(this));
        singleTracksButton = new SingleTracksToggle(this, player,
                "soundplayer,playlist,b_single_tracks",
                "single_tracks");

        if (!NativeAudioPlayer.isFeatureEnabled(6)) {
            singleTracksButton
                    .setSkinPath("dualsoundplayer/soundplayer/togglebutton[@id='single_tracks']");
        }

        djPartyModeButton = new DjPartyModeButton(true);

        buttonLayout = new MigLayout(
                "insets 0 0 0 0, flowx, height 24!, hidemode 2", "0!"
                        + "[]-1"
                        + "![]-1"
                + "![]-1:push"
                + "[]2:push"
                + "[]-1"
                + "[]0! ", "[]");

        buttonPanel.setLayout(buttonLayout);

        buttonPanel.add(addButton, "");
        buttonPanel.add(removeButton, "");
        buttonPanel.add(menuButton, "");
        buttonPanel.add(playlistSummaryPanel, "");
        buttonPanel.add(singleTracksButton, "");

        if (!isHome) {
            buttonPanel.add(djPartyModeButton, "");
        }
        return buttonPanel;
    }

    /**
     * In wait-list mode the summary is left as it is; otherwise it is recomputed from the table's
     * current track list.
     */
    private void refreshTrackList() {
        if (!SystemPreferences.getInstance().isWaitlistMode()) {
            this.playlistSummaryPanel.updateSummary(this.table.getTrackList(), this.table);
        }
    }

    /**
     * Same steps as updateUI, except that a missing skin is logged as a warning before returning.
     */
    private void applySkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Skin Playlists...");
        try {
            Element tableEl = skin.selectElement("dualsoundplayer/soundplayer/playlist");
            WidgetInfo wi = new WidgetInfo();
            // This deck's layout is read by index from the shared playlist element. A failure
            // while applying it is only logged, so the button-bar and visibility steps still run.
            SkinParser.readLayoutIndexed(tableEl, wi, playlistId);
            try {
                SkinParser.applyComponent(this, wi);
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }

            Element buttonBarEl = skin.selectElement("dualsoundplayer/soundplayer/playlist/buttonpanel");
            // A missing buttonpanel or settings element throws NullPointerException here; the
            // outer catch logs it as a corrupt skin, and the visibility step is skipped.
            Element settingsEl = buttonBarEl
                    .getChild("settings");

            buttonLayout.setLayoutConstraints(settingsEl
                    .getAttributeValue("layoutparams"));

            if (tableEl != null) {
                // The browser's current mode key picks the visibility; with no browser, no key, or
                // no entry for that key, the panel's visibility is left unchanged. For example, a
                // map holding false for the current key hides the panel.
                visibilityMap = SkinParser.readModeVisibility(tableEl);

                if (BrowserPanel.getInstance() != null) {
                    String currentKey = BrowserPanel.getInstance()
                            .getCurrentKey();
                    if (currentKey != null) {
                        if (visibilityMap.get(currentKey) != null)
                            setVisible(((Boolean) visibilityMap.get(currentKey))
                                    .booleanValue());
                    }
                }
            }

        } catch (Exception ex) {
            logger.log(Level.WARNING,
                    "Skin is corrupt! Couldn't skin playlist. ->", ex);

        }
        // This step is outside the try, so the viewport background is reset even when skinning
        // failed.
        scrollPane.getViewport().setBackground(ThemeManager.tableBackground);

    }

    private void removeFromParent() {
        // A panel with no parent is left as it is.
        if (this.getParent() != null) {
            this.getParent().remove(this);
        }
    }

    public final PlaylistStorage getStorage() {
        return storage;
    }

    /** The deck's list, which takes queued tracks (enqueue). */
    public final PlayListTable getQueue() {
        return table;
    }

    public final AbstractTrackTable getTable() {
        return table;
    }

    @Override
    public final SoundPlayerPanel getPlayer() {
        return player;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only the save command is acted on; any other command does nothing.
        String cmd = e.getActionCommand();
        if (cmd
                .equals("soundplayer,playlist,b_save")) {
            savePlaylist();
        }
    }

    @Override
    public final void openDialog() {
        OpenCdDialog dialog = new OpenCdDialog(table);
        dialog.setVisible(true);
    }

    private void resetTable() {
        table.clearTracks();
    }

    private void addFilesFromLastDirectory() {
        MultiFileOpenChooser chooser = MultiFileOpenChooser
                .chooseFileIn(SystemPreferences.getInstance()
                        .getLastDirectory());
        // A null selection adds nothing; otherwise the File array is passed as a list, with true,
        // to addListAndRun.
        File added[] = chooser.getSelectedFiles();
        if (added != null) {
            List newTracks = Arrays.asList(added);
            this.table.addListAndRun(newTracks, true);
        }
    }

    /** Same as {@link #resetAllEntries()} (the library's "reset hits" resets the decks' lists too). */
    public final void resetHits() {
        resetAllEntries();
    }

    public final void resetAllEntries() {
        ArrayList playlistTracks = this.table.getPlaylistEntries();
        // Each entry is cast to Track3, so an entry of another type stops the loop with
        // ClassCastException after the earlier counts were already reset.
        Iterator iterator = playlistTracks.iterator();
        while (iterator.hasNext()) {
            Track3 track = (Track3) iterator.next();
            track.setPlayCount(0);
        }
    }

    private MigLayout getButtonLayout() {
        return buttonLayout;
    }

    private void selectAll() {
        table.selectAllRows();
    }

    private void deselectAll() {
        table.deselectAllRows();
    }

    public final void restoreState() {
        // The table state is restored before refreshTrackList runs, so the summary counts the
        // restored rows; the toggle's selection comes from the per-player tracks-mode preference.
        table.restoreTableState();
        singleTracksButton.setSelected(SystemPreferences.getInstance()
                .sp_isTracksModeOn(table.getPlayerNumber()));
        djPartyModeButton.readState();
        refreshTrackList();
    }

    // ----- Customizer's steps, each done by the private method with that job -----

    /** Updates the summary of the list (track count, length). */
    @Override
    public final void refresh() {
        refreshTrackList();
    }

    /** Empties the list (Deck.clearPlaylist). */
    @Override
    public final void clear() {
        resetTable();
    }

    /** Selects every row of the list. */
    @Override
    public final void start() {
        selectAll();
    }

    /** Clears the selection of the list (WishListTable.stopEntry, before the list changes). */
    @Override
    public final void stop() {
        deselectAll();
    }

    /** Takes the panel out of its parent. */
    @Override
    public final void dispose() {
        removeFromParent();
    }

    @Override
    public final void savePlaylist() {

        // The dialog and the export run on a new PlaylistSaveThread, so this method returns at
        // once.
        new PlaylistSaveThread(this).start();
    }

    /** Reads the list's stored state again (same as {@link #restoreState()}). */
    public final void reload() {
        restoreState();
    }

    /** At program end: stores the list and stops taking player events. */
    public final void shutdown() {
        // Writes the storage first, then unregisters from the broadcaster so that no later deck
        // event reaches this panel.
        storage.persist();
        PlayerStateBroadcaster.getInstance().removeListener(this);
    }

    public final void resetTableState() {
        PlayListTable.reserved();
    }

    @Override
    public final void refreshTable() {
        // Storage is marked modified before the table redraws; shuffle calls this method after
        // reordering the storage.
        storage.setModified(true);
        table.refreshTable();
    }

    @Override
    public final void shuffle() {
        storage.shuffle();
        refreshTable();
    }

    /**
     * Walks this table's tracks and acts only on odd indexes. With five tracks, indexes 1 and 3
     * are taken out of the left table and added to the end of the right when this is the left
     * table, and the reverse otherwise.
     */
    @Override
    public final void interleaveWithOther() {
        SoundPlayerPanel lSp = MainWindow2.getInstance().getDeckManager()
                .getFirstPlayer();
        SoundPlayerPanel rSp = MainWindow2.getInstance().getDeckManager()
                .getSecondPlayer();

        AbstractTrackTable lTable = lSp.trackList.table;
        AbstractTrackTable rTable = rSp.trackList.table;
        // Row counts are taken before any track moves, so a table that started empty gets its
        // first row loaded into its deck once the moves are done.
        int lSize = lTable.getTableModel().getRowCount();
        int rSize = rTable.getTableModel().getRowCount();
        // True when this panel's table is the first deck's table; any other table is treated as
        // the second deck's.
        boolean lSide = lTable.equals(this.table);
        Track tracks[] = this.table.getTrackArray();
        for (int i = 0; i < tracks.length; i++) {
            Track track = tracks[i];
            boolean odd = (i % 2 == 0) ? false : true;
            if (odd) {
                if (lSide) {
                    // loadSingleTrack(track, false) on the source table runs before addTrack on
                    // the destination table, and both tables are redrawn only after the loop.
                    lTable.loadSingleTrack(track, false);
                    rTable.addTrack(track);
                } else {
                    rTable.loadSingleTrack(track, false);
                    lTable.addTrack(track);
                }
            }
        }
        lTable.refreshTable();
        rTable.refreshTable();
        if (lSize == 0) {
            // load first track on left side
            Track firstLeft = lTable.getTrackAt(0);
            lSp.loadTrackWithFlag(firstLeft, false);
        }
        // For example, if the right table had 0 rows and this is the left table with five tracks,
        // the right deck loads the track that was at index 1 here.
        if (rSize == 0) {
            // load first track on right side
            Track firstRight = rTable.getTrackAt(0);
            rSp.loadTrackWithFlag(firstRight, false);
        }

    }

    /**
     * Same odd-index rule as interleaveWithOther, applied in shuffled order. A copy of the list is
     * shuffled, so the tracks taken out of this table leave it in its order.
     */
    @Override
    public final void shuffleWithOther() {
        SoundPlayerPanel lSp = MainWindow2.getInstance().getDeckManager()
                .getFirstPlayer();
        SoundPlayerPanel rSp = MainWindow2.getInstance().getDeckManager()
                .getSecondPlayer();

        AbstractTrackTable lTable = lSp.trackList.table;
        AbstractTrackTable rTable = rSp.trackList.table;
        ArrayList tracks2shuffle = new ArrayList(this.table.getAllTracks());

        int lSize = lTable.getTableModel().getRowCount();
        int rSize = rTable.getTableModel().getRowCount();
        boolean lSide = lTable.equals(this.table);

        Collections.shuffle(tracks2shuffle);
        int i = 0;
        for (Iterator iter = tracks2shuffle.iterator(); iter.hasNext();) {
            Track track = (Track) iter.next();
            // i counts positions in the shuffled copy, so which tracks move depends on the shuffle
            // and not on their rows here.
            boolean odd = (i % 2 == 0) ? false : true;
            if (odd) {
                if (lSide) {
                    lTable.loadSingleTrack(track, false);
                    rTable.addTrack(track);
                } else {
                    rTable.loadSingleTrack(track, false);
                    lTable.addTrack(track);
                }
            }
            i++;
        }
        lTable.refreshTable();
        rTable.refreshTable();
        // As in interleaveWithOther, only a deck whose table was empty before the moves gets its
        // first row loaded.
        if (lSize == 0) {
            // load first track on left side
            Track firstLeft = lTable.getTrackAt(0);
            lSp.loadTrackWithFlag(firstLeft, false);
        }
        if (rSize == 0) {
            // load first track on right side
            Track firstRight = rTable.getTrackAt(0);
            rSp.loadTrackWithFlag(firstRight, false);
        }

    }

    @Override
    public final void updateUI() {
        // If updateUI runs from a superclass constructor, skin is still null because field
        // initializers run after super(). This return then keeps the unset scrollPane and
        // buttonLayout from being touched.
        if (skin == null) {
            return;
        }
        logger.info("Skin Playlists...");
        try {
            Element tableEl = skin.selectElement("dualsoundplayer/soundplayer/playlist");
            WidgetInfo wi = new WidgetInfo();
            SkinParser.readLayoutIndexed(tableEl, wi, playlistId);
            try {
                SkinParser.applyComponent(this, wi);
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }

            Element buttonBarEl = skin.selectElement("dualsoundplayer/soundplayer/playlist/buttonpanel");
            Element settingsEl = buttonBarEl
                    .getChild("settings");

            // Constraints read from the skin replace the ones set at construction.
            buttonLayout.setLayoutConstraints(settingsEl
                    .getAttributeValue("layoutparams"));
            if (tableEl != null) {
                visibilityMap = SkinParser.readModeVisibility(tableEl);
                if (BrowserPanel.getInstance() != null) {
                    String currentKey = BrowserPanel.getInstance()
                            .getCurrentKey();
                    if (currentKey != null) {
                        if (visibilityMap.get(currentKey) != null)
                            setVisible(((Boolean) visibilityMap.get(currentKey))
                                    .booleanValue());
                    }
                }
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING,
                    "Skin is corrupt! Couldn't skin playlist. ->", ex);
        }
        scrollPane.getViewport().setBackground(ThemeManager.tableBackground);
    }

    @Override
    public final void playerStateChanged(PlayerEvent evt) {
        // An event with no player is handled by every deck's panel; an event naming another deck
        // is dropped.
        if (evt.player != null) {
            if (!evt.player.equals(player))
                return;

        }

        if (evt.eventId == 29) {
            refreshTrackList();
            return;
        }
        if (evt.eventId == 17) {
            // For event 17 the data must be an AbstractTrackTable, or the cast throws; only a
            // change to this panel's own table refreshes the summary.
            AbstractTrackTable otherTable = (AbstractTrackTable) evt.data;
            if (table != null && otherTable != null) {
                if (otherTable.equals(table)) {
                    refreshTrackList();
                }
            }
            return;
        }
        return;
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {
        // The key is compared literally, with {pid} as written, so only that exact key refreshes
        // the summary.
        if (evt.getKey().equals(
                "playlist_{pid}.table.playtime_instead_playduration")) {
            refreshTrackList();
        }
    }

    public final HashMap getVisibilityMap() {
        return visibilityMap;
    }


    // The table and the list under the names the decks, controllers and tasks use.

    public final PlayListTable getTrackTable() {
        // These getters all return the same current table field.
        return table;
    }

    public final PlayListTable getPlaylistTable() {
        return table;
    }

    public final PlayListTable getTableView() {
        return table;
    }

    public final PlaylistStorage getPlayList() {
        // These getters all return the same storage object, which is set only in the constructor.
        return storage;
    }

    public final PlaylistStorage getPlaylist() {
        return storage;
    }

    public final PlaylistStorage getPlaylistModel() {
        return storage;
    }

    public final PlaylistStorage getModel() {
        return storage;
    }

    /** The model of the table (see {@link AbstractTrackTable#getTableModel()}). */
    public final PlaylistTableModel getTableModel() {
        return table.getTableModel();
    }

    // ----- names other classes call -----

    /** Same as {@link #getVisibilityMap()}: per main mode, whether the playlist shows. */
    /** Same as {@link #getModeVisibility()} (the browser reads it by combination key). */
    public final HashMap getVisibilityStates() {
        // The chain ends in getVisibilityMap, which returns the field itself. Skinning replaces
        // that map with a new one, so a reference held from before keeps the old entries.
        return getModeVisibility();
    }

    public final HashMap getModeVisibility() {
        return getVisibilityMap();
    }

    /** Every track of the panel's table (all rows, not only the selected ones). */
    public final ArrayList getModelTracks() {
        return table.getModelTracks();
    }

    public final void clearSelection() {
        table.clearSelection();
    }

    /** The tracks of the selected rows of the panel's table. */
    public final Track[] updateStripeColors() {
        return table.updateStripeColors();
    }

    /** The row of the track in the panel's table, or -1. */
    public final int indexOfTrack(Track track) {
        return table.indexOfTrack(track);
    }

    // ----- the deck's list as the controllers, tasks and PlaylistView read it -----

    /**
     * The panel's one control: the single-tracks toggle (the controllers bind it to
     * ACTION_SP_SWITCH_SINGLE_TRACKS under these names).
     */
    public final ControlItemBase getControl() {
        return singleTracksButton;
    }

    /** Same as {@link #getControl()}. */
    public final ControlItemBase getActivateButton() {
        return singleTracksButton;
    }

    /** Same as {@link #getControl()}. */
    public final ControlItemBase getMixer() {
        return singleTracksButton;
    }

    /** Same as {@link #getControl()}. */
    public final ControlItemBase getOptionControl() {
        return singleTracksButton;
    }

    /** The deck this list belongs to. */
    public final Deck getController() {
        return player;
    }

    /** The panel's track table. */
    @Override
    public final PlayListTable getTrackList() {
        return table;
    }

    /** The panel's track table (it shows the loading state and scrolls to the end). */
    public final PlayListTable getPanel() {
        return table;
    }

    /** The panel's track table (the "next row in the focused component" action moves it). */
    public final PlayListTable getTree() {
        return table;
    }

    /** The part of the panel that takes the keyboard focus: its track table. */
    public final java.awt.Component getComponent() {
        return table;
    }

    /** The list; its getCount() is the list's number (the deck's), see PlayListTable.getSelectedCount. */
    public final PlaylistStorage getSelection() {
        return storage;
    }

    @Override
    public final Track[] getTracks() {
        return table.getTrackArray();
    }

    @Override
    public final int getTrackCount() {
        // Counted from the storage, whereas getTracks reads the table.
        return storage.getTrackCount();
    }

    /** The deck's loaded track. */
    @Override
    public final Track getCurrentTrack() {
        return player.getTrack();
    }

    /** The selected row of the table, or -1. */
    @Override
    public final int getSelectedIndex() {
        return table.getSelectedRow();
    }

    @Override
    public final javax.swing.table.TableCellRenderer getCellRenderer() {
        return table.getTableCellRenderer();
    }
}
