/*
 * Shows the tracks of the selected archive group in a sortable, filterable SwingX table and turns
 * clicks, keys, drags, player events and preference changes into actions on those tracks. The rows
 * live in a PlaylistTableModel2 that the constructor creates from the panel's group manager; a
 * TrackLoadWorker fills it in the background, and every selection read converts view rows to model
 * rows first, because sorting and filtering reorder the view. The constructor sets column
 * identifiers, then renderers, widths, sorting and drag-and-drop, then listeners and key bindings,
 * and finally styles the table. Many public methods near the end only forward to another member
 * under a second name.
 */
package solvato;

import com.solvato.id3.Id3DanceStyles;
import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DragSource;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.table.TableColumnExt;

public final class TrackTable extends QuickSearchTable implements Autoscroll, PreferenceChangeListener, PlayerStateListener, TableView
{

    /**
     * Action-map keys. handleDoubleClickAction and updatePreviewKeyStroke spell out the same
     * "previewTrack" text, so a change to this value has to be made there too.
     */
    private static String PREVIEW_TRACK_ACTION = "previewTrack";
    private static String SHOW_CONTEXT_MENU_ACTION = "showContextMenu";
    private static String REMOVE_TRACK_ACTION = "removeTrack";
    Logger logger;
    private JTableHeader tableHeader;
    private boolean active;
    // while set, clicks on unselected rows do not change the selection
    boolean selectionLocked;
    private PlayStopCellRenderer playStopRenderer;
    private PlaylistTableModel2 tableModel;
    private Skin2 skin;
    /**
     * Width in pixels of the border band inside the visible area where a drag starts
     * autoscrolling; see autoscroll.
     */
    private Insets autoscrollInsets;
    TableColumnExt ratingColumn;
    private TableColumnExt meterColumn;
    private FileUtil fileUtil;
    /**
     * The last TrackLoadWorker started by loadTracks, kept so that a newer load can cancel it
     * while it is still running.
     */
    private SwingWorker loadingWorker;
    FileArchivePanel archivePanel;
    /** The archive panel the table belongs to (the same as archivePanel). */
    FileArchivePanel controller;
    /** The dialog texts the table's workers read. */
    ConfigLookup messages = ConfigLookup.getInstance();
    /** Where a drag over the table would drop, or null outside a drag. */
    private Point dropMarker;
    I18nManager2 i18n;

    /**
     * The call order matters: the model is created first for super, the model field is read back
     * from getModel, and identifiers must exist before setupTable registers the table with
     * GuiProperties. updateUI is called again at the end because the one the superclass
     * constructor makes runs while skin is still null.
     */
    public TrackTable(FileArchivePanel controller)
    {
        super(new PlaylistTableModel2(controller.getGroupManager()));
        skin = Skin2.getInstance();
        autoscrollInsets = new Insets(20, 20, 20, 20);
        selectionLocked = false;
        tableModel = (PlaylistTableModel2) getModel();
        tableModel.setViewTable(this);
        archivePanel = controller;
        this.controller = controller;
        i18n = ComponentFactory.getInstance();
        logger = Logger.getLogger(getClass().getName());
        setName("fatable");
        initColumnIdentifiers();
        setupTable();
        setFocusable(true);
        setFocusCycleRoot(true);
        setupListeners();
        setupKeyBindings();
        updateUI();
    }

    /**
     * Gives every column, hidden ones included (getColumns(true)), the identifier "col" plus its
     * model index, so model column 7 becomes "col7". The for-update clause runs after the body has
     * assigned c, so each column is handled exactly once.
     */
    private void initColumnIdentifiers()
    {
        TableColumn c;
        for (Iterator iterator = getColumns(true).iterator(); iterator.hasNext(); 
        		c.setIdentifier((new StringBuilder("col")).append(c.getModelIndex()).toString()))
        {
            c = (TableColumn)iterator.next();
        }
    }

    private void setupTable()
    {
        // 1 is JTable.AUTO_RESIZE_NEXT_COLUMN and the 2 below is
        // ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, so several separate row ranges can be
        // selected at once.
        setAutoResizeMode(1);
        setColumnSelectionAllowed(false);
        setupRenderersAndEditors();
        SearchTextField searchTextField;
        (searchTextField = new SearchTextField()).setFont(getFont());
        setDefaultEditor(Object.class, new TimedCellEditor(searchTextField));
        setSelectionMode(2);
        setupColumnWidths();
        setupSorting();
        tableHeader = getTableHeader();
        tableHeader.addMouseListener(new ReleaseMouseAdapter(this));
        TrackColumnHeaderRenderer headerRenderer = new TrackColumnHeaderRenderer(this);
        tableHeader.setDefaultRenderer(headerRenderer);
        tableHeader.setUpdateTableInRealTime(false);
        // Typing on a row therefore does not open a cell editor; inline editing starts only
        // through the editors and click counts set up here.
        setAutoStartEditOnKeyStroke(false);
        setupDragAndDrop();
        GuiProperties.getInstance().registerTable(this, SystemPreferences.getInstance().fa_getDefaultTableHiddenColumns());
    }

    /**
     * Columns are looked up by model index and each lookup is null-checked, so a column that the
     * lookup does not find simply keeps the default TableValueRenderer installed first for Object,
     * Integer and Long values.
     */
    private void setupRenderersAndEditors()
    {
        TableValueRenderer r = new TableValueRenderer(this);
        setDefaultRenderer(Object.class, r);
        setDefaultRenderer(Integer.class, r);
        setDefaultRenderer(Long.class, r);
        TableColumnExt nc = getColumnByModelIndex(16);
        if (nc != null)
        {
            nc.setCellRenderer(new DecibelCellRenderer());
        }
        ratingColumn = getColumnByModelIndex(8);
        if (ratingColumn != null)
        {
            ratingColumn.setCellRenderer(new StarRatingCellRenderer());
            ratingColumn.setCellEditor(new StarRatingCellEditor());
        }
        meterColumn = getColumnByModelIndex(18);
        if (meterColumn != null)
        {
            // The meter editor is a combo box offering every MeterEnum constant.
            ThemedComboBox tc = new ThemedComboBox(MeterEnum.values());
            meterColumn.setCellEditor(new DefaultCellEditor(tc));
        }
        TableColumnExt genreColumn = getColumnByModelIndex(10);
        if (genreColumn != null)
        {
            // Genre and dance-style editors read their choices from files named in the
            // preferences; the same file is handed to the FileComboBox along with the list model
            // built from it.
            File f = SystemPreferences.getInstance().g_getGenresListFile();
            VectorComboBoxModel model = new VectorComboBoxModel(Id3Genres.getInstance(f));
            FileComboBox box = new FileComboBox(f, model);
            genreColumn.setCellEditor(new TimedCellEditor(box));
        }
        TableColumnExt danceStyleColumn = getColumnByModelIndex(19);
        if (danceStyleColumn != null)
        {
            File f = SystemPreferences.getInstance().g_getDanceStyleListFile();
            VectorComboBoxModel model = new VectorComboBoxModel(Id3DanceStyles.getInstance(f));
            FileComboBox box = new FileComboBox(f, model);
            TimedCellEditor editor = new TimedCellEditor(box);
            // Unlike the genre column, a dance-style cell needs a double click before its editor
            // opens.
            editor.setClickCountToStart(2);
            danceStyleColumn.setCellEditor(editor);
        }
        playStopRenderer = new PlayStopCellRenderer(this);
        TableColumnExt indexColumn = getColumnByModelIndex(0);
        if (indexColumn != null)
        {
            indexColumn.setCellRenderer(playStopRenderer);
        }
        TableColumnExt mediaTypeColumn = getColumnByModelIndex(17);
        if (mediaTypeColumn != null)
        {
            mediaTypeColumn.setCellRenderer(new MediaTypeCellRenderer());
        }
        nc = getColumnByModelIndex(24);
        if (nc != null)
        {
            nc.setCellRenderer(new CoverCellRenderer());
        }
    }

    /**
     * Unlike setupRenderersAndEditors, this uses getColumnExt, and only the media-type column is
     * null-checked, so every other index listed here must resolve to a column when it runs. The
     * direct setters run first and the TableUtils calls after them, on col0, col1 and col7 among
     * others; packAll then lays out all columns from these limits.
     */
    private void setupColumnWidths()
    {
        ComponentFactory.getInstance();
        TableColumnExt col0 = getColumnExt(0);
        TableColumnExt col1 = getColumnExt(1);
        TableColumnExt col2 = getColumnExt(2);
        TableColumnExt col6 = getColumnExt(6);
        TableColumnExt col20 = getColumnExt(20);
        TableColumnExt col7 = getColumnExt(7);
        TableColumnExt col10 = getColumnExt(10);
        TableColumnExt col11 = getColumnExt(11);
        TableColumnExt col5 = getColumnExt(5);
        TableColumnExt col12 = getColumnExt(12);
        TableColumnExt col9 = getColumnExt(9);
        TableColumnExt col10Genre = getColumnExt(10);
        TableColumnExt col8 = getColumnExt(8);
        TableColumnExt col14 = getColumnExt(14);
        TableColumnExt col15 = getColumnExt(15);
        TableColumnExt mediaTypeColumn = getColumnExt(17);
        col6.setPreferredWidth(45);
        // The prototype values give the width calculation a sample text to measure, such as a
        // five-character time for col7.
        col6.setPrototypeValue("139.9");
        col6.setMaxWidth(1000);
        col6.setMinWidth(45);
        col20.setPreferredWidth(45);
        col20.setPrototypeValue("139.9");
        col20.setMaxWidth(1000);
        col20.setMinWidth(45);
        col7.setMinWidth(50);
        col7.setPreferredWidth(50);
        col7.setPrototypeValue("99:99");
        col0.setPreferredWidth(50);
        col0.setPrototypeValue(">>");
        col0.setMaxWidth(50);
        col0.setMinWidth(50);
        col1.setPreferredWidth(20);
        col1.setMinWidth(30);
        TableUtils.setColumnWidths(col1, 30, 1000, 30);
        TableUtils.setColumnWidths(col0, 30, 30, 30);
        TableUtils.setColumnWidths(col7, 55, 1000, 55);
        TableUtils.setColumnWidths(col10Genre, 50, 1000, 50);
        TableUtils.setColumnWidths(col12, 45, 1000, 45);
        TableUtils.setColumnWidths(col5, 60, 1000, 60);
        TableUtils.setColumnWidths(col9, 30, 1000, 30);
        TableUtils.setColumnWidths(col8, 70, 80, 70);
        TableUtils.setColumnWidths(col14, 30, 1000, 50);
        TableUtils.setColumnWidths(col15, 70, 1000, 70);
        TableUtils.setColumnWidths(col2, 70, 1000, 70);
        if (mediaTypeColumn != null)
        {
            TableUtils.setColumnWidths(mediaTypeColumn, 22, 22, 22);
        }
        packAll();
    }

    /**
     * Everything is sortable except model column 0 while feature 10 is on; model column 14
     * compares with NaturalOrderComparator, and applyFilters then installs the first pipeline.
     */
    private void setupSorting()
    {
        setSortable(true);
        TableColumnExt tabColumn;
        if (NativeAudioPlayer.isFeatureEnabled(10) && (tabColumn = getColumnByModelIndex(0)) != null)
        {
            tabColumn.setSortable(false);
        }
        TableColumnExt col14 = getColumnByModelIndex(14);
        if (col14 != null)
        {
            col14.setComparator(new NaturalOrderComparator());
        }
        applyFilters();
    }

    /**
     * Rebuilds the whole pipeline on every call: the optional sorters on model columns 3, 4 and 11
     * (ascending) come first, then the given filters in order. With multi-column sort on and one
     * filter f the pipeline is sorter3, sorter4, sorter11, f; with it off and no arguments it is
     * empty. A call with no arguments passes an empty array, not null.
     */
    public final void applyFilters(Filter... filters)
    {
        java.util.List sorters = new ArrayList();
        if (SystemPreferences.getInstance().gui_isUseMultiColumnSort())
        {
            sorters.add(new ShuttleSorter(3, true));
            sorters.add(new ShuttleSorter(4, true));
            sorters.add(new ShuttleSorter(11, true));
        }
        if (filters != null)
        {
            Filter[] aFilters = filters;
            for (int i = 0; i < filters.length; i++) 
            {
            	Filter filter = aFilters[i];
                sorters.add(filter);
            }
        }
        super.setFilters(new FilterPipeline((Filter[]) sorters.toArray(new Filter[sorters.size()])));
    }

    private void setupDragAndDrop()
    {
        // Besides Swing's own drag support, a default recognizer is created with action 3, which
        // is DnDConstants.ACTION_COPY_OR_MOVE, and reports row drags to RowDragGestureListener;
        // drops go to TableDropTarget2 with the archive panel.
        setDragEnabled(true);
        setDropTarget(new TableDropTarget2(this, archivePanel));
        DragSource dragSource = DragSource.getDefaultDragSource();
        dragSource.createDefaultDragGestureRecognizer(this, 3, new RowDragGestureListener(this));
    }

    /**
     * Returns the selected tracks in view order, each view row converted to its model row before
     * the lookup; with no selection the list is empty.
     */
    public final ArrayList configure()
    {
        int rows[] = getSelectedRows();
        ArrayList tracks = new ArrayList(rows.length);
        int row[] = rows;
        int i = 0;
        for (int j = rows.length; i < j; i++)
        {
            int rowIndex = convertRowIndexToModel(row[i]);
            Track3 track = ((PlaylistTableModel2)getModel()).getTrackAt(rowIndex);
            tracks.add(track);
        }

        return tracks;
    }

    private void setupListeners()
    {
        // Registering here is what makes preferenceChange run for later preference edits.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        addKeyListener(new TableKeyHandler(this));
        setComponentPopupMenu(FileArchivePopupMenu.getInstance(archivePanel));
        addMouseListener(new TableMouseAdapter(this));
        try
        {
            // A ListenerException is only logged, so the table still works when the command bus
            // refuses the listener.
            CommandBus.getInstance().addListener(this, 0);
        }
        catch (ListenerException e)
        {
            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Only three of the preference values act here; any other, such as ACTION_ID3_INLINE, does
     * nothing on a double click and instead turns on cell editing through preferenceChange. The
     * preview branch runs the bound action with a null event.
     */
    private void handleDoubleClickAction()
    {
        DoubleClickAction action = SystemPreferences.getInstance().fa_getTableDoubleClickAction();
        if (action == DoubleClickAction.ACTION_ID3_DIALOG)
        {
            archivePanel.showFileInfo();
        } 
        else
        if (action == DoubleClickAction.ACTION_PREVIEWPLAYER)
        {
            getActionMap().get("previewTrack").actionPerformed(null);
        } 
        else
        if (action == DoubleClickAction.ACTION_LOAD_TRACK)
        {
            loadSelectedTrack();
        }
    }

    private void setupKeyBindings()
    {
        // Input map 1 is WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so these keys also fire while a child
        // of the table, such as a cell editor, has focus.
        InputMap inputMap = getInputMap(1);
        ShowPopupMenuAction showMenuAction = new ShowPopupMenuAction(this, SHOW_CONTEXT_MENU_ACTION, 1);
        getActionMap().put(SHOW_CONTEXT_MENU_ACTION, showMenuAction);
        ActivateRowAction previewAction = new ActivateRowAction(this, PREVIEW_TRACK_ACTION, 1);
        getActionMap().put(PREVIEW_TRACK_ACTION, previewAction);
        // Key code 525 is KeyEvent.VK_CONTEXT_MENU, the keyboard's menu key; 8 below is
        // VK_BACK_SPACE.
        inputMap.put(KeyStroke.getKeyStroke(525, 0), SHOW_CONTEXT_MENU_ACTION);
        if (NativeAudioPlayer.isFeatureEnabled(10))
        {
            // The preview key comes from the preferences, and updatePreviewKeyStroke writes it
            // back after the key mapping changes.
            inputMap.put(SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(), PREVIEW_TRACK_ACTION);
        }
        if (OperatingSystem.isMac())
        {
            KeyStroke backSpaceStroke = KeyStroke.getKeyStroke(8, 0);
            inputMap.put(backSpaceStroke, REMOVE_TRACK_ACTION);
        }
        EnterKeyAction enterKeyAction = new EnterKeyAction(this);
        // ENTER keeps its existing action name in the input map; only the action stored under that
        // name is replaced, so Enter runs EnterKeyAction instead.
        Object enterKey = inputMap.get(KeyStroke.getKeyStroke("ENTER"));
        getActionMap().put(enterKey, enterKeyAction);
    }

    /**
     * The loop returns in its first pass, so only the first selected track in view order is
     * loaded; with no selection nothing happens. DualSoundPlayer chooses the deck for the wrapped
     * track and the panel plays on that deck's index.
     */
    final void loadSelectedTrack()
    {
        for (int i = 0; i < getRows().length; i++)
        {
            Track3 track = getRows()[i];
            Track ft = Track.wrap(track);
            Deck player = DualSoundPlayer.getInstance().chooseLoadPlayer(ft);
            archivePanel.playFromRow(player.getIndex());
            return;
        }

    }

    public final InputMap getKeyboardInputMap()
    {
        return getInputMap(1);
    }

    @Override
    public final int indexOfTrack(Track3 t)
    {
        // The index is in the model's list (found through indexOf, hence equals), not in the view,
        // and is -1 for a track the model does not hold.
        return ((PlaylistTableModel2)getModel()).getTracks().indexOf(t);
    }

    /**
     * Selected tracks in view order; each selected view row is converted so sorting or filtering
     * does not pick the wrong track.
     */
    @Override
    public final Track3[] getRows()
    {
        int indizes[] = getSelectedRows();
        Track3[] rows = new Track3[indizes.length];
        for (int u = 0; u < indizes.length; u++)
        {
            int index = convertRowIndexToModel(indizes[u]);
            rows[u] = ((PlaylistTableModel2)getModel()).getTrackAt(index);
        }

        return rows;
    }

    public final Track3 getSelectedTrack()
    {
        // getSelectedRow gives the lowest selected view row, so with several rows selected this is
        // the topmost one on screen.
        int row = getSelectedRow();
        int modelRow = convertRowIndexToModel(row);
        return ((PlaylistTableModel2)getModel()).getTrackAt(modelRow);
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        // JTable's constructor calls updateUI before this class's constructor has assigned skin,
        // so this check skips the theme colors on that first call; the constructor's own call at
        // the end applies them.
        if (skin != null)
        {
            setBackground(ThemeManager.tableBackground);
            setAlternateBackground(ThemeManager.tableAlternateBackground);
            setSelectionBackground(ThemeManager.tableSelectionBackground);
            Color accentColor = ThemeManager.tableAccentColor;
            // accentColor is static, so this sets the color for every SearchableTable, not just this
            // one.
            SearchableTable.accentColor = accentColor;
            setForeground(ThemeManager.tableForeground);
            setSelectionForeground(ThemeManager.tableSelectionForeground);
            setGridColor(ThemeManager.tableGridColor);
            setFont(SystemPreferences.getInstance().gui_getTableFont());
        }
    }

    private void applyTableStyle()
    {
        setBackground(ThemeManager.tableBackground);
        setAlternateBackground(ThemeManager.tableAlternateBackground);
        setSelectionBackground(ThemeManager.tableSelectionBackground);
        Color accentColor = ThemeManager.tableAccentColor;
        SearchableTable.accentColor = accentColor;
        setForeground(ThemeManager.tableForeground);
        setSelectionForeground(ThemeManager.tableSelectionForeground);
        setGridColor(ThemeManager.tableGridColor);
        setFont(SystemPreferences.getInstance().gui_getTableFont());
    }

    public final FileArchivePanel getController()
    {
        return archivePanel;
    }

    private JTableHeader getHeaderComponent()
    {
        return tableHeader;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e)
    {
        // The cover panel is given the current selection before the superclass handles the event,
        // on every selection event.
        PanelRegistry.getInstance().coverPanel.getCoverPanel().setTracks(getRows());
        super.valueChanged(e);
    }

    @Override
    public final void playerStateChanged(PlayerEvent event)
    {
        // Event ids 33 and 0 only repaint. Ids 34 and 11 refresh the event's track without
        // scrolling, unless the event data is a negative Integer; id 31 refreshes it and scrolls
        // to it. Any other id is ignored.
        switch (event.eventId)
        {
        case 33:
            repaint();
            break;

        case 0:
            repaint();
            break;
        case 34:
        case 11:
            if (event.data instanceof Integer && ((Integer)event.data).intValue() < 0)
                break;
            selectTrack(event.track, false);
            break;

        case 31:
            Track3 track = event.track;
            selectTrack(track, true);
            break;

        default:
            return;
        }
        
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent evt)
    {
        // The superclass handles the event first; then each matching key is applied, and a key not
        // listed here changes nothing in this table.
        super.preferenceChange(evt);
        if (evt.getKey().equals("gui.table.font"))
        {
            setFont(SystemPreferences.getInstance().gui_getTableFont());
            repaint();
        }
        if (evt.getKey().equals("fa.table.dblclick_action"))
        {
            // Cells become editable only while the double-click action is ACTION_ID3_INLINE;
            // switching to any other action turns editing off again.
            if (SystemPreferences.getInstance().fa_getTableDoubleClickAction() == DoubleClickAction.ACTION_ID3_INLINE)
            {
                setEditable(true);
            } else
            {
                setEditable(false);
            }
        }
        if (evt.getKey().equals("gui.use_mcs"))
        {
            // View caching is turned on only when the archive search type is the filter type,
            // compared by its code.
            boolean viewMode = SystemPreferences.getInstance().getFileArchiveSearchType() == SearchType.SEARCH_TYPE_FILTER.getCode();
            archivePanel.getTable().getTrackModel().setUseViewCaching(viewMode);
        }
    }

    @Override
    public final void setModelRow(Track3 track)
    {
        selectTrack(track, true);
    }

    /**
     * The model refreshes the row of the track; scroll tells it whether to bring that row into
     * view.
     */
    private void selectTrack(Track3 track, boolean scroll)
    {
        ((PlaylistTableModel2)getModel()).refreshRow(track, scroll);
    }

    /**
     * rowIndex is taken as a model index and is not converted from the view; a negative index,
     * such as -1 for no selection, yields null.
     */
    @Override
    public final Track3 getRow(int rowIndex)
    {
        if (rowIndex >= 0)
        {
            return ((PlaylistTableModel2)getModel()).getTrackAt(rowIndex);
        } 
        else
        {
            return null;
        }
    }

    @Override
    public final void removeAllFiles(boolean f)
    {
        archivePanel.removeAllFiles();
    }

    @Override
    public final void onQueueEvent(boolean f)
    {
        queueSelected();
    }

    @Override
    public final void deleteFilesFromDisk()
    {
        // The worker runs under a progress dialog whose title and text come from the localized
        // dialog texts; no extra runnables are passed.
        DeleteFilesWorker deleteWorker = new DeleteFilesWorker(this);
        String title = i18n.getText("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
        String message = i18n.getText("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
        ProgressDialog3 dialog = new ProgressDialog3(deleteWorker, title, message);
        dialog.showAndRun(new Runnable[0]);
    }

    @Override
    public final void addM3uPlaylistsFromDialog()
    {
        archivePanel.runGroupJob(false);
    }

    @Override
    public final void triggerMainAction()
    {
        archivePanel.startBackgroundJob();
    }

    @Override
    public final void importFromItunes()
    {
        ImportDialog dialog = new ImportDialog();
        I18nManager2 t = ComponentFactory.getInstance();
        dialog.setDialogTitle(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/title"));
        dialog.setAddButtonText(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
        dialog.setCancelButtonText(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
        dialog.setCountPattern(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
        dialog.setPlaceholderText(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
        dialog.setSearchHint(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
        dialog.setNoItunesMessage(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='no_itunes_found']"));
        dialog.setUnrecognizedFormatMessage(t.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='unknown_library_format']"));
        // These column headers are assigned to shared TrackColumn constants, so they stay changed
        // for every later user of them.
        TrackColumn.TITLE.header = t.getText("soundplayer/playlist/jlabel[@id='col_title']");
        TrackColumn.ARTIST.header = t.getText("soundplayer/playlist/jlabel[@id='col_artist']");
        TrackColumn.LENGTH.header = t.getText("soundplayer/playlist/jlabel[@id='col_length']");
        TrackColumn.GENRE.header = t.getText("soundplayer/playlist/jlabel[@id='col_genre']");
        dialog.setLibraryLocation(SystemPreferences.getInstance().fa_getITunesLocation());
        int dialogResult = dialog.showDialog(JFrame.getFrames()[0]);
        // Only a result of 0 imports; the chosen files go into the group selected in the tree, at
        // position 0.
        if (dialogResult == 0)
        {
            ArrayList fileList = dialog.getSelectedFiles();
            File trackList[] = (File[])null;
            if (fileList != null)
            {
                trackList = (File[])fileList.toArray(new File[fileList.size()]);
            }
            if (trackList != null)
            {
                Playlist3 group = archivePanel.getGroupTree().getSelectedGroup();
                archivePanel.importFilesAt(group, trackList, 0);
            }
        }
    }

    @Override
    public final void showDialog()
    {
        (new OpenCdDialog(null)).setVisible(true);
    }

    @Override
    public final void doNothing()
    {
    }

    @Override
    public final void reloadView()
    {
        archivePanel.reloadInBackground();
    }

    @Override
    public final void showId3Dialog()
    {
        archivePanel.showFileInfo();
    }

    /**
     * Every model track, filtered ones included, wrapped as Track in model order; a null model
     * list gives an empty result.
     */
    @Override
    public final ArrayList getModelTracks()
    {
        ArrayList tracks = new ArrayList();
        java.util.List trackList;
        if ((trackList = ((PlaylistTableModel2)getModel()).getTracks()) != null)
        {
            for (Track3 track : (ArrayList<Track3>) trackList)
            {
                Track ft = Track.wrap(track);
                tracks.add(ft);
            }

        }
        return tracks;
    }

    private void addFiles(File file, Playlist3 group)
    {
        addFiles(file, group, true);
    }

    /**
     * Only a file that is not a directory and that PlaylistIO takes as a playlist is handled here:
     * each entry is read as a path and all are imported at position -1 with the given copy flag. A
     * null file, a directory, any other file, an empty playlist or one that fails to read (the
     * error is only logged) imports nothing.
     */
    public final void addFiles(File file, Playlist3 group, boolean copyFiles)
    {
        if (file == null)
        {
            return;
        }
        if (!file.isDirectory() && PlaylistIO.isPlaylistFile(file))
        {
            PlaylistIO pio = new PlaylistIO();
            java.util.List files = null;
            try
            {
                files = pio.readPlaylist(file);
            }
            catch (IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
            if (files != null && files.size() > 0)
            {
                File tracks[] = new File[files.size()];
                int di = 0;
                for (Iterator it = files.iterator(); it.hasNext();)
                {
                    String s = (String)it.next();
                    tracks[di] = new File(s);
                    di++;
                }

                archivePanel.importFilesAtPosition(group, tracks, -1, copyFiles);
                return;
            }
        }
    }

    private void addFile(File file)
    {
        Playlist3 group = archivePanel.getGroupTree().getSelectedGroup();
        addFiles(file, group);
    }

    private void selectRowUnlessLocked(int row, int column, boolean toggle, boolean extend)
    {
        if (row < getRowCount())
        {
            if (isRowSelected(row) || selectionLocked)
            {
                return;
            }
            super.changeSelection(row, column, toggle, extend);
        }
    }

    /**
     * The model's list itself, in model order and including rows a filter hides; getAllTracks
     * gives the visible rows instead.
     */
    public final ArrayList getTrackList()
    {
        return ((PlaylistTableModel2)getModel()).getTracks();
    }

    /**
     * The first selected track in view order, or null when nothing is selected.
     */
    public final Track3 getFirstSelectedTrack()
    {
        Track3 ft = null;
        ArrayList tracks;
        if ((tracks = configure()) != null && tracks.size() > 0)
        {
            ft = (Track3)tracks.get(0);
        }
        return ft;
    }

    public final ArrayList getAllTracks()
    {
        // The loop runs over the view's rows and converts each to its model row, so rows hidden
        // by a filter are left out.
        ArrayList list = new ArrayList(getTrackList().size());
        for (int i = 0; i < getRowCount(); i++)
        {
            int m = convertRowIndexToModel(i);
            list.add(((PlaylistTableModel2)getModel()).getTrackAt(m));
        }

        return list;
    }

    private ArrayList getSelectedTrackIds()
    {
        int rows[] = getSelectedRows();
        ArrayList tracks = new ArrayList(rows.length);
        int rowArray[] = rows;
        int count = rowArray.length;
        for (int index = 0; index < count; index++)
        {
            int row = rowArray[index];
            int modelRow = convertRowIndexToModel(row);
            Track3 track = ((PlaylistTableModel2)getModel()).getTrackAt(modelRow);
            Track ft = Track.wrap(track);
            tracks.add(ft);
        }

        return tracks;
    }

    private ActionMap getTableActionMap()
    {
        return getActionMap();
    }

    public final PlaylistTableModel2 getTrackTableModel()
    {
        return (PlaylistTableModel2)getModel();
    }

    private void enqueueSelectedTracks(int i)
    {
        Deck player = null;
        switch (i)
        {
        case 1:
            player = MainWindow2.getInstance().getDeckManager().getPlayer1();
            break;

        case 2:
            player = MainWindow2.getInstance().getDeckManager().getPlayer2();
            break;
        }
        Track3 tracks[] = getRows();
        Track3 aTracks[] = tracks;
        Track3 selected[] = aTracks;
        int count = selected.length;
        for (int index = 0; index < count; index++)
        {
            Track3 track = selected[index];
            if (player != null)
            {
                player.loadTrack(track, new Runnable[0]);
                player.getPlaylistView().getQueue().enqueue(track);
            }
        }

    }

    private SwingWorker loadIntoPlayer(Deck player, Track track, boolean resetPlayer, Runnable... todos)
    {
        SwingWorker worker = player.createLoadWorker(track, resetPlayer, todos);
        if (worker == null)
        {
            return null;
        }
        if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick())
        {
            ClickOnSuccessWorker startWorker = new ClickOnSuccessWorker(this, worker, player);
            startWorker.execute();
        }
        return worker;
    }

    public final void selectFirstRow()
    {
        selectRow(0);
    }

    /**
     * The preview action's key (index 1) was changed in the key mapping: stores the key now bound
     * to it (see updatePreviewKeyStroke).
     */
    public final void update()
    {
        updatePreviewKeyStroke();
    }

    /**
     * Stores the key now bound to the preview action, which is null if no key in the map,
     * including its parent maps, is bound to it.
     */
    public final void updatePreviewKeyStroke()
    {
        SystemPreferences prefs = SystemPreferences.getInstance();
        InputMap input = getInputMap(1);
        KeyStroke ks = findKeyStroke(input, "previewTrack");
        prefs.fa_setPreviewPlayerKeyStroke(ks);
    }

    /**
     * A linear scan over allKeys that returns the first key whose action name equals actionName,
     * or null when none does or the map is null.
     */
    private static KeyStroke findKeyStroke(InputMap input, String actionName)
    {
        if (input != null)
        {
            KeyStroke keys[] = input.allKeys();
            KeyStroke keyArray[] = keys;
            int count = keyArray.length;
            for (int index = 0; index < count; index++)
            {
                KeyStroke key = keyArray[index];
                String actionName2 = (String)input.get(key);
                if (actionName2.equals(actionName))
                {
                    return key;
                }
            }

        }
        return null;
    }

    /**
     * The selected tracks are removed from every group in the archive; if a row is still selected
     * afterwards, the view is refreshed and RowSelectRunnable selects that same view row index
     * again. With no selection nothing changes.
     */
    public final void queueSelected()
    {
        Track3[] selectedTracks = getRows();
        if (selectedTracks == null || selectedTracks.length == 0)
        {
            return;
        }
        FileArchive.getInstance().removeFilesFromAllGroups(selectedTracks);
        int r = getSelectedRow();
        if (r < 0)
        {
            return;
        } else
        {
            RowSelectRunnable select = new RowSelectRunnable(this, r);
            archivePanel.refreshView(new Runnable[] {
                select
            });
            return;
        }
    }

    public static void reset()
    {
    }

    /** Same as {@link #reset()}. */
    public static void resetRecords()
    {
        reset();
    }

    private void setRendererMode(int mode)
    {
        TableValueRenderer trackRenderer = getTrackRenderer();
        trackRenderer.column = mode;
        repaint();
    }

    /**
     * The Object renderer installed in setupRenderersAndEditors; the cast holds only as long as
     * that default renderer is a TableValueRenderer.
     */
    public final TableValueRenderer getTrackRenderer()
    {
        return (TableValueRenderer)getDefaultRenderer(Object.class);
    }

    private void loadTracks(Playlist3 group)
    {
        loadTracks(group, false, false, -1, -1, new Runnable[0]);
    }

    private void loadTracks(Playlist3 group, boolean startPlayback, boolean expand, Runnable... todos)
    {
        // startPlayback and expand are not forwarded; this always loads without autoplay and with
        // position and range -1.
        loadTracks(group, false, false, -1, -1, todos);
    }

    /**
     * The order keeps stale rows from showing: the model is emptied and the selection cleared
     * first, then an unfinished earlier worker is cancelled with interruption, and only then is
     * the new worker started and stored. position and range are handed to the worker unchanged.
     */
    public final void loadTracks(Playlist3 group, boolean playFirst, boolean autoMix, int position, int range, Runnable... todos)
    {
        ((PlaylistTableModel2)getModel()).clearRows();
        clearSelection();
        if (loadingWorker != null && !loadingWorker.isDone())
        {
            loadingWorker.cancel(true);
        }
        TrackLoadWorker loadWorker = new TrackLoadWorker(this, group, position, range, autoMix, playFirst, todos);
        loadWorker.execute();
        loadingWorker = loadWorker;
        FileArchiveTree.setCurrentItem(group);
        repaint();
    }

    /**
     * Model column 2 is shown and the column control's actions are enabled; hideOptionalColumn
     * does the reverse, so those actions are available only while the column is visible.
     */
    private void showOptionalColumn()
    {
        TableColumnExt optionalColumn = getColumnByModelIndex(2);
        if (optionalColumn != null && !optionalColumn.isVisible())
        {
            optionalColumn.setVisible(true);
        }
        if (getColumnControl() instanceof VisibilityControlButton)
        {
            ((VisibilityControlButton)getColumnControl()).setActionsEnabled(true);
        }
    }

    private void hideOptionalColumn()
    {
        TableColumnExt optionalColumn = getColumnByModelIndex(2);
        if (optionalColumn != null && optionalColumn.isVisible())
        {
            optionalColumn.setVisible(false);
        }
        if (getColumnControl() instanceof VisibilityControlButton)
        {
            ((VisibilityControlButton)getColumnControl()).setActionsEnabled(false);
        }
    }

    public final void refreshTable()
    {
        System.out.println("lieber nicht generell aufrufen! => CHECK CODE");
        ((PlaylistTableModel2)getModel()).fireTableDataChanged();
    }

    public final void refreshView()
    {
        repaint();
    }

    /** Same as {@link #refreshView()}: the rows are drawn again (after a popup menu action). */
    public final void refresh()
    {
        refreshView();
    }

    @Override
    public final Insets getAutoscrollInsets()
    {
        return autoscrollInsets;
    }

    /**
     * Scrolls only while the cursor is inside the visible area but outside the inner area shrunk
     * by the insets, by exactly how far it lies outside. With a visible rect of (0,0,400,300) and
     * 20-pixel insets the inner area is (20,20,360,260); a cursor at (10,150) gives x offset
     * min(0,-10)+max(0,-370) = -10 and y offset 0, so the view moves 10 pixels left.
     */
    @Override
    public final void autoscroll(Point cursorLocn)
    {
        Rectangle r = getVisibleRect();
        if (!r.contains(cursorLocn))
        {
            return;
        }
        Insets insets = getAutoscrollInsets();
        Rectangle ar = new Rectangle(r.x + insets.left, r.y + insets.top, r.width - (insets.left + insets.right), r.height - (insets.top + insets.bottom));
        if (!ar.contains(cursorLocn))
        {
            r.x += Math.min(0, cursorLocn.x - ar.x) + Math.max(0, cursorLocn.x - (ar.x + ar.width));
            r.y += Math.min(0, cursorLocn.y - ar.y) + Math.max(0, cursorLocn.y - (ar.y + ar.height));
            scrollRectToVisible(r);
        }
    }

    @Override
    public final AbstractTableModel getTrackModel()
    {
        return (PlaylistTableModel2)getModel();
    }


    // ----- the names the file archive panel calls the members above by -----

    /** Same as {@link #getTrackList()}. */
    public final ArrayList getTracks()
    {
        return getTrackList();
    }

    /** Same as {@link #getRows()}: the selected tracks, in view order. */
    public final Track3[] getSelectedTracks()
    {
        return getRows();
    }

    /** Same as {@link #getAllTracks()}: every track the view shows, in view order. */
    public final ArrayList getTableContent()
    {
        return getAllTracks();
    }

    /** Adds the track to the table's model (the play history listener, for a played track). */
    public final void addTrack(Track3 track)
    {
        ((PlaylistTableModel2)getModel()).addTrack(track);
    }

    /** Same as {@link #getTrackList()}: the tracks the summary line counts (SearchPanel2). */
    public final ArrayList getSummaryData()
    {
        return getTrackList();
    }

    /** Same as {@link #getTrackList()}: the tracks the table holds (model order). */
    public final ArrayList getTableFiles()
    {
        return getTrackList();
    }

    /** Same as {@link #reloadView()}. */
    public final void reload()
    {
        reloadView();
    }

    /** Same as {@link #addFiles(File, Playlist3, boolean)}. */
    public final void importFile(File file, Playlist3 group, boolean copyFiles)
    {
        addFiles(file, group, copyFiles);
    }

    /** Same as {@link #loadTracks(Playlist3, boolean, boolean, int, int, Runnable...)}. */
    public final void loadGroup(Playlist3 group, boolean playFirst, boolean autoMix, int row, int column, Runnable... todos)
    {
        loadTracks(group, playFirst, autoMix, row, column, todos);
    }

    /** Same as {@link #selectDefaultRow()}. */
    public final void ensureSelection()
    {
        selectDefaultRow();
    }

    /** Same as {@link #selectFirstRow()}. */
    public final void selectFirstTrack()
    {
        selectFirstRow();
    }

    /** Same as {@link #selectRow(int)}. */
    public final void selectRowAt(int row)
    {
        selectRow(row);
    }

    /** Same as {@link #setModelRow(Track3)}: shows the stored data of the track again. */
    public final void refreshRow(Track3 track)
    {
        setModelRow(track);
    }

    /** Same as {@link #setModelRow(Track3)}. */
    public final void refreshItem(Track3 track)
    {
        setModelRow(track);
    }

    /** Same as {@link #setModelRow(Track3)}. */
    public final void refreshTrack(Track3 track)
    {
        setModelRow(track);
    }

    /** Same as {@link #setModelRow(Track3)}. */
    public final void updateTrack(Track track)
    {
        setModelRow(track);
    }

    /** Same as {@link #refreshTable()}. */
    public final void refreshRows()
    {
        refreshTable();
    }

    /** Reads the rows again, so the current sort order is applied to them. */
    public final void sortRows()
    {
        reloadView();
    }

    /** A double-click on a row: runs the double-click action the preferences choose. */
    static void openSelectedTrack(TrackTable table)
    {
        table.handleDoubleClickAction();
    }

    /** Same as {@link #setSelectionLocked(boolean)} (the tree-mode knob's table branch, below centre). */
    public final void setInteractive(boolean cycle) {
        // cycle is handed to moveSelectionDown unchanged; setBusy hands it to moveSelectionUp the
        // same way.
        moveSelectionDown(cycle);
    }

    /** Same as {@link #setSelectionLockedAlt(boolean)} (the tree-mode knob's table branch, at or above centre). */
    public final void setBusy(boolean cycle) {
        moveSelectionUp(cycle);
    }

    /** Leaves no row selected (after the selected files were deleted and the old row is gone). */
    public final void resetSelection() {
        clearSelection();
    }

    /** Keeps the selection across reloads of the model (on unless the archive panel turns it off). */
    private TableSelectionKeeper selectionKeeper;

    /**
     * Created on the first call and the same instance returned on every later one.
     */
    public final TableSelectionKeeper getSelectionKeeper()
    {
        if (selectionKeeper == null)
        {
            selectionKeeper = new TableSelectionKeeper(this);
        }
        return selectionKeeper;
    }

    /** The model that loads the rows of the shown group and caches the rows of each group. */
    public final PlaylistTableModel2 getDataSource()
    {
        return (PlaylistTableModel2) getModel();
    }

    /** Same as {@link #getDataSource()}: the model's row cache is filled page by page (PrecalcWorker). */
    public final PlaylistTableModel2 getPrecalculator()
    {
        return getDataSource();
    }

    /** The model's rows changed (files deleted): the table reads them again. */
    public final void reloadRows()
    {
        ((PlaylistTableModel2)getModel()).fireTableDataChanged();
    }

    /** Stores the point a drag would drop at (null clears it) and draws the table again. */
    public final void setDropMarker(Point p)
    {
        // Repaints so the new marker, or its removal when p is null, appears at once.
        dropMarker = p;
        repaint();
    }

    /** History groups show the optional column 2 (the play data) with the column actions. */
    public final void setMetaDataTableHeaderColumns()
    {
        showOptionalColumn();
    }

    /** Every other group hides the optional column 2. */
    public final void setDefaultTableHeaderColumns()
    {
        hideOptionalColumn();
    }

    /** The load worker ends: the table is laid out and drawn again with the new rows. */
    public final void setLoading(boolean loading)
    {
        // Only the end of a load has an effect; a true value changes nothing.
        if (!loading)
        {
            revalidate();
            repaint();
        }
    }
}
