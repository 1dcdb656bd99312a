/*
 * Expandable side panel that shows the file archive's group tree in a scroll pane above a tool bar
 * of buttons. update creates the tree, makes this panel its selection listener, builds the tool
 * bar and restores the saved tree state; until it runs, tree is null. Each selection change
 * enables or disables the add and remove buttons according to the kind of group chosen. Collapsing
 * the panel saves the tree's selection state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

public final class FileArchiveTreePanel extends ExpandablePanel implements TreeSelectionListener
{
  private static String TREE_ID = "fatree";
  private JScrollPane scrollPane;
  private JXPanel toolPanel;
  SkinnableButton menuItem;
  FileArchiveTree tree;
  private RemoveButtonBase removeButton;
  private AddButton2 addButton;
  private SkinnedButton2 lockButton;
  /**
   * Replaced in the constructor by the localized text, which getName returns.
   */
  private String title = "FileArchive";
  /** The file archive settings the tool bar buttons change. */
  SystemPreferences archiveSettings = SystemPreferences.getInstance();

  SystemPreferences preferences = SystemPreferences.getInstance();


  /**
   * Returns the fixed id, not the localized title; getName gives the title.
   */
  public  final String getTitle()
  {
    return TREE_ID;
  }


  public FileArchiveTreePanel()
  {
    super();    
    title = ComponentFactory.getInstance().getText("widgetchooser/dialogs/message[@id='filearchive_tree']");    
    // Single column; the scroll pane row fills and grows, and the tool bar row below keeps exactly
    // its preferred height with no gap between the rows.
    setLayout( new MigLayout("insets 0 0 0 0, flowy", "[fill,grow]","[fill,grow]0![pref!]"));
  }

  private void initToolbar()
  {
    toolPanel = createContentPanel();
    addButton = new AddButton2(toolPanel);
    removeButton = new RemoveTreeButton(this);
    removeButton.addActionListener(new ClearActionListener2(this));
    // Remove starts disabled; valueChanged enables it once a removable group is selected.
    removeButton.setEnabled(false);
    menuItem = new FileArchiveTreeMenuItem(this);
    menuItem.addActionListener(new ScrollUpActionListener(this));
    SkinnedButton2 flatViewButton = new FlatViewToggleButton(this);
    flatViewButton.addItemListener(new ShowGroupsItemListener(this));
    // The flat-view toggle starts from the saved show-groups-and-subgroups preference.
    flatViewButton.setSelected( SystemPreferences.getInstance().fa_isShowGroupAndSubgroups());
    lockButton = new LockButton(this);
    Element e = Skin2.getInstance().selectElement("filearchive/togglebutton[@id='lock_tree']");
    SkinParser.applyButton(e, lockButton);
    lockButton.setFocusable(false);
    lockButton.setOpaque(false);
    lockButton.setBorderPainted(false);
    lockButton.setFocusPainted(false);
    lockButton.setRolloverEnabled(false);
    lockButton.setToolTipText(ComponentFactory.getInstance().getText("filearchive/tree/jcheckbox[@id='lock']/tt"));
    // The lock is restored from the saved drag-and-drop preference before DnDDisableListener is
    // added, so the restore is not handled as a user change.
    lockButton.setLockedSilently( SystemPreferences.getInstance().fa_isDisableDnDInFATree(),true);
    lockButton.addItemListener(new DnDDisableListener(this));
    expandButton = new ExpandButton(this, this);
    // Six columns; the -1 gaps overlap neighbouring buttons by one pixel, and the push gap moves
    // the last two buttons, flat view and lock, to the right edge.
    toolPanel.setLayout(new MigLayout("flowx,insets 0 0 0 0, hidemode 2", "0![]-1![]-1![]-1![]-1:push[]-1![]", "[]"));
    toolPanel.add(addButton, "");
    toolPanel.add(removeButton, "");
    toolPanel.add(menuItem, "");
    toolPanel.add(expandButton, "");
    toolPanel.add(flatViewButton, "");
    toolPanel.add(lockButton, "");
  }

  public final void update()
  {
    // Each call creates a fresh tree, scroll pane and tool bar and adds them to the panel.
    tree = new FileArchiveTree(FileArchivePanel.getInstance());
    tree.addTreeSelectionListener(this);
    scrollPane = new JScrollPane(tree);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    scrollPane.setBorder(BorderFactory.createLineBorder(ThemeManager.toggleBackground));
    initToolbar();
    add(scrollPane,"grow");
    add(toolPanel, "");
    // Runs after initToolbar, because any selection event that reaches valueChanged dereferences
    // addButton and removeButton.
    tree.restoreTreeState();
  }

  public final void onCollapse()
  {
    // There is no null check here, so update must have run before the panel collapses.
    tree.saveSelectionState();
  }

  public final void onExpand()
  {
  }


  /** The group tree (getGroupTree under the names FileArchivePanel and FileArchivePanel2 call). */
  public final FileArchiveTree getWidget()
  {
    return tree;
  }

  /** The component that takes the keyboard focus for this panel: the group tree. */
  public final java.awt.Component getComponent()
  {
    return getGroupTree();
  }

  public final FileArchiveTree getGroupTree()
  {
    return tree;
  }

  public final void valueChanged(TreeSelectionEvent e)
  {
    if (tree != null)
    {
      Playlist3 selectedItem = tree.getSelectedGroup();
      // No selection, the root group or the unsorted group: adding is allowed, removing is not.
      if ((selectedItem == null) || selectedItem.getUniqueId().equals(SystemGroup.ROOT.getGroupId()) ||
        selectedItem.getUniqueId().equals(SystemGroup.UNSORTED.getGroupId()))
      {
        addButton.setEnabled(true);
        removeButton.setEnabled(false);
      }
      else
      {
        FileArchive archive = tree.getBrowser().groups;
        // Groups that FileArchive.isSpecialGroup reports allow neither adding nor removing.
        if (FileArchive.isSpecialGroup(selectedItem))
        {
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
        else
        {
          // A cue snapshot takes no additions. It can be removed unless it is the session
          // HistoryManager currently holds; selecting that session leaves remove disabled.
          if (selectedItem instanceof CueSnapshot)
          {
            addButton.setEnabled(false);
            CueSnapshot session = HistoryManager.getInstance().getSession();
            removeButton.setEnabled(session == null
              || !selectedItem.getUniqueId().equals(session.getUniqueId()));
          }
          else
          {
            // Any other group allows both adding and removing.
            addButton.setEnabled(true);
            removeButton.setEnabled(true);
          }
        }
      }
    }
  }

  public final void reset()
  {
    
  }

  public final void showAt(Point point)
  {
  }

  public final String getLabelKey()
  {
    return null;
  }

  public final String getName()
  {
    return title;
  }

  public final boolean isCollapsible()
  {
    return false;
  }
}
