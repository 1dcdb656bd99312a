/*
 * Builds the group tree from the file archive's root, timing and logging the load, then sets up
 * single selection, in-place editing, themed rendering, key, mouse and expand listeners, the
 * Delete binding and a popup menu. Group operations work on the current selection: adding appends
 * a node under it and starts editing, while renaming and removing hand task objects to dialogs
 * that run them later. The selection is saved as a comma-separated list of child indexes from the
 * root, beside the expanded-row state, and restored by walking those indexes back down the model.
 * Preference changes keep the font, row height and editability in line with the settings.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.event.TreeSelectionEvent;

/**
 * Tree of file-archive groups backed by a UltraTreeModel over the archive root. It follows the
 * preferences for table font and drag-and-drop so it can update its font and editability.
 */
public final class GroupTree extends TreeQuickSearch implements PreferenceChangeListener {
  
  private static String REMOVE_GROUP_ACTION_KEY = "remove_selected_group";

  /**
   * Package-visible so the nested GroupSelectionLogger can write through it.
   */
  Logger logger = Logger.getLogger(getClass().getName());
  

  private FileArchivePanel controller;
  
  private FileArchive archiveManager;

  private DefaultMutableTreeNode cachedNode;
  
  private FileArchiveTreePopupMenu popupMenu;
  
  private BufferedImage dragImage;
  
  private Rectangle dragBounds;

  private SystemPreferences preferences;
  
  private DefaultMutableTreeNode lastNode;
  
  private Point2D.Double dragOrigin = new Point2D.Double();
  
  private DragGestureRecognizer dragRecognizer;
  
  private DragGestureListener dragListener;
  
  private GroupCellEditor cellEditor;
  
  /**
   * Holds the default false while the JTree superclass constructor runs and calls updateUI, which
   * lets updateUI skip theme setup before this constructor has run.
   */
  private boolean initialized = false;
  
  public GroupTree(FileArchivePanel panel) {
    super();
    
    // Set first so the updateUI call at the end of the constructor applies the striping, theme
    // colours and table font.
    initialized = true;
    
    preferences = SystemPreferences.getInstance();

    controller = panel;
    
    archiveManager = FileArchive.getInstance();
        
    logger.info("Reading filearchive...");
    // Times only the archive read and the model creation; the elapsed time is logged below.
    Stopwatch progressDialog = new Stopwatch(true);
    progressDialog.start();    
    LazyTreeNode rootNode = archiveManager.getRootTree();
    UltraTreeModel treeModel = new UltraTreeModel(rootNode);
    
    setModel(treeModel);
    
    progressDialog.stop();
    
    logger.info("FileArchive read: " + progressDialog.getElapsedTime());    
    
    setShowsRootHandles(false);
    setRootVisible(true);
    setDoubleBuffered(true);
    
    setExpandsSelectedPaths(true);
    
    setScrollsOnExpand(true);
    
    setAutoscrolls(true);
    
    setFocusable(true);
        
    // When editing is interrupted, for example by a selection change, the edit is committed
    // through stopCellEditing rather than cancelled.
    setInvokesStopCellEditing(true);
    
    // a small left inset
    setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
            
    // only one group can be selected at a time
    selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    setEditable(true);
    
    setCellRenderer(new GroupCellRenderer(this));
    // The cast needs the renderer set just above to be a StripedTreeCellEditor, whose renderer
    // field gives the editor the same cell look.
    cellEditor = new GroupCellEditor(this, (DefaultTreeCellRenderer) ((StripedTreeCellEditor) getCellRenderer()).renderer);
    setCellEditor(cellEditor);
    
    GroupTree tree = this;
                    
    tree.addTreeSelectionListener(new GroupSelectionLogger(tree));
    
    tree.addKeyListener(new GroupKeyListener(tree));
    
    tree.addMouseListener(new GroupMouseListener(tree));
    
    registerDeleteKey();
    
    tree.addTreeWillExpandListener(new GroupExpandListener(tree));
    
    setComponentPopupMenu(GroupPopupMenu.create(this));
    
    // The updateUI call made during superclass construction returned early, so theming is applied
    // by this call.
    updateUI();
  }
  
  private void registerListeners() {
    this.addTreeSelectionListener(new GroupSelectionLogger(this));
    
    this.addKeyListener(new GroupKeyListener(this));
    
    this.addMouseListener(new GroupMouseListener(this));
    
    registerDeleteKey();
    
    this.addTreeWillExpandListener(new GroupExpandListener(this));
  }
  
  
  /**
   * WHEN_IN_FOCUSED_WINDOW makes Delete remove the selected group whenever any component in the
   * tree's window has focus, not only the tree itself.
   */
  private void registerDeleteKey() {
    // the key binding and the action are registered under the same name
    getInputMap(WHEN_IN_FOCUSED_WINDOW)
    .put(KeyStroke.getKeyStroke("pressed DELETE"), REMOVE_GROUP_ACTION_KEY);

    getActionMap().put(REMOVE_GROUP_ACTION_KEY, new DeleteGroupAction(this));    
  }
  
    
  /**
   * Returns the selected node's user object as a group, or null when nothing is selected or the
   * cast fails; failures are logged at WARNING instead of thrown.
   */
  public Playlist3 getSelectedGroup() {
    try {
      TreePath selectedPath = getSelectionPath();
      if (selectedPath == null) return null;            
      DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();
      Playlist3 selectedGroup = (Playlist3) selectedNode.getUserObject();
      return selectedGroup;
    } catch(Exception e) {
      logger.log(Level.WARNING, "", e);
    }    
    return null;
  }
  
  public void removeSelectedGroup() {
    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) getLastSelectedPathComponent();    
    // Nothing happens without a selection or when the root is selected, so the archive root cannot
    // be removed this way.
    if (selectedNode == null || selectedNode.isRoot()) return;
    final Playlist3 selectedGroup = (Playlist3) selectedNode.getUserObject();   
    
    // The task is only built here; it does the selection move and the node removal when the
    // confirmation dialog runs it.
    RemoveGroupTask expandPathInTree = new RemoveGroupTask(this, selectedNode);
    
    I18nSupport i18n = ConfigLookup.getI18n();
    String confirmationTitle = i18n.getText("general/dialogs/fa_remove_group_confirmation/title");
    String confirmationMessage = i18n.getText("general/dialogs/fa_remove_group_confirmation/message");
    confirmationMessage = confirmationMessage.replace("$1", selectedGroup.getItemName());
    // MessageBox.confirmThen receives the task together with a yes/no dialog owned by the window
    // that holds this tree.
    MessageBox.confirmThen(expandPathInTree, SwingUtilities
        .windowForComponent(this), confirmationMessage, confirmationTitle, JOptionPane.YES_NO_OPTION);

  }
  
  private FileArchivePanel getController() {
    return controller;
  }
  
  @Override
  public void preferenceChange(PreferenceChangeEvent pce) {
    // The superclass handles its own preference keys first; only the table-font and tree
    // drag-and-drop keys are handled here.
    super.preferenceChange(pce);         
    if (pce.getKey().equals("gui.table.font")) {      
      Font newFont = SystemPreferences.getInstance().gui_getTableFont();
      this.applyTableFont(newFont);    
      this.repaint();
    } else if (pce.getKey().equals("fa.disable_dnd_in_tree")) {
      // The drag-and-drop preference is applied as the editable flag: when disabled the tree
      // becomes read-only, otherwise it is editable again.
      boolean disabled = SystemPreferences.getInstance().fa_isDisableDnDInFATree();
      if (disabled) {
        this.setEditable(false);
      } else {
        this.setEditable(true);
      }
    }
  }
  
  /*
   * 
   * EXTERNAL ACTIONS
   * 
   */


  /*
   * Add a new group
   */
  public void addNewGroup() {
    Playlist3 newPlaylist = new Playlist3("New Playlist");
    // With no selection the new group goes under the root; otherwise it becomes the last child of
    // the selected node, and then opens for name editing.
    insertGroup(getSelectedGroup(), newPlaylist, true);
  }
    
  /*
   * Rename an existing group
   */
  public void renameSelectedGroup() {
    Playlist3 selectedPlaylistGroup = getSelectedGroup();
    if (selectedPlaylistGroup == null) return;
    // The rename dialog receives a SetGroupNameTask, which writes the entered name back to this
    // same group object.
    PlaylistDialogs.showRenameDialog(this, selectedPlaylistGroup, new SetGroupNameTask(this, selectedPlaylistGroup));

  }
  
  private void insertGroup(Playlist3 selectedPlaylistGroup, Playlist3 editedGroup, boolean isNew) {  
    
    if (editedGroup == null) return;
    
    DefaultMutableTreeNode parentTreeNode = null;
    UltraTreeModel groupTreeModel          = (UltraTreeModel) getModel();
    
    // The selected group only decides between root and selection; the parent node itself is read
    // from the current selection, not looked up from the group.
    if (selectedPlaylistGroup == null) {
      Object rootObject = groupTreeModel.getRoot();
      DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) rootObject;
      parentTreeNode = rootNode;
    } else {
      // add below the selected node
      parentTreeNode = (DefaultMutableTreeNode) getLastSelectedPathComponent();
    }
    
    // The group is wrapped in a new ObjectTreeNode; the model insert below is what makes the tree
    // show it.
    ObjectTreeNode treeChildNode = new ObjectTreeNode(editedGroup);

    // append as last child; the model notifies the tree
    groupTreeModel.insertNodeInto(treeChildNode, parentTreeNode, parentTreeNode.getChildCount());
    
    // make the new child node visible
    TreePath newChildPath = new TreePath(treeChildNode.getPath());
    expandPath(newChildPath);
    // go into editmode    
    setSelectionPath(newChildPath);
    // Selecting before editing puts the new node in focus, and startEditingAtPath opens the cell
    // editor so the default name can be replaced at once.
    startEditingAtPath(newChildPath);
    
    logger.info("New group added"); 
    
  }
  
  /*
   * 
   * INTERNAL ACTIONS
   * 
   */

  private void applyTableFont(Font font) {
    this.setFont(font);
    int h = getFontMetrics(this.getFont()).getHeight();
    // Row height is 1.1 times the font's line height, truncated: a height of 16 gives 17.6, stored
    // as 17.
    setRowHeight((int)(h * 1.1));
  }
    
  @Override
  public void collapseAll() {
    super.collapseAll();
    // Row 0 is the root, so expanding it after the collapse keeps the top-level groups visible.
    expandRow(0);
  }
  
  private void setAllExpanded(boolean expanded) {
    if (expanded) {
      this.setEditable(false);
    } else {
      this.setEditable(true);
    }
  }
  
  private Point2D.Double getDragOrigin() {
    return dragOrigin;
  }
  
  private Rectangle getDragBounds() {
    return null;
  }
    
  private FileArchiveTreePopupMenu createPopupMenu() {
    popupMenu = FileArchiveTreePopupMenu.getInstance(controller);
    return popupMenu;
  }

  /**
   * Returns null for a row with no path, such as one past the last visible row.
   */
  private Playlist3 getGroupAtRow(int row) {
    TreePath path = getPathForRow(row);
    if (path == null) return null;
    DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) path.getLastPathComponent();
    Playlist3 groupAtRow = (Playlist3) treenode.getUserObject();
    return groupAtRow;
  }
  
  private JTree asTree() {
    return this;
  }

  
  public UltraTreeModel getTreeModel() {
    return (UltraTreeModel) getModel();
  }
  
  
  
  @Override
  public Rectangle getPathBounds(TreePath tp) {
    // Each non-null bounds is widened 20 pixels to the left while its right edge stays put: x 40
    // and width 100 become x 20 and width 120.
    Rectangle r = super.getPathBounds(tp);
    if (r != null) {
      r.x -= 20;
      r.width += 20;
    }
    return r;
  }
  
  private DefaultMutableTreeNode getRowTwoNode() {
    return getRowTwoNodeAt(2);
  }

  private DefaultMutableTreeNode getRowTwoNodeAt(int rowNum) {
    return (DefaultMutableTreeNode) getPathForRow(2).getLastPathComponent();
  }

  private DefaultMutableTreeNode getSelectedNode() {
    return (DefaultMutableTreeNode) getLastSelectedPathComponent();
  }

  private ActionMap getActionMapping() {
    return getActionMap();
  }

  private InputMap getFocusInputMap() {
    return getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  
  private void restoreSelection() {
    String selectedGroup = preferences.fa_get_selected_group();

    String expandedRows = preferences.fa_getTreeExpandingState(); 
    
    // An empty saved value, which is written when nothing or only the root was selected, selects
    // the root.
    if (selectedGroup.length() > 0) {
      try {
        // Each comma-separated index picks a child one level deeper, so "2,0" means the first
        // child of the root's third child; a non-number or an out-of-range index lands in the
        // catch and selects the root.
        String[] indexes = selectedGroup.split(",");
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getGroupTree().getTreeModel().getRoot();
        for (String index : indexes) {
          int childIndex = Integer.parseInt(index);
          node = (DefaultMutableTreeNode) node.getChildAt(childIndex);
        }
        TreePath tp = new TreePath(node.getPath());
        this.setSelectionPath(tp);       
      } catch(Exception e) {
        logger.info("Error while reading selectedGroupState.");
        selectRoot();
      }
    } else {
      selectRoot();
    }
    
    // Expanded rows are restored in both cases, after the selection is set.
    TreeStateUtils.setExpandedRows(this, expandedRows);
    
  }
  
  private void selectPath(TreePath tp) {
    setSelectionPath(tp);
  }

  private void selectRoot() {
    // Row 0 is the root; it is selected and expanded so its children show.
    this.setSelectionRow(0);
    this.expandRow(0);
  }
  
  private void restoreExpandingState(String expandedStates) {
    TreeStateUtils.setExpandedRows(this, expandedStates);
  }

  private void reloadModel() {
    logger.info("Reload Tree Model Data");
    
    // The table's data source is reloaded before the tree root is replaced with the archive's
    // current group tree.
    getController().getTableModel().getDataSource().reload();
    
    UltraTreeModel model = getTreeModel();
    model.setRoot(archiveManager.getGroupTree());
    
  }
  
  private void persistState() {
    saveSelectionState();
  }
  
  
  /**
   * Moves the selection one row down and wraps past the last row to row 1, so the root at row 0 is
   * skipped; with no selection counting starts at 1, giving row 2. With 5 rows and row 4 selected,
   * 5 is out of range and row 1 is chosen.
   */
  private void selectNextRow() {
    int selected = 1;
    int[] rows = this.getSelectionRows();
    if (rows != null && rows.length > 0) {
      selected = rows[0];
    }
    selected++;
    if (selected >= this.getRowCount()) {
      selected = 1;
    } else if (selected <= 0) {
      selected = this.getRowCount() - 1;
    }
    this.setSelectionRow(selected);
    this.scrollPathToVisible(this.getSelectionPath());
  }
  
  /**
   * Steps exactly as selectNextRow does.
   */
  private void selectNextRowWrapped(boolean b) {
    int selected = 1;
    int[] rows = this.getSelectionRows();
    if (rows != null && rows.length > 0) {
      selected = rows[0];
    }
    selected++;
    if (selected >= this.getRowCount()) {
      selected = 1;
    } else if (selected <= 0) {
      selected = this.getRowCount() - 1;
    }
    this.setSelectionRow(selected);
    this.scrollPathToVisible(this.getSelectionPath());
  }
  
  /**
   * Moves the selection one row up; from row 1 it reaches 0 and wraps to the last row, so the root
   * is never chosen. With 5 rows and row 1 selected, row 4 is chosen.
   */
  private void selectPreviousRow() {
    int selected = 1;
    int[] rows = this.getSelectionRows();
    if (rows != null && rows.length > 0) {
      selected = rows[0];
    }
    selected--;
    if (selected >= this.getRowCount()) {
      selected = 1;
    } else if (selected <= 0) {
      selected = this.getRowCount() - 1;
    }
    this.setSelectionRow(selected);
    this.scrollPathToVisible(this.getSelectionPath());
  }
  
  /**
   * Steps exactly as selectPreviousRow does.
   */
  private void selectPreviousRowWrapped(boolean b) {
    int selected = 1;
    int[] rows = this.getSelectionRows();
    if (rows != null && rows.length > 0) {
      selected = rows[0];
    }
    selected--;
    if (selected >= this.getRowCount()) {
      selected = 1;
    } else if (selected <= 0) {
      selected = this.getRowCount() - 1;
    }
    this.setSelectionRow(selected);
    this.scrollPathToVisible(this.getSelectionPath());
  }
  
  private void openGroup(Playlist3 selectedPlaylistGroup) {
    // Asks the panel to select and run the group, with both of its boolean options false.
    controller.selectGroupAndRun(selectedPlaylistGroup, false, false);
  }

  private void openGroupWithOptions(Playlist3 selectedPlaylistGroup, boolean openAsAdvancedSearch, boolean onlyLoadIntoModel) {
    controller.selectGroupAndRun(selectedPlaylistGroup, false, false);
  }
  

  private void makeNodeVisible(TreeNode node) {
    UltraTreeModel model = (UltraTreeModel) getModel();
    // The model builds the path from the root down to the node, and makeVisible then expands its
    // ancestors so the node's row is shown.
    TreePath nodePath = new TreePath(model.getPathToRoot(node));
    makeVisible(nodePath);
  }    
  
  @Override
  public void updateUI() {
  
    super.updateUI();
    
    // Guard against error when class is instantiated.
    if (!initialized) {
      return;
    }
    
    // Striping, the theme background colours and the table font are reapplied after each UI update
    // once construction has started.
    setStriped(true);
    setBackground(ThemeManager.tableBackground);
    alternateColor = ThemeManager.tableAltBackground;
    setFont(SystemPreferences.getInstance().gui_getTableFont());
    
  }
  
  private void showPopupOnTrigger(MouseEvent event) {
    
    // Besides the platform's own popup trigger, a right-button event with the meta modifier also
    // opens the menu on macOS.
    if (event.isPopupTrigger() || (javax.swing.SwingUtilities.isRightMouseButton(event) && event.isMetaDown() && com.l2fprod.util.OS.isMacintosh() ) ) {
      // The row under the pointer is selected first so the popup acts on it; when there is no row,
      // getRowForLocation gives -1 and the selection and expanded state are saved.
      setSelectionRow(getRowForLocation(event.getX(), event.getY()));
      
      if (getRowForLocation(event.getX(), event.getY()) == -1) {
        
        saveSelectionState();
        
      }
        
      Component comp  = event.getComponent();
      int xpos        = event.getX();        
      int ypos        = event.getY();
        
      showPopupAt(comp, xpos, ypos);
    }
    
  }
  
  
  /**
   * Encodes the selected path as each node's index within its parent, leaving out the root: root,
   * then third child, then first child gives "2,0", and a root-only or empty selection gives an
   * empty string. The expanded rows are saved next to it for restoreSelection.
   */
  private void saveSelectionState() {
    TreePath path = getSelectionPath();
    String pathState = "";

    if (path != null) {
      Object[] tns = path.getPath();
      // Stops one short of the end because each step reads the index of the next node within the
      // current one.
      for (int i = 0; i < tns.length - 1; i++) {
        DefaultMutableTreeNode tnParent = (DefaultMutableTreeNode) tns[i];
        if (i == 0) {
          int childIndex = tnParent.getIndex((DefaultMutableTreeNode) tns[i + 1]);
          pathState += childIndex;
        } else {
          int childIndex = tnParent
              .getIndex((DefaultMutableTreeNode) tns[i + 1]);
          pathState += "," + childIndex;
        }
      }

    }
    preferences.fa_set_selected_group(pathState);

    String expandedRows = TreeStateUtils.getExpandedRowsString(this);
    
    preferences.fa_setTreeExpandingState(expandedRows);

  }
  
  private String getExpandingState() {
    return TreeStateUtils.getExpandedRowsString(this);
  }

  
  private void showPopupAt(Component comp, int xpos, int ypos) {
    
    // The popup is fetched from FileArchiveTreePopupMenu for this panel before each show, and the
    // source component is then repainted.
    popupMenu = FileArchiveTreePopupMenu.getInstance(controller);
    popupMenu.show(comp, xpos, ypos);
    comp.repaint();
    
  }
  
  private static boolean isProtectedGroup(Playlist3 selectedGroup) {
    
    // Protected means any CueSnapshot or the group whose unique id matches the play-history system
    // group; null is never protected.
    if ( selectedGroup != null && ( 
        (selectedGroup instanceof CueSnapshot) ||
        (selectedGroup.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) ) ) {
      return true;
    } else {
      return false;
    }
    
  }
  
  private void addStressGroups() {
    
    // stress the group tree with lots of content
    
    int i = 0;
    
    // Each insert selects the new node, so every following group is added as a child of the one
    // before, building a chain 20000 levels deep.
    while (i < 20000) {
      Playlist3 newPlaylist = new Playlist3("Group " + i);
      insertGroup(getSelectedGroup(), newPlaylist, true);
      i++;
    }
    
  }
  
  
  

/**
 * Extends JTree's inner TreeSelectionRedirector, so construction needs the enclosing tree through
 * groupTree.super(); valueChanged is overridden to log the selected node and its class instead.
 */
static final class GroupSelectionLogger extends JTree.TreeSelectionRedirector {
    private GroupTree tree;

	GroupSelectionLogger(GroupTree groupTree) {
    	groupTree.super();
    	tree = groupTree;
  	}

  @Override
  public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeSelectionEvent
        .getPath().getLastPathComponent();
    tree.logger.info("treenode selected = " + node + "("
        + node.getClass() + ")");
  }
}
}
