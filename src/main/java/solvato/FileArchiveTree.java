/*
 * A Swing tree of the archive's groups that works with its FileArchivePanel. Selecting a node
 * loads that group into the panel's table, and the Delete key removes the selected group; the
 * constructor registers helper listeners for double-clicks, focus changes and drag and drop. The
 * selected node is saved to SystemPreferences as a comma-separated path of child indexes, the
 * expanded rows as a string, and both are restored from there. A static instance and current item
 * let other code mark the group whose tracks are loading and repaint the tree. Many methods near
 * the end forward to the same few operations under other names.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class FileArchiveTree extends TreeQuickSearch implements Autoscroll, PreferenceChangeListener
{
    /**
     * The shared FileArchive is the source of the group tree and of group lookups. It is
     * package-visible because FileArchiveSelectionListener reads it directly.
     */
    FileArchive archive;
    /**
     * The owning panel is package-visible so that the delete action and the selection listener can
     * call it.
     */
    FileArchivePanel browser;

    /**
     * Package-visible so that FileArchiveSelectionListener logs through it.
     */
    Logger log = Logger.getLogger(this.getClass().getName());

    //dnd
    private DefaultMutableTreeNode lastNode;
    private BufferedImage dragImage;
    private Rectangle dragBounds;
    private Point2D.Double dragPoint = new Point2D.Double();
    private DragGestureRecognizer dragRecognizer;
    private DragGestureListener dragListener;

    //misc
    SystemPreferences preferences;

    /**
     * selected node
     */
    private DefaultMutableTreeNode selectedNode = null;

    /**
     * removeSelectedGroup input map key
     */
    private static String removeSelectedGroupKey = "remove_selected_group";

    /**
     * False while JTree's constructor runs. JTree calls updateUI from its constructor, before this
     * field's initializer and the constructor body have run, so the guard in updateUI has to see
     * false then.
     */
    private boolean initialized = false;

    /**
     * A 20-pixel band inside each edge of the visible area. While a drag pointer is in this band,
     * autoscroll moves the view.
     */
    private Insets autoscrollMargin = new Insets(20, 20, 20, 20);

    //renderes
    private TreeNodeRenderer defaultRenderer;

    private FileArchiveCellRenderer groupRenderer;

    /**
     * popup menu
     */
    private FileArchiveTreePopupMenu popupMenu;

    /**
     * Fixed at construction from NativeAudioPlayer.isHome or isHomeDemo. When true,
     * FileArchiveMouseListener ignores double-clicks.
     */
    boolean readOnly = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

    private boolean dragEnabled = true;

    /**
     * current item
     */
    private static Playlist3 currentItem = null;

    /**
     * The group whose tracks are loading (the renderer shows the busy icon on it).
     */
    public static Playlist3 getCurrentItem()
    {
        return currentItem;
    }

    /**
     * sets a current item
     */
    public static void setCurrentItem(Playlist3 currentItem)
    {
        // This needs a tree to have been constructed first, because instance is only set in the
        // constructor and is repainted here.
        FileArchiveTree.currentItem = currentItem;
        instance.repaint();
    }

    /**
     * The most recently constructed tree; setCurrentItem uses it to repaint.
     */
    private static FileArchiveTree instance;

    public FileArchiveTree(FileArchivePanel browser)
    {
        super();
        // Set first so that the updateUI call at the end of this constructor applies the theme,
        // font and key-listener cleanup.
        initialized = true;
        instance = this;
        this.preferences = SystemPreferences.getInstance();
        this.browser = browser;
        this.archive = FileArchive.getInstance();

        log.info("Reading filearchive tree...");
        // The stopwatch times only the building of the model from archive.getGroupTree(); the
        // result is logged once the model is set.
        Stopwatch pt = new Stopwatch(true);
        pt.start();

        ////////////////////////////////////////////////////////////////////
        //Group tree
        ////////////////////////////////////////////////////////////////////
        setModel(new UltraTreeModel(archive.getGroupTree()));
        pt.stop();
        log.info("FileArchive read: " + (pt.getElapsed()));

        // The root is shown, so row 0 is always the root; selectRoot, expandRoot and the
        // row-stepping methods rely on this.
        setRootVisible(true);

        // turn off the handles for the top-level nodes
        setShowsRootHandles(false);
        setDoubleBuffered(true);
        setExpandsSelectedPaths(true);
        setScrollsOnExpand(true);
        setFocusable(true);

        setAutoscrolls(true);

        setEditable(false);

        // Set the Tree Selection Models
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        ////////////////////////////////////////////////////////////////////
        //renderer
        ////////////////////////////////////////////////////////////////////
        defaultRenderer = new TreeNodeRenderer(this);
        // groupRenderer is created here but not installed. defaultRenderer is the one installed,
        // and getGroupRenderer hands the other one out.
        groupRenderer = new FileArchiveCellRenderer(this);
        // The renderer is installed before the cell editor is created, because the editor is built
        // from getCellRenderer().
        setCellRenderer(defaultRenderer);

        // Set the cell editor
        setCellEditor(new TreeNodeCellEditor(this, (DefaultTreeCellRenderer) ((StripedTreeCellEditor) getCellRenderer()).renderer));

        ////////////////////////////////////////////////////////////////////
        // register listeners
        ////////////////////////////////////////////////////////////////////
        // Add a TreeSelectionListener
        addTreeSelectionListener(new FileArchiveSelectionListener(this));

        bindDeleteKey();

        // Do Tree Expansion when group tree is expanded
        addTreeWillExpandListener(new ArchiveTreeExpandListener(this));

        // Repaint the Tree when it gets/looses focus
        addFocusListener(new FileArchiveFocusListener(this));

        addMouseListener(new FileArchiveMouseListener(this));

        // The DragDropSupport object is not kept in any field of this tree.
        new DragDropSupport(this);

        //set popup menu
        setComponentPopupMenu(getPopupMenu());

        // Runs updateUI again now that initialized is true. This first installs the UI and applies
        // colours, stripes and font.
        updateUI();
    }

    public final Rectangle getPathBounds(TreePath treePath)
    {
        Rectangle rect = super.getPathBounds(treePath);
        if (rect == null)
        {
            return null;
        }
        // Widens each path's bounds 20 pixels to the left; for example, x 40 and width 100 become
        // x 20 and width 120.
        rect.x = rect.x - 20;
        rect.width += 20;
        return rect;
    }

    public final void updateUI()
    {
        // While initialized is false, the method returns without calling super.updateUI, so the UI
        // is first installed by the constructor's last line.
        if (!initialized)
        {
            return;
        }

        // set colors
        {
            enableStripes(true);
            setBackground(ThemeManager.tableBackground);
            Color alternateColor = ThemeManager.tableAltBackground;
            this.alternateColor = alternateColor;
            setForeground(ThemeManager.tableForeground);
        }

        setFont(SystemPreferences.getInstance().gui_getTableFont());
        // Takes a snapshot of the key listeners before super.updateUI, so that the ones added by
        // the newly installed UI can be told apart.
        List keyListeners = Arrays.asList(getListeners(KeyListener.class));
        super.updateUI();
        KeyListener[] listeners = getListeners(KeyListener.class);
        for (KeyListener aListener : listeners)
        {
            // Every key listener added during super.updateUI is removed again. Listeners that were
            // present before the call are kept.
            if (!keyListeners.contains(aListener))
            {
                removeKeyListener(aListener);
            }
        }
    }

    private void registerListeners()
    {
        // Add a TreeSelectionListener
        addTreeSelectionListener(new FileArchiveSelectionListener(this));

        bindDeleteKey();

        // Do Tree Expansion when group tree is expanded
        addTreeWillExpandListener(new ArchiveTreeExpandListener(this));

        // Repaint the Tree when it gets/looses focus
        addFocusListener(new FileArchiveFocusListener(this));

        addMouseListener(new FileArchiveMouseListener(this));
    }

    private void bindDeleteKey()
    {
        // WHEN_IN_FOCUSED_WINDOW makes Delete trigger the remove action whenever any component in
        // the window has focus, not only when the tree has it.
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("pressed DELETE"), removeSelectedGroupKey);
        getActionMap().put(removeSelectedGroupKey, new FileArchiveDeleteAction(this));
    }


    final void loadItem(Playlist3 nt, boolean loadMediaItems, boolean keepSelection)
    {
        // Passes -1 for both position arguments. The selection listener's intelligent-loading path
        // passes 0 and a row count instead.
        loadItemAt(nt, loadMediaItems, keepSelection, -1, -1);
    }

    final void loadItemAt(Playlist3 nt, boolean loadMediaItems, boolean keepSelection, int row, int column)
    {
        // All loading goes through the panel's selectGroupAtPosition; the tree only forwards the
        // arguments.
        browser.selectGroupAtPosition(nt, loadMediaItems, keepSelection, row, column);
    }

    /**
     * gets a selected item
     */
    public final Playlist3 getSelectedItem()
    {
        // Any exception is logged as a warning and gives null, the same result as an empty
        // selection. A user object that is not a Playlist3 is one example.
        try
        {
            TreePath treePath = getSelectionPath();
            if (treePath == null)
            {
                return null;
            }
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
            Playlist3 nt = (Playlist3) treeNode.getUserObject();
            return nt;
        }
        catch (Exception ex)
        {
            log.log(Level.WARNING, "", ex);
            return null;
        }
    }

    public static boolean isHistoryItem(Playlist3 nt)
    {
        // True for any CueSnapshot, and for any group whose unique id equals the play-history
        // system group's id. Null gives false.
        return nt != null && (nt instanceof CueSnapshot || nt.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId()));
    }

    private void installHelper()
    {
        new DragDropSupport(this);
    }

    private BufferedImage createDragImage()
    {
        return null;
    }

    public final DefaultMutableTreeNode getSelectedNode()
    {
        // Returns only what setSelectedNode stored. This class never writes the field from the
        // JTree selection, so the value can differ from getLastSelectedNode.
        return selectedNode;
    }

    public final void setSelectedNode(DefaultMutableTreeNode selectedNode)
    {
        this.selectedNode = selectedNode;
    }


    /**
     * The node being dragged, or null: a drop onto it or one of its descendants is rejected
     * (FATreeDropTarget), and TreeNodeRenderer draws it in the alternate (red) colour.
     */
    public final DefaultMutableTreeNode getLastNode()
    {
        return lastNode;
    }

    /** Keeps the node a drag of this tree started from (TreeDragGestureListener); cleared when the drop ends. */
    final void setLastNode(DefaultMutableTreeNode node)
    {
        this.lastNode = node;
    }

    public final void clearLastNode(DefaultMutableTreeNode lastNode)
    {
        this.lastNode = null;
    }

    /** The file archive panel this tree belongs to. */
    public final FileArchivePanel getBrowser()
    {
        return browser;
    }

    public final void preferenceChange(PreferenceChangeEvent event)
    {
        super.preferenceChange(event);
        // super.preferenceChange runs for every key first. After that, only the table font key and
        // the tree drag-and-drop key are handled here.
        if (event.getKey().equals("gui.table.font"))
        {
            setFont(SystemPreferences.getInstance().gui_getTableFont());
        }
        else if (event.getKey().equals("fa.disable_dnd_in_tree"))
        {
            updateDnd(SystemPreferences.getInstance().fa_isDisableDnDInFATree());
        }
    }

    private void updateDnd(boolean newDnd)
    {
    }

    private Point2D.Double getDragPoint()
    {
        return dragPoint;
    }

    private Rectangle getDragBounds()
    {
        return dragBounds;
    }

    public final FileArchiveTreePopupMenu getPopupMenu()
    {
        // Asks FileArchiveTreePopupMenu.getInstance(browser) on every call and stores the result,
        // so popupMenu holds the most recently returned menu.
        popupMenu = FileArchiveTreePopupMenu.getInstance(browser);
        return popupMenu;
    }

    private Playlist3 getItemAtRow(int row)
    {
        TreePath treePath = getPathForRow(row);
        if (treePath == null)
        {
            return null;
        }
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
        Playlist3 nt = (Playlist3) treeNode.getUserObject();
        return nt;
    }

    public final UltraTreeModel getTreeModel()
    {
        // This cast works only while the installed model is an UltraTreeModel, as set in the
        // constructor.
        return (UltraTreeModel) getModel();
    }

    public final DefaultMutableTreeNode getFirstGroupNode()
    {
        // Takes the node at visible row 2 and returns its first child. This needs at least three
        // visible rows and a row-2 node with children; otherwise getPathForRow returns null, or
        // getFirstChild throws NoSuchElementException.
        return (DefaultMutableTreeNode) ((DefaultMutableTreeNode) getPathForRow(2).getLastPathComponent()).getFirstChild();
    }

    private DefaultMutableTreeNode getSecondRowNode(int index)
    {
        return (DefaultMutableTreeNode) getPathForRow(2).getLastPathComponent();
    }

    public final DefaultMutableTreeNode getLastSelectedNode()
    {
        return (DefaultMutableTreeNode) getLastSelectedPathComponent();
    }

    public static boolean matchesItem(Playlist3 item, String fileName)
    {
        // Whether the item matches the file name is decided entirely by
        // FileArchiveDao.isUnderPath.
        return FileArchiveDao.getInstance().isUnderPath(item, fileName);
    }

    private ActionMap getOwnActionMap()
    {
        return getActionMap();
    }

    private InputMap getAncestorInputMap()
    {
        return getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }


    private JTree asTree()
    {
        return this;
    }

    public final void restoreTreeState()
    {
        // The saved selection lists child indexes from the root, as written by saveSelectedGroup.
        // For example, "0,3" means the root's child 0, then that node's child 3.
        String selectedGroup = preferences.fa_get_selected_group();
        String treeExpandingState = preferences.fa_getTreeExpandingState();
        // An empty string, meaning nothing was saved or the selection was cleared, selects the
        // root instead.
        if (selectedGroup.length() > 0)
        {
            try
            {
                String[] itemIndexes = selectedGroup.split(",");
                // The path is walked in the model of the panel's group tree, and the node found is
                // then selected in this tree.
                UltraTreeModel treeModel = browser.getGroupTree().getTreeModel();
                DefaultMutableTreeNode currentGroup = (DefaultMutableTreeNode) treeModel.getRoot();
                for (String itemIndex : itemIndexes)
                {
                    int index = Integer.parseInt(itemIndex);
                    currentGroup = (DefaultMutableTreeNode) currentGroup.getChildAt(index);
                }
                selectPath(new TreePath(currentGroup.getPath()));
            }
            catch (Exception ex)
            {
                log.info("Error while reading selectedGroupState.");
                selectRoot();
            }
        }
        else
        {
            selectRoot();
        }

        // The saved expansion is applied after the selection, whichever branch ran.
        applyExpandingState(treeExpandingState);


        // Once startup has finished, the standard system group's node is also expanded if the
        // model contains it.
        if (StartupController.isStarted() && browser != null)
        {
            DefaultMutableTreeNode node = browser.findTreeNode((DefaultMutableTreeNode) getTreeModel().getRoot(), archive.getGroupById(SystemGroup.STANDARD.getGroupId()));
            if (node != null)
            {
                expandPath(new TreePath(node.getPath()));
            }
        }
    }

    public final void selectPath(TreePath treePath)
    {
        setSelectionPath(treePath);
    }


    public final void selectRoot()
    {
        // Row 0 is the root because the root is visible.
        setSelectionRow(0);
        expandRow(0);
    }

    public final void applyExpandingState(String treeExpandingState)
    {
        TreeStateUtils.setExpandedRows(this, treeExpandingState);
    }

    public final void reloadModel()
    {
        log.info("Reload Tree Model Data");
        browser.getTableModel().getDataSource().reload();
        // The table data is reloaded first; then the model's root is replaced with a group tree
        // built again from the archive.
        getTreeModel().setRoot(archive.getGroupTree());
    }


    public final void saveSelectionState()
    {
        saveSelectedGroup();
    }

    final void saveSelectedGroup()
    {
        String selectedGroup = "";
        TreePath selectionPath = getSelectionPath();
        if (selectionPath != null)
        {
            Object[] path = selectionPath.getPath();
            // Each step records the index of the next node under the current one, so the loop
            // stops one before the last node. Selecting the root's child 0, then that node's child
            // 2, stores "0,2". Selecting the root stores "".
            for (int i = 0; i < path.length - 1; i++)
            {
                DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) path[i];
                if (i == 0)
                {
                    selectedGroup += currentNode.getIndex((DefaultMutableTreeNode) path[i + 1]);
                }
                else
                {
                    selectedGroup += "," + currentNode.getIndex((DefaultMutableTreeNode) path[i + 1]);
                }
            }
        }
        // With no selection an empty string is stored, and restoreTreeState reads that as "select
        // the root".
        preferences.fa_set_selected_group(selectedGroup);
        String treeExpandingState = TreeStateUtils.getExpandedRowsString(this);
        preferences.fa_setTreeExpandingState(treeExpandingState);
    }

    public final String getExpandingState()
    {
        return TreeStateUtils.getExpandedRowsString(this);
    }

    public final void selectNextRow()
    {
        // Passing true makes the move wrap past the last row.
        setAllExpanded(true);
    }

    /**
     * Moves the single selection one visible row down and scrolls to it, without expanding
     * anything. With no selection the start row is 1, so row 2 gets selected. With 10 rows and row
     * 9 selected, the row becomes 10, which is at or past the count. It then wraps to row 1,
     * skipping the root, when selectNext is true, and otherwise stays on row 9.
     */
    public final void setAllExpanded(boolean selectNext)
    {
        int[] selected = getSelectionRows();
        int row = 1;
        if (selected != null && selected.length > 0)
        {
            row = selected[0];
        }
        row++;
        if (row >= getRowCount())
        {
            if (selectNext)
            {
                row = 1;
            }
            else
            {
                row = getRowCount() - 1;
            }
        }
        else if (row <= 0)
        {
            if (selectNext)
            {
                row = getRowCount() - 1;
            }
            else
            {
                row = 0;
            }
        }

        setSelectionRow(row);
        scrollPathToVisible(getSelectionPath());
    }

    public final void selectPreviousRow()
    {
        // Passing true makes the move wrap to the last row.
        moveSelectionUp(true);
    }

    public final void moveSelectionUp(boolean selectPrevious)
    {
        int[] selected = getSelectionRows();
        int row = 1;
        if (selected != null && selected.length > 0)
        {
            row = selected[0];
        }
        // With no selection the start row is 1, so the row becomes 0. Moving up from row 1 does
        // the same. Any row of 0 or less goes to the last row when selectPrevious is true, so
        // wrapping never selects the root; otherwise the row stays at 0, the root.
        row--;
        if (row >= getRowCount())
        {
            if (selectPrevious)
            {
                row = 1;
            }
            else
            {
                row = getRowCount() - 1;
            }
        }
        else if (row <= 0)
        {
            if (selectPrevious)
            {
                row = getRowCount() - 1;
            }
            else
            {
                row = 0;
            }
        }

        setSelectionRow(row);
        scrollPathToVisible(getSelectionPath());
    }

    private void loadItemWithoutSelection(Playlist3 nt)
    {
        loadItem(nt, false, false);
    }

    private void makeNodeVisible(TreeNode node)
    {
        TreePath treePath = new TreePath(getTreeModel().getPathToRoot(node));
        makeVisible(treePath);
    }

    @Override
    public final void expandRoot()
    {
        super.expandRoot();
        // Row 0 is the root here because the root is visible.
        expandRow(0);
    }


    public final void showPopup(Component comp, int x, int y)
    {

        getPopupMenu().show(comp, 0, y);
    }

    public final Insets getAutoscrollInsets()
    {
        return autoscrollMargin;
    }

    public final void autoscroll(Point cursorLocation)
    {
        Rectangle outer = getVisibleRect();
        // A pointer outside the visible area is ignored.
        if (outer.contains(cursorLocation))
        {
            Insets autoscrollInsets = getAutoscrollInsets();
            // The inner rectangle is the visible area shrunk by the 20-pixel insets on every side.
            Rectangle inner = new Rectangle(outer.x + autoscrollInsets.left,
                outer.y + autoscrollInsets.top,
                outer.width - (autoscrollInsets.left + autoscrollInsets.right),
                outer.height - (autoscrollInsets.top + autoscrollInsets.bottom));
            if (!inner.contains(cursorLocation))
            {
                // The view shifts by how far the pointer lies past the inner edge. For example, if
                // the visible height is 300, the inner area spans y 20 to 280 relative to the top.
                // A pointer at 290 gives max(0, 290-20-260) = +10, so the view scrolls 10 pixels
                // down. A pointer at 5 gives min(0, 5-20) = -15, so it scrolls 15 pixels up.
                outer.x += Math.min(0, cursorLocation.x - inner.x)
                    + Math.max(0, cursorLocation.x - inner.x - inner.width);
                outer.y += Math.min(0, cursorLocation.y - inner.y)
                    + Math.max(0, cursorLocation.y - inner.y - inner.height);
                scrollRectToVisible(outer);
            }
        }
    }

    public final TreeNodeRenderer getDefaultRenderer()
    {
        return defaultRenderer;
    }

    public final FileArchiveCellRenderer getGroupRenderer()
    {
        // This is the drop-marking renderer made in the constructor; this class does not install
        // it.
        return groupRenderer;
    }

    public final void setTreeDragEnabled(boolean enable)
    {
        dragEnabled = enable;
    }

    /**
     * This overrides JTree.isDragEnabled, so Swing's own drag support reads this flag and not the
     * one set through setDragEnabled.
     */
    public final boolean isDragEnabled()
    {
        return dragEnabled;
    }

    /**
     * Whether the pointer of a running drag is over the upper part of a row, so a dropped group
     * goes into that node rather than beside it (FATreeDropTarget sets it on every drag-over).
     */
    private boolean dropIntoNode = false;

    public final void setDropIntoNode(boolean into)
    {
        dropIntoNode = into;
    }

    public final boolean isDropIntoNode()
    {
        return dropIntoNode;
    }


    // The same services under the names the panels, menus, drop targets and controllers use.

    /** The group selected in the tree, or null. */
    public final Playlist3 getSelectedGroup()
    {
        return getSelectedItem();
    }

    public final String getExpansionState()
    {
        return getExpandingState();
    }

    public final void selectNextNode()
    {
        // Wraps from the last row to row 1, because it ends in setAllExpanded(true).
        selectNextRow();
    }

    public final void selectPreviousNode()
    {
        // From row 1 or the root, this wraps to the last row, because it ends in
        // moveSelectionUp(true).
        selectPreviousRow();
    }

    /** Reads the groups from the archive again. */
    public final void reloadTree()
    {
        reloadModel();
    }

    public final void reloadGroups()
    {
        reloadModel();
    }

    /** Same as {@link #reloadModel()}. */
    public final void reload()
    {
        reloadModel();
    }

    /** The root node of the group tree. */
    public final DefaultMutableTreeNode getRootNode()
    {
        return (DefaultMutableTreeNode) getTreeModel().getRoot();
    }

    /** Same as {@link #applyExpandingState(String)}: expands the rows the saved state names (after a reload). */
    public final void refreshTree(String treeExpandingState)
    {
        applyExpandingState(treeExpandingState);
    }

    /** Same as {@link #restoreTreeState()}: selects and expands the groups as saved, after the model was read again. */
    public final void refreshView()
    {
        restoreTreeState();
    }

    /** Same as {@link #restoreTreeState()}. */
    public final void refreshNodes()
    {
        restoreTreeState();
    }

    /** Same as {@link #reloadModel()}: builds the tree from the library again, so new groups have nodes. */
    public final void refreshTree()
    {
        reloadModel();
    }
}
