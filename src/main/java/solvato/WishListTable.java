/*
 * Shows the entries of a Playlist2 in a table over a PlaylistTableModel built in the constructor,
 * with renderers, editors, widths and hidden columns chosen by model column index and six keys
 * bound to actions. Reads go from a view row through convertRowIndexToModel to getEntryAt, which
 * asks the model; the selection helpers, the deck loading in playTrack and the replay gain and BPM
 * workers all start from that path. insertEntry, addTracks and insertEntries first drop any entry
 * whose file containsFile finds already listed, while removals go to playListData, after which the
 * model is told its data changed and a nearby row is reselected. Hidden columns are stored as byte
 * model indexes in SystemPreferences by saveHiddenColumns and hidden again by restoreColumns
 * during construction.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

public final class WishListTable extends ResultHandler  implements Observer, PreferenceChangeListener, TableModelListener {
   
       Logger log;
       /**
        * Text resolver set from ConfigProvider in the constructor; confirmDeleteFiles reads its
        * dialog title and message from it.
        */
       ConfigResolver resources;
       AppRegistry playerRegistry;
       /**
        * The list the table stands for: insertFile, moveEntry, canPlayAt and the removal methods
        * write to or ask this object directly, while the table model was built over it in the
        * constructor.
        */
       Playlist2 playListData;
       private JTableHeader tableHeader;
       /**
        * The model created in the constructor; most methods reach it by casting getModel()
        * instead, which yields this same object as long as no other model is set.
        */
       private PlaylistTableModel tableModel;
       private TableMouseReleaseListener mouseHandler;
       FileUtil fileUtil;
       private boolean sorted;
       private boolean filtered;
       private DragGestureRecognizer dragRecognizer;
       private BaseCellRenderer cellRenderer;
       /**
        * Panel handed out by getFileActions.
        */
       private PlaylistPanel4 owner;
       /**
        * Column for model index 12; stays null when the model has no such column, and
        * getRatingRenderer reads its renderer.
        */
       private TableColumnExt ratingColumn;
       private PlayStopCellRenderer columnRenderer;
       private TrackRowHighlighter highlighter;
       private ResourceManager resourceRegistry;
       /**
        * Column for model index 18, edited through a combo box of MeterEnum values; null when the
        * model has no such column.
        */
       private TableColumnExt meterColumn;


   /**
    * Builds the model over the given playlist, configures columns and header, registers listeners,
    * restores the saved hidden columns, binds keys and finally turns sorting off.
    */
   public WishListTable(PlaylistPanel4 ot, AppRegistry s, Playlist2 t) {
        this.owner = ot;
        this.playerRegistry = s;
        this.playListData = t;
        log = Logger.getLogger(this.getClass().getName());
        resources = ConfigProvider.getResolver();
        ResourceManager.getInstance();
        this.setName("wishlisttable4");
        
        tableModel = new PlaylistTableModel(playerRegistry, playListData, this);
        // Columns are created from the model here, so every getColumnForModelIndex lookup below
        // must come after this call; a lookup for an index the model does not supply returns null,
        // which the null checks allow for.
        setModel(tableModel);

             setFocusable(true);
             setFocusCycleRoot(true);
             cellRenderer = new BaseCellRenderer(this);
             setColumnControlVisible(true);
             setFillsViewportHeight(true);
             // One BaseCellRenderer instance serves Object, Integer and Long columns; the
             // column-specific renderers set below replace it for their own columns.
             setDefaultRenderer(Object.class, cellRenderer);
             setDefaultRenderer(Integer.class, cellRenderer);
             setDefaultRenderer(Long.class, cellRenderer);
             highlighter = new TrackRowHighlighter(this);
             setHighlighters(new Highlighter[]{highlighter});
             // Model column 12 gets star rating rendering and editing.
             ratingColumn = getColumnForModelIndex(12);
             if (ratingColumn != null) {
               ratingColumn.setCellRenderer(new StarRatingCellRenderer());
               ratingColumn.setCellEditor(new StarRatingCellEditor());
            }      

             meterColumn = getColumnForModelIndex(18);
             if (meterColumn != null) {
               // The combo box lists every MeterEnum constant in the order values() returns them.
               DeviceComboBox jcb = new DeviceComboBox(MeterEnum.values());
               meterColumn.setCellEditor(new DefaultCellEditor(jcb));
            }
                columnRenderer = new PlayStopCellRenderer(this);
                TableColumnExt trackNumColumn;
                if ((trackNumColumn = this.getColumnForModelIndex(2)) != null) {
                   // The play/stop renderer goes on model column 2, and the media type renderer on
                   // model column 17.
                   trackNumColumn.setCellRenderer(this.columnRenderer);
                }
                MediaTypeCellRenderer mediaTypeRenderer = new MediaTypeCellRenderer();
                TableColumnExt mediaTypeColumn;
                if ((mediaTypeColumn = getColumnForModelIndex(17)) != null) {
                  mediaTypeColumn.setCellRenderer(mediaTypeRenderer);
                }
                // 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, which lets the selection
                // helpers below see any set of rows, not only one range.
                this.setSelectionMode(2);
                this.initTable();
                this.tableHeader = this.getTableHeader();
                this.tableHeader.setReorderingAllowed(true);
                // Header clicks go to a ColumnSortListener, and the header gets a
                // ColumnAlignmentHeaderRenderer bound to this table.
                this.tableHeader.addMouseListener(new ColumnSortListener(this));
                this.tableHeader.getDefaultRenderer();
                this.tableHeader.setDefaultRenderer(new ColumnAlignmentHeaderRenderer(this));
                this.setComponentPopupMenu(WishlistPopupMenu.create(this));

        mouseHandler = new TableMouseReleaseListener(this);
        addMouseListener(mouseHandler);
        // The table registers itself as a preference listener; preferenceChange hands every event
        // on to the superclass.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        // The model listener is added before super.initListeners, the same order attachListeners
        // uses.
        tableModel.addTableModelListener(new PlayListTableModelListener(this));
        super.initListeners();
        // restoreLayout hides the saved hidden columns first; the default list is handed to
        // ColumnVisibility after it.
        restoreLayout();
        
        bindKeyActions();
        
        ColumnVisibility.getInstance().applyHiddenColumns(this, SystemPreferences.getInstance().getDefaultWishListTableHiddenColumns());
        this.setSortable(false);
        setSortOrder(0, SortOrder.ASCENDING);
        updateUI();
    }

   /**
    * Repeats the constructor's column setup step for step; each call makes new renderer,
    * highlighter and popup menu instances and adds one more ColumnSortListener to the header
    * without removing the one added before.
    */
   protected void setupColumns()
   {
             setFocusable(true);
             setFocusCycleRoot(true);
             cellRenderer = new BaseCellRenderer(this);
             setColumnControlVisible(true);
             setFillsViewportHeight(true);
             setDefaultRenderer(Object.class, cellRenderer);
             setDefaultRenderer(Integer.class, cellRenderer);
             setDefaultRenderer(Long.class, cellRenderer);
             highlighter = new TrackRowHighlighter(this);
             setHighlighters(new Highlighter[]{highlighter});
             ratingColumn = getColumnForModelIndex(12);
             if (ratingColumn != null) {
               ratingColumn.setCellRenderer(new StarRatingCellRenderer());
               ratingColumn.setCellEditor(new StarRatingCellEditor());
            }

             meterColumn = getColumnForModelIndex(18);
             if (meterColumn != null) {
               DeviceComboBox jcb = new DeviceComboBox(MeterEnum.values());
               meterColumn.setCellEditor(new DefaultCellEditor(jcb));
            }
                columnRenderer = new PlayStopCellRenderer(this);
                TableColumnExt trackNumColumn;
                if ((trackNumColumn = this.getColumnForModelIndex(2)) != null) {
                   trackNumColumn.setCellRenderer(this.columnRenderer);
                }
                MediaTypeCellRenderer mediaTypeRenderer = new MediaTypeCellRenderer();
                TableColumnExt mediaTypeColumn;
                if ((mediaTypeColumn = getColumnForModelIndex(17)) != null) {
                  mediaTypeColumn.setCellRenderer(mediaTypeRenderer);
                }
                this.setSelectionMode(2);
                this.initTable();
                this.tableHeader = this.getTableHeader();
                this.tableHeader.setReorderingAllowed(true);
                this.tableHeader.addMouseListener(new ColumnSortListener(this));
                this.tableHeader.getDefaultRenderer();
                this.tableHeader.setDefaultRenderer(new ColumnAlignmentHeaderRenderer(this));
                this.setComponentPopupMenu(WishlistPopupMenu.create(this));
   }

    @java.lang.Override
    public final void onItemChanged(Track p0) {
    }

    /**
     * Returns 0 for every track; getInsertIndex forwards here.
     */
    @java.lang.Override
    public final int rowOf(Track p0) {
        return 0;
    }

    /**
     * Makes the same listener registrations as the constructor; a call replaces the mouseHandler
     * field while the previous handler stays attached to the table.
     */
    private void attachListeners()
    {
        mouseHandler = new TableMouseReleaseListener(this);
        addMouseListener(mouseHandler);
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        tableModel.addTableModelListener(new PlayListTableModelListener(this));
        super.initListeners();
    }
    
    /**
     * Collects the selected tracks in view order, turning each view row into its model row first
     * so the track matches the row shown; getRows returns this array. Example: with view rows 0
     * and 2 selected over a five-row model shown in reverse, the tracks of model rows 4 and 2 come
     * back.
     */
    @java.lang.Override
    public final Track[] updateStripeColors() {
        Track[] result;
        int[] selectedRows;
        result = new Track[(selectedRows = this.getSelectedRows()).length];
        int entry;
        entry = 0;
        for (int row : selectedRows) {
            result[entry++] = this.getEntryAt(this.convertRowIndexToModel(row));
        }
        return result;
    }

    @java.lang.Override
    public final int getSelectedCount() {
       return 4;
    }

     /**
      * Binds six keys in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they act while the table
      * or a component inside it, such as an open cell editor, has focus; each action name is also
      * its key in the action map.
      */
     private void bindKeyActions(){
         
           InputMap inputMap = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

          Action actionA = new EnableAction(this, "loadTrack");
          getActionMap().put("loadTrack", actionA);	
          inputMap.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");
                    
          Action actionB = new DisableAction(this, "removeTrack");
          getActionMap().put("removeTrack", actionB);	
          inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");

          Action actionC = new RefreshAction2(this, "deleteFile");
          getActionMap().put("deleteFile", actionC);	
          // Plain Delete runs removeTrack, while Delete with modifier 128, which is
          // InputEvent.CTRL_DOWN_MASK, runs deleteFile.
          inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 128), "deleteFile");
          
          Action actionD = new FocusPreviousAction3(this, "tabFocusBackward");
          getActionMap().put("tabFocusBackward", actionD);	
          // Tab and Shift+Tab are mapped here so they reach the two focus actions instead of the
          // table's own Tab handling.
          inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "tabFocusBackward");

          Action actionE = new FocusNextAction3(this, "tabFocusForward");
          getActionMap().put("tabFocusForward", actionE);	
          inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");

          Action actionF = new PlayFileAction(this, "playPreviewPlayer");
          getActionMap().put("playPreviewPlayer", actionF);	
          inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "playPreviewPlayer");

       }

    /**
     * Lets the registry pick a deck for the lead selected track and, when it picks one, loads the
     * selection into that deck with playAtStart true; loadSelectedTrack forwards here.
     */
    @java.lang.Override
    public final void refreshSelection(boolean resetPlayState) {
         Deck p2;
        if ((p2 = playerRegistry.chooseLoadPlayer(configure())) != null)
                      playTrack(p2.getIndex(), true);
    }

    /**
     * Returns the track of the lead selected row; getEntryAt turns a negative model index into
     * null.
     */
    @java.lang.Override
    public final Track configure() {
       return getEntryAt(convertRowIndexToModel(getSelectedRow()));
    }

    /**
     * Get the file with the specified model row index.
     */
    @java.lang.Override
    public final Track getEntryAt(int row) {
      // Only negative indexes are caught here; an index at or past the row count goes to the model
      // as it is.
      if (row >= 0) {
          return ((PlaylistTableModel)(getModel())).getTrackAt(row);
        } else {
            return null;
        }
    }

    /**
     * Loads the first selected track into the deck with the given index and hands the whole
     * selection to an AddFilesToPlayListRunnable that loadTrack receives as its callback.
     */
    public final void playTrack(int deckIndex, boolean playAtStart) {
        Deck deck;
        Track track;
        deck = DeckController.getInstance().getDecks().getDeck(deckIndex);
        int[] rowIndexes;
        Track entry;
        Iterator iterator;
        track = null;
        int index;
        // Entries of the selected rows in view order; the list also goes to the runnable.
        ArrayList selection = this.getSelectedRowsList();
        
        index = 0;
            iterator = selection.iterator();

         // Only the first element is kept, so track stays null when nothing is selected.
         while(iterator.hasNext()) {
                    entry = (Track)iterator.next();
                    if (index == 0) {
                      track = entry;
                    }
                    ++index;
            }
        rowIndexes = new int[]{-1};
        // In waitlist mode the position of the deck's loaded track is looked up in the waitlist
        // panel's list, otherwise in the list behind the deck's playlist view; either way it is
        // read before loadTrack is called.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
              rowIndexes[0] = Application2.getInstance().waitlistPanel.getPlaylistPanel().getSettings().indexOf(deck.getLoadedTrack());
        } else {
              rowIndexes[0] = deck.getPlaylistView().getPlaylist().indexOf(deck.getLoadedTrack());
        }
    
         AddFilesToPlayListRunnable addRunnable = new AddFilesToPlayListRunnable(this, track, deck, rowIndexes, selection);
         Runnable[] callbacks = new Runnable[]{addRunnable};
         SwingWorker worker;
         // The ButtonClickWorker starts only when loadTrack returned a worker and the
         // start-on-double-click preference is on, the same rule startTrack keeps.
         if ((worker = deck.loadTrack(track, playAtStart, callbacks)) != null && SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick()) {
                (new ButtonClickWorker(this, worker, deck)).execute();
            }
    }

     /**
      * Returns a list of all entries for the currently selected rows.
      */
     @java.lang.Override
     public final ArrayList getSelectedRowsList() {
        ArrayList rowContent;
          int[] viewRows;
          viewRows = this.getSelectedRows();
          rowContent = new ArrayList(viewRows.length);
          for (int row : viewRows) {
               // Each view row is turned into its model row first, so with a sorted or filtered
               // view the entry matches the row the user sees.
               rowContent.add(this.getEntryAt(this.convertRowIndexToModel(row)));
             }  
        return rowContent;
     }
    
      /** Loads the entry into the deck and starts the deck if that is configured for double clicks. */
      private SwingWorker startTrack(Deck player, Track track, boolean playAtStart, Runnable... callbacks) {
         SwingWorker worker;
        
            // A null worker means the deck started no load, so no click worker is started and null
            // goes back to the caller.
            if ((worker = player.loadTrack(track, playAtStart, callbacks)) == null) {
                return null;
            }

            if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick()) {
                  (new ButtonClickWorker(this, worker, player)).execute();
            }

            return worker;
         }

    /**
     * Removes the selected entries from the list through removeEntries; addPlayerTracks forwards
     * here.
     */
    @java.lang.Override
    public final void playSelected(boolean playSelected) {
        removeEntries(getSelectedRowsList(), false);
    }
    
     /**
      * Creates a DeleteFilesWorker2 for this table and starts a ProgressMessageDialog over it,
      * with title and message looked up under the task_deleting_file_from_harddisk dialog keys.
      */
     @java.lang.Override
     public final void confirmDeleteFiles() {
        DeleteFilesWorker2 ob;
        String message;
        String title;

        ob = new DeleteFilesWorker2(this);
        title = resources.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
        message = resources.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");

        ProgressMessageDialog mx;
        mx = new ProgressMessageDialog(ob, title, message);
        mx.start();
    }

    /**
     * Model index of the given entry.
     */
    @java.lang.Override
    public final int rowOfTrack(Track song) {
        return ((PlaylistTableModel)getModel()).indexOfTrack(song);
    }

    @java.lang.Override
    public final TableMouseReleaseListener getMouseHandler() {
         return mouseHandler;
    }

    private PlaylistPanel2 getPlayerSource() {
    return null;
    }

    @java.lang.Override
    public final BaseCellRenderer getCellRenderer() {
         return cellRenderer;
    }

    /** The wishlist panel, whose file actions (add folder, CD, save, shuffle) the context menu calls. */
    public final PlaylistPanel4 getFileActions() {
         return owner;
    }

    @java.lang.Override
    public final boolean hasSelection() {
         return false;
    }

    @java.lang.Override
    public final void onFocusChanged(boolean b) {
    }

    /**
     * Reacts only to PlaylistStorage observables by calling updateView; Playlist2 is such a type,
     * as getPlaylist shows, so notifications from playListData pass the check.
     */
    @java.lang.Override
    public final void update(Observable os, Object o) {
        if(os instanceof PlaylistStorage) {
              log.finer("PlayList has changed! Update view.");
               updateView();
         }
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {
       super.preferenceChange(evt);
    }

    /**
     * Add a file to this view.
     */
    @java.lang.Override
    public final void setModelRow(Track3 data) {
   ((PlaylistTableModel)getModel()).addTrack(data);
    }

    @java.lang.Override
    public final int indexOfItem(Track3 item) {
       return 0;
    }

    /**
     * Removes every entry getEntries returns, through removeEntries; removeAllTracks forwards
     * here.
     */
    @java.lang.Override
    public final void refreshPlaylist(boolean useSelection) {
      removeEntries(getEntries(), false);
    }

    /**
     * Wraps the file as a new entry, gives it the playlist's next sequence value and adds it to
     * playListData itself rather than to the model, with no containsFile check.
     */
    @java.lang.Override
    public final void insertFile(Track3 file) {
        Track ej;
        ej = createEntry(file);
        ej.setSequence(playListData.getNextSequence());
        playListData.addEntry(ej);
    }

    private Track createEntry(Track3 file) {
           Track ej;
             ej=Track.fromFile(file);
             // Every entry built here gets number 4.
             ej.setNumber(4);
             return ej;
            }

    /**
     * Inserts at the given model index only when no listed entry has the same file; a duplicate is
     * dropped without notice.
     */
    @java.lang.Override
    public final void insertEntry(Track tb, int index) {
         if(!this.containsFile(tb)) {
                ((PlaylistTableModel)getModel()).insertTrack(tb, index);
          }
    }

    @java.lang.Override
    public final ArrayList getEntriesForRow(int row) {
        return null;
    }
    
    /**
     * Scans the model's tracks in order and compares files with equals, so the cost grows with the
     * list length: checking 3 items against 200 rows makes up to 600 comparisons.
     */
    private boolean containsFile(Track3 file) {
        ArrayList tracks;
        tracks = ((ResultHandler) this).getTableModel().getTracks();
        Iterator iterator;
        iterator = tracks.iterator();
        while (iterator.hasNext()) {
            Track3 track;
            track = (Track3) iterator.next();
                // equals is called on the listed track's file, so every listed track must have a
                // non-null file.
                if (track.getFile().equals(file.getFile())) {
                    return true;
                }
        }
        
        return false;
    }

   private static void reportUnusedCall()
   {
       System.out.println("not used  !!!!!");
   }

   private static void reportUnusedAction() {
      System.out.println("not used  !!!!!");
   }

   private static void reportUnusedOperation() {
      System.out.println("not used !!!!!!");
   }

    /**
     * Builds a fresh entry from the file only to run the file comparison and to hand it to the
     * model's removeTrack; nothing changes when the file is not listed.
     */
    @java.lang.Override
    public final void removeFile(Track3 file) {
         Track entry = createEntry(file);
         if(this.containsFile(entry)) {
                ((PlaylistTableModel)getModel()).removeTrack(entry);
          }
    }

    @java.lang.Override
    public final void addTracks(ArrayList tracks) {
        // The caller's list is filtered in place before the superclass adds what is left.
        removeDuplicates(tracks);
        super.addTracks(tracks);
    }

    @java.lang.Override
    public final void removeEntry(Track entry) {
         if(this.containsFile(entry)) {
                ((PlaylistTableModel)getModel()).removeTrack(entry);
          }
    }

    private static void reportUnusedMethod() {
      System.out.println("not used  !!!!!");
   }

    /**
     * Like addTracks, filters the caller's list in place, then inserts the rest at the given model
     * index.
     */
    @java.lang.Override
     public final void insertEntries(ArrayList items, int index) {
        removeDuplicates(items);
        ((PlaylistTableModel)getModel()).insertRows(items, index);
     }

    /** Drops every item that is already in the list. */
    private void removeDuplicates(ArrayList items)
    {
                    Iterator iterator;
                     iterator = items.iterator();

                    while(iterator.hasNext()) {
                        // Removal goes through the iterator, which lets the list shrink during the
                        // walk without a ConcurrentModificationException. Items are only checked
                        // against the table, so two equal items in the same batch are both kept.
                        if (containsFile((Track3)iterator.next())) {
                          iterator.remove();
                        }
                   }
    }

    /**
     * Starts a ReplayGainWorker on the selected tracks; getSelectedTracks always returns a list,
     * so an empty selection still starts a worker, unlike enqueueSelected.
     */
    @java.lang.Override
    public final void startPlayback() {  
       ArrayList filesList;
       if((filesList = getSelectedTracks()) == null)
                return;
       ReplayGainWorker w;
      w = new ReplayGainWorker(filesList);
               w.execute();
    }

    @java.lang.Override
    public final ArrayList getSelectedTracks() {
         ArrayList rowContent;
           int selectedRows[];
           selectedRows=this.getSelectedRows();
         rowContent = new ArrayList(selectedRows.length);
          
          for (int row : selectedRows) {
               rowContent.add(this.getEntryAt(this.convertRowIndexToModel(row)));
             }  
       return rowContent;
    }

    /**
     * Starts BPM analysis only when at least one row is selected; playSelectedTracks forwards
     * here.
     */
    @java.lang.Override
    public final void enqueueSelected() {
               ArrayList tracks;
               if ((tracks = getSelectedTracks()) != null && tracks.size()> 0) {
              BpmAnalysisWorker w;
               w = new BpmAnalysisWorker(tracks);
               w.execute();
                }
    }

    @java.lang.Override
    public final void focusTable() {
       this.requestFocus();
    }

    /**
     * Clears the list behind the model, then refreshTable redraws the now empty table.
     */
    @java.lang.Override
    public final void clearPlaylist( ) {
           ((PlaylistTableModel)getModel()).getPlaylist().clear();
            refreshTable();
    }

    /**
     * Takes a view index, unlike getEntryAt, which takes a model index; indexes outside 0 to
     * getRowCount()-1 give null.
     */
    @java.lang.Override
    public final Track getTrackAtRow(int displayIndex) {
            if (displayIndex >= 0 && displayIndex < getRowCount()) {
                   int row;
                   row = convertRowIndexToModel(displayIndex);
               return ((PlaylistTableModel)getModel()).getTrackAt(row);
        }
          return null;
      }
    
         /**
          * On an empty model this asks getEntryAt for row -1 and so returns null.
          */
         private Track3 getLastEntry() {
        return  getEntryAt(((PlaylistTableModel)getModel()).getRowCount()-1);
     }

    /**
     * Finds where model row 0 sits in the view, steps one view row further and maps back to the
     * model, wrapping to model row 0 past the end. With view and model in the same order over
     * three rows, the result is row 1; getSelectedTrackOrNext forwards here.
     */
    @java.lang.Override
    public final Track getNextEntry() {
        int nextRowIndex;
        return this.getEntryAt(((nextRowIndex = this.convertRowIndexToModel(this.convertRowIndexToView(0) + 1)) > ((PlaylistTableModel)getModel()).getRowCount() - 1)? 0: nextRowIndex);
    }

    /** Model index of the row after the given one, wrapping around to 0 at the end. */
    private int getNextRowIndex(int absoluteRowIndex) {
       int nextRowIndex;
         return ((nextRowIndex = this.convertRowIndexToModel(this.convertRowIndexToView(absoluteRowIndex) + 1)) > ((PlaylistTableModel)getModel()).getRowCount() - 1)? 0: nextRowIndex;
       }

    @java.lang.Override
    public final int getViewMode() {
          return 0;
    }

    /** Returns the first available entry, starting at the row the table picks after row 0. */
    @java.lang.Override
    public final Track getNextEntryFor(boolean nextTrack, boolean playedFiles) {
          Track currentEntry;
                    int rowIndex;
                     // The start row comes from the superclass's three-argument nextRowIndex with
                     // both flags passed on.
                     rowIndex = nextRowIndex(0, nextTrack, playedFiles);
                     currentEntry = getEntryAt(rowIndex);

                // Walks forward until an available entry or a null from getEntryAt; for an index
                // past the end that depends on what the model's getTrackAt returns.
                do {
                       if (currentEntry == null) {
                            break;
                         }

                       if (currentEntry.isAvailable()) {
                             break;
                          }

                        // The post-increment reads the current row once more before moving on:
                        // with row 2 unavailable and row 3 available, rows 2, 2 and then 3 are
                        // read, and the entry of row 3 is returned.
                        currentEntry = this.getEntryAt(rowIndex++);
                  } while(true);
              
               return currentEntry;
     }

    @java.lang.Override
    public final Track getEntryFor(Deck deck) {
      return null;
    }
    
    /** Returns the entry of model row 1, or of row 0 if there is no second row. */
   private Track getFirstEntry() {
       int nextRowIndex;
       nextRowIndex = 0 + 1;
       return this.getEntryAt(nextRowIndex > ((PlaylistTableModel)getModel()).getRowCount() - 1?0:nextRowIndex);
        }

    public final Playlist2 getPlaylistModel() {
        return playListData;
    }
    
    /** Returns the entry before the first row, which wraps around to the last one. */
    private Track getLastRowEntry() {
       return this.getEntryAt(this.getPreviousRow(0));
    }

    /** Model index of the row before the given one, wrapping around to the last row. */
    @java.lang.Override
    public final int getPreviousRow(int rowIndex) {
       int previousRow;
         // Example with view and model in the same order over four rows: row 2 gives 1, and row 0
         // gives a result below 0, which becomes the last model row, 3.
         return (previousRow = this.convertRowIndexToModel(this.convertRowIndexToView(rowIndex) - 1)) >= 0?previousRow:((PlaylistTableModel)getModel()).getRowCount() - 1;
    }

    /**
     * Uses the two-argument nextRowIndex from row 0 and returns its entry without the availability
     * walk that getNextEntryFor makes; getFollowingTrack forwards here.
     */
    @java.lang.Override
    public final Track getNextEntryFromStart(boolean skipCurrent) {
          Track entry;
             entry = getEntryAt(nextRowIndex(0, skipCurrent));
             return entry;
    }

    @java.lang.Override
    public final Track getEntryForTrack(Deck deck) {
        return null;
    }

    @java.lang.Override
    public final Deck getDeck() {
        return null;
    }
    
    @java.lang.Override
    public final PlaylistTableModel getTableModel() {
        return (PlaylistTableModel) this.getModel();
    }

    /**
     * Reads the renderer of model column 12 that the constructor installed; ratingColumn must not
     * be null here.
     */
    @java.lang.Override
    public final StarRatingCellRenderer getRatingRenderer() {
      return (StarRatingCellRenderer)this.ratingColumn.getCellRenderer();
    }

    /**
     * Returns the track's model index, the same value rowOfTrack gives; indexOfTrack forwards
     * here.
     */
    @java.lang.Override
    public final int countBefore(Track each) {
            return ((PlaylistTableModel)getModel()).indexOfTrack(each);
        }

    /**
     * Returns the field set in the constructor, while the other methods read getModel().
     */
    private PlaylistTableModel getModelInstance() {
    return tableModel;   
     }

    @java.lang.Override
    public final void runOnEntry(Track entry, Runnable... ej) {
    }

    @java.lang.Override
    public final void playEntry(Track track, boolean flag, Runnable... runnables) {
    }

    @java.lang.Override
    public final void onRowSelected(int row) {
    }
    
       private static SwingWorker createWorker() {
             return null;
         }

     @java.lang.Override
     public final SwingWorker playTrackWorker(boolean playAtStart, Deck deck, Track track) {
         return null;
       }

     @java.lang.Override
    public final void moveEntry(int from, int to) {
       playListData.moveEntry(from, to);
    }

     @java.lang.Override
    public final boolean canPlayAt(Track file, int targetIndex) {
        return playListData.canPlayAt(file, targetIndex);
    }

   @java.lang.Override
    public final void onPlayStarted() {
    }

    /**
     * Stops the given view's player panel, then calls notifyChanged on this table's list.
     */
    private void stopEntry(Track entry, PlayListTable view) {
      Playlist2 playList = this.playListData;
           view.getPlayerPanel().stop();
         playList.notifyChanged();
    }

     /**
      * Moves each selected entry to the row nextRowIndex(row, false, true) names, refreshes, then
      * selects those target rows; removeSelectedTracks forwards here.
      */
     @java.lang.Override
     public final void removeSelected() {
           int[] selectedRows;
               int i;
               selectedRows=getSelectedRows();
               
                         // Rows go from the last selected to the first, so an entry lower down is
                         // moved before the one above it; the selected indexes are view rows and
                         // go to moveEntry as they are.
                         for(i = selectedRows.length-1; i >= 0; i--) {
                     int selectedRow = selectedRows[i];
                      int nextRowIndex = nextRowIndex(selectedRow, false, true);
                        playListData.moveEntry(selectedRow, nextRowIndex);
                      }
            refreshTable();

            // The selection is set only after refreshTable, so it targets the rows as redrawn.
            for (i = 0; i < selectedRows.length; i++) {
                this.selectRow(nextRowIndex(selectedRows[i], false, true));
            }
    }
 
 @java.lang.Override
    public final void deleteTracks() {
        System.out.println("not used  !!!!!");
    }

    @java.lang.Override
    public final void selectAll2() {
      System.out.println("not used !!!!!!");
    }

    /**
     * Same move, refresh and reselect steps as removeSelected, but from the first selected row to
     * the last and with the two-argument nextRowIndex; removeSelectedPlayers forwards here.
     */
    @java.lang.Override
    public final void removeSelectedPlaylist() {
        int[] selectedRows;
        int r, adj;
        int i;

        selectedRows = getSelectedRows();
        for (i = 0; i < selectedRows.length; ++i) {
            r = selectedRows[i];
            adj = nextRowIndex(r, false);
            playListData.moveEntry(r, adj);
        }

        refreshTable();

        for (i = 0; i < selectedRows.length; ++i) {
            r = selectedRows[i];
            adj = nextRowIndex(r, false);
            this.selectRow(adj);
        }
    }

  /**
   * Hides each model index saved by saveHiddenColumns; an index with no column is skipped.
   */
  private void restoreColumns() {
    byte[] hiddenColumns;
    hiddenColumns =  SystemPreferences.getInstance().getWishListTableHiddenColumns();
   
    for(byte hiddenColumn : hiddenColumns) {
       TableColumnExt column;
       if ((column = this.getColumnForModelIndex(hiddenColumn)) != null) {
             column.setVisible(false);
       }
       }

    this.setColumnControlVisible(true);
    // Runs after the constructor's setFillsViewportHeight(true), so false is the value the table
    // keeps; packAll then sizes the columns.
    this.setFillsViewportHeight(false);
    packAll();
   }
  
   /**
    * Empties playListData, refreshes this table and repaints the TrackTable that AppContext hands
    * out.
    */
   private void refreshView() {
       playListData.clear();
       this.refreshTable();
       TrackTable iy;
       iy = AppContext.getInstance().getTableModel();
       iy.repaint();
   }

   /**
    * Removes one entry, logs a warning when the list reports it was not there, and refreshes the
    * table either way; dropTrack forwards here.
    */
   @java.lang.Override
   public final void removeEntryFromList(Track hb, boolean b) {
      boolean panel;
      panel = playListData.remove(hb);
      if(!panel) {
             this.log.warning(new StringBuilder("Player ").append(4).append(": Couldn't remove File ").append(hb).append(" from playlist!").toString());
       }
    this.refreshTable();
   }

   private boolean removeAllEntries(final ArrayList files) {
         return playListData.removeAll(files);
     }

   /**
    * Removes each given entry from playListData, tells the model its data changed and moves the
    * selection to where the first entry stood; dropTracks forwards here.
    */
   @java.lang.Override
    public final boolean removeEntries(ArrayList files, boolean removeAll) {
          int index;
          Track each;
          
          index = -1;
         
          // The first entry's model index is read before anything is removed; it stays -1 when the
          // list is empty or that entry is not in the table.
          if (files.size() > 0 && this.rowOfTrack((Track)files.get(0)) >= 0) {
                      index = this.rowOfTrack((Track)files.get(0));
            }
          
               Iterator iterator;
              for(iterator = files.iterator(); iterator.hasNext();) {
                each = (Track)iterator.next();
                    boolean removed;
                    if(!(removed = this.playListData.remove(each))) {
                   this.log.warning(new StringBuilder("Player ").append(4).append(": Couldn't remove File ").append(each).append(" from playlist!").toString());
                  }
              }
                         
          ((PlaylistTableModel) (getModel())).fireTableDataChanged();
            
          // After removal the saved index points at the row that followed the first entry; if it
          // is past the end, selectLast is called instead. Example: five rows, removing rows 3 and
          // 4 leaves three, so index 3 is out of range.
          if (index != -1 && index >= 0) {
             if (index < this.getRowCount()) {
               this.selectRow(index);
            } else {
               this.selectLast();
           }
        }
          // Returns true even when some removals failed; those only reach the log.
          return true;
    }
   
    private void removeFromPlaylist(Track fh)
   {
      boolean removed;
      removed = playListData.remove(fh);
      if (!removed) {
         this.log.warning(new StringBuilder("Player ").append(4).append(": Couldn't remove File ").append(fh).append(" from playlist!").toString());
      }
   }
   
 /**
  * Collects the model indexes of the hidden columns and stores them as bytes under the wish list
  * key that restoreColumns reads back.
  */
 private void saveHiddenColumns() {
       List columns;
       ArrayList <Byte>hiddenIdVals;
       hiddenIdVals = new ArrayList<>();
       TableColumnExt column;
       TableColumn threadColumn1;
       Iterator iterator1;
       int i;
       
       // getColumns(true) includes hidden columns, and only those are kept.
       for (iterator1 = (columns = getColumns(true)).iterator(); iterator1.hasNext();) {
            if (!(column = (TableColumnExt)(threadColumn1 = (TableColumn)iterator1.next())).isVisible()) {
                 // The index is narrowed to a byte, so a model index above 127 would wrap to a
                 // negative value: 200 becomes -56.
                 hiddenIdVals.add(Byte.valueOf(Integer.valueOf(column.getModelIndex()).byteValue()));
              }
           }
         
         int size;
         byte[] hiddenColumns = new byte[size = hiddenIdVals.size()];
         for (i = 0; i < size; i++) {
           hiddenColumns[i] = hiddenIdVals.get(i);
          }
         
         SystemPreferences.getInstance().setWishListTableHiddenColumns(hiddenColumns);
}

  /**
   * Sets three width values each on model columns 0, 5, 6, 12, 9, 11 and 17.
   */
  private void applyColumnWidths()
   {
      TableColumnExt column1, column2, column3, column4, column5, column6, column7;
      
      column1 = this.getColumnForModelIndex(0);
      column2 = this.getColumnForModelIndex(5);
      column3 = this.getColumnForModelIndex(6);
      column4 = this.getColumnForModelIndex(12);
      column5 = this.getColumnForModelIndex(9);
      column6 = this.getColumnForModelIndex(11);
      column7 = this.getColumnForModelIndex(17);
       ColumnWidthHelper.setWidths(column1, 25,55, 25);
       ColumnWidthHelper.setWidths(column2, 40,60,40);
         ColumnWidthHelper.setWidths(column3, 55,80, 55);
         ColumnWidthHelper.setWidths(column4, 68,80,68);
       ColumnWidthHelper.setWidths(column5, 65,180,65);
       ColumnWidthHelper.setWidths(column6, 30,80,50);
       // Only column 17 is checked for null; the other six are passed to ColumnWidthHelper as
       // found.
       if(column7!=null)
             ColumnWidthHelper.setWidths(column7, 22,22, 22);
   }

   @java.lang.Override
   public final void onFocusGained(boolean focusGained) {
     }

   /**
    * An empty table has last index -1, so the method returns before asking for a cell rectangle.
    */
   @Override
    public final void scrollToLastRow() {
         int rowIndex = this.getRowCount() - 1;
         if (rowIndex < 0) {
             return;
         }
     scrollAndSelect(rowIndex, 0);
    }

   private void scrollToRow(int rowIndex) {
     scrollAndSelect(rowIndex, 0);
    }

    /** Scrolls the row into view and makes it the only selected row. */
    private void scrollAndSelect(int rowIndex, int columnIndex) {
        // Scrolls first, then replaces the whole selection with this one row.
        this.scrollRectToVisible(this.getCellRect(rowIndex, 0, true));
        this.clearSelection();
        this.setRowSelectionInterval(rowIndex, rowIndex);
    }        

    /** Writes the elapsed time of each entry into its label, starting the clock where none runs yet. */
        private void updateTimes() {
       long eTime = 0L;
         Iterator iterator;
         iterator = tableModel.getTracks().iterator();

            while(iterator.hasNext()) {
               Track fh = (Track)iterator.next();
               long sTime = fh.duplicate();
               String started;
               // sTime is formatted as minutes, seconds and hundredths, taking it as milliseconds:
               // 65430 gives 01:05:43. Only values from -9 to 9 give 00:00:00, which marks an
               // entry with no clock yet and stamps it with System.nanoTime().
               if ((started = String.format(" %02d:%02d:%02d", sTime / 1000L / 60L, sTime / 1000L % 60L, sTime / 10L % 100L)).equals(" 00:00:00")) {
                   fh.setStartTime(System.nanoTime());
               } else {
                   eTime = System.nanoTime() - sTime;
               }
                       // eTime is declared outside the loop, so an entry that just got its clock
                       // is labelled with the previous entry's eTime, or 0 for the first entry.
                       fh.setLabel(String.format(" %02d:%02d ", eTime / 1000L / 60L / 1000L % 60L / 10L % 100L, eTime / 1000L % 60L / 10L % 100L));
                    }
             } 

    /**
     * Returns null, and getPlayListAccessor casts this result, so it gives null too.
     */
    @java.lang.Override
    public final Customizer getPopupHandler() {
       return null;
    }

     /**
      * The index is a model index and goes to getEntryAt unchanged; getFileAt forwards here.
      */
     @java.lang.Override
     public final Track3 getRow(int p0) {
        return getEntryAt(p0);
    }

    @java.lang.Override
    public final Track3[] getRows() {
         return updateStripeColors();
    }

    @java.lang.Override
     public final AbstractTableModel getTableModelView() {
        return (PlaylistTableModel)this.getModel();
    }

    // ----- the members of AbstractTrackTable this table has under another name -----

    public final void placeNextTrack(Track track) {
        onItemChanged(track);
    }

    public final void updatePlayerTracks() {
        onPlayStarted();
    }

    public final void loadSelectedTrack(boolean newPlayback) {
        refreshSelection(newPlayback);
    }

    /**
     * Under this name the call removes the selected entries, since playSelected does.
     */
    public final void addPlayerTracks(boolean playNext) {
        playSelected(playNext);
    }

    public final void deleteSelectedFiles() {
        confirmDeleteFiles();
    }

    public final BaseCellRenderer getTableCellRenderer() {
        return getCellRenderer();
    }

    public final void onSelectionCleared(boolean active) {
        onFocusChanged(active);
    }

    public final void markInactive(boolean inactive) {
        onFocusGained(inactive);
    }

    public final int indexOfFile(Track3 file) {
        return indexOfItem(file);
    }

    public final void removeAllTracks(boolean playNext) {
        refreshPlaylist(playNext);
    }

    public final void addFile(Track3 file) {
        insertFile(file);
    }

    public final void insertTrack(Track track, int index) {
        insertEntry(track, index);
    }

    /**
     * Starts the replay gain worker through startPlayback.
     */
    public final void addSelectedTracks() {
        startPlayback();
    }

    public final void removeTrack(Track track) {
        removeEntry(track);
    }

    /**
     * Goes to the model's insertFiles directly, without the duplicate filtering that insertEntries
     * applies.
     */
    public final void insertFiles(ArrayList files, int index) {
        ((PlaylistTableModel)getModel()).insertFiles(files, index);
    }

    public final Track getTrack(int modelRow) {
        return getEntryAt(modelRow);
    }

    public final void playSelectedTracks() {
        enqueueSelected();
    }

    public final void clearTrackModel() {
        clearPlaylist();
    }

    public final ArrayList getTracksFrom(int row) {
        return getEntriesForRow(row);
    }

    public final TableMouseReleaseListener getMouseReleaseListener() {
        return getMouseHandler();
    }

    /**
     * Ignores the selection and returns the entry after model row 0, as getNextEntry computes it.
     */
    public final Track getSelectedTrackOrNext() {
        return getNextEntry();
    }

    public final int getCurrentRow() {
        return getViewMode();
    }

    public final Track getNextTrack(boolean start, boolean skipPlayed) {
        return getNextEntryFor(start, skipPlayed);
    }

    /**
     * The player is cast to Deck, so a SoundPlayerPanel that is not a Deck throws
     * ClassCastException; otherwise getEntryFor returns null.
     */
    public final Track getNextTrackFor(SoundPlayerPanel player) {
        return getEntryFor((Deck) player);
    }

    public final Track getFollowingTrack(boolean autoplay) {
        return getNextEntryFromStart(autoplay);
    }

    public final Track getPreviousTrackFor(SoundPlayerPanel player) {
        return getEntryForTrack((Deck) player);
    }

    public final StarRatingCellRenderer getStateRenderer() {
        return getRatingRenderer();
    }

    public final int indexOfTrack(Track track) {
        return countBefore(track);
    }

    public final void loadTrack(Track track, Runnable... runnables) {
        runOnEntry(track, runnables);
    }

    public final void loadTrackIntoNextPlayer(Track track, boolean flag, Runnable... runnables) {
        playEntry(track, flag, runnables);
    }

    public final void moveTrack(int from, int to) {
        moveEntry(from, to);
    }

    public final void removeSelectedTracks() {
        removeSelected();
    }

    public final void removeSelectedPlayers() {
        removeSelectedPlaylist();
    }

    public final void dropTrack(Track track, boolean playNext) {
        removeEntryFromList(track, playNext);
    }

    public final boolean dropTracks(ArrayList tracks, boolean playNext) {
        return removeEntries(tracks, playNext);
    }

    public final void loadRowIntoDeck(int row) {
        onRowSelected(row);
    }

    public final int getInsertIndex(Track track) {
        return rowOf(track);
    }

    public final Track3 getFileAt(int index) {
        return getRow(index);
    }

    public final Track3[] getSelectedFiles() {
        return getRows();
    }

    public final AbstractTableModel getTrackTableModel() {
        return getTableModelView();
    }

    public final PlaylistStorage getPlaylist() {
        return getPlaylistModel();
    }

    /** Gives the columns their widths (see {@link #applyColumnWidths()}). */
    private void initTable() {
        applyColumnWidths();
    }

    /** Hides the columns the user hid last time (see {@link #restoreColumns()}). */
    private void restoreLayout() {
        restoreColumns();
    }

    public final PlaylistAccessor getPlayListAccessor() {
        return (PlaylistAccessor) getPopupHandler();
    }
}
