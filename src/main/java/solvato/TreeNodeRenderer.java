/*
 * Draws the rows of a FileArchiveTree. Playlist3 nodes get theme colors, an icon chosen by kind, a
 * tooltip, a trailing asterisk when expanded and an animated icon on the current item. CueSnapshot
 * nodes show their item name. The renderer listens to system preferences, so a change to the
 * upper-case setting rereads that flag and the locale and repaints the tree. Painting adds the
 * theme's rendering hints.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNodeRenderer extends BaseTreeCellRenderer implements PreferenceChangeListener
{

    private FileArchiveTree tree;

    private String text;
    /**
     * Read by refreshPreferences together with the locale; decorateLabel uses both to upper-case
     * labels.
     */
    private boolean upperCase;

    private Locale locale;

    private ImageIcon playlistIcon;

    private ImageIcon groupIcon;

    /**
     * One busy icon shared by all rows, shown only on the row whose playlist equals
     * FileArchiveTree.getCurrentItem().
     */
    private BusyIcon2 highlightIcon;

    public TreeNodeRenderer(FileArchiveTree tree)
    {
        this.tree = tree;

        // tree is assigned first so that refreshPreferences can repaint it right away.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        refreshPreferences();

        // load special icons
        playlistIcon = new ImageIcon(getClass().getResource("/res/pics/icons/icon-playlist.png"));
        groupIcon = new ImageIcon(getClass().getResource("/res/pics/icons/icon-igroup.png"));

        // Sized from the row height at construction time; later row height changes do not resize
        // it.
        highlightIcon = new BusyIcon2(tree.getRowHeight());

        // clear the default tree icons
        this.setClosedIcon(null);
        this.setOpenIcon(null);
        this.setLeafIcon(null);

        ConfigLookup.getInstance().loadKeys("filearchive,tree,header");
    }

    private void applyColors()
    {
        // updateUI reloads the look-and-feel defaults, so the theme colors must be set after it or
        // they would be overwritten.
        super.updateUI();
        this.setTextNonSelectionColor(Theme.textNonSelectionColor);
        this.setTextSelectionColor(Theme.focusSelectionForeground);
        this.setBackgroundNonSelectionColor(Theme.tableBackground);
    }

    /**
     * Renders group and cue snapshot nodes with their colors, icons and markers.
     */
    @Override
    public Component getTreeCellRendererComponent(final JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
    {
        final DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        // hasFocus is passed as false, so the superclass treats every row as unfocused.
        JLabel guiItem = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);

        if (selected)
        {
            // Both branches set the same background color; only the foreground differs between a
            // focused and an unfocused tree.
            if (FocusTracker.isActive() && FocusTracker.getInstance().isFocused(tree))
            {
                // change label-foreground to special color to enforce contrast
                guiItem.setForeground(Theme.focusSelectionForeground);
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
            }
            else
            {
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
                guiItem.setForeground(Theme.selectionForeground);
            }
        }

        if (node.getUserObject() instanceof Playlist3)
        {
            guiItem = decorateLabel(guiItem, node, tree, expanded);
        }
        else if (node.getUserObject() instanceof CueSnapshot)
        {
            guiItem = setLabelText(guiItem, node);
        }

        // Every node that is not a Playlist3 is finished here; the steps below apply only to
        // playlists.
        if (!(node.getUserObject() instanceof Playlist3))
        {
            return guiItem;
        }

        Playlist3 model = (Playlist3) node.getUserObject();

        // a node is a special group if it is a counted node or has a known system group id
        boolean isSpecialGroup = ((value instanceof CountedTreeNode) || (SystemGroup.isKnownGroupId(model.getUniqueId())));

        if (isSpecialGroup)
        {
            model.getColor();

            // this.selected is the flag the superclass call set for this row. When no special
            // selection color is themed, selected special groups use the plain special foreground.
            if ((Theme.specialGroupSelectionForeground != null) && (this.selected))
            {
                this.setForeground(Theme.specialGroupSelectionForeground);
            }
            else
            {
                this.setForeground(Theme.specialGroupForeground);
            }
        }
        else
        {
            setTextNonSelectionColor(Theme.textNonSelectionColor);
            setTextSelectionColor(Theme.focusSelectionForeground);

            // A playlist's own color, when set, replaces the foreground, including the selection
            // color set above.
            Color g = model.getColor();
            if (g != null)
            {
                this.setForeground(g);
            }
        }

        // Icon choice: the root group shows no icon, a MediaItem shows the group icon, and any
        // other playlist shows the playlist icon.
        if (model.getUniqueId().equals(SystemGroup.ROOT.getGroupId()))
        {
            guiItem.setIcon(null);
        }
        else if (model instanceof MediaItem)
        {
            guiItem.setIcon(groupIcon);
        }
        else
        {
            guiItem.setIcon(playlistIcon);
        }

        if (model.isExpanded())
        {
            // The asterisk is added after any upper-casing in decorateLabel, so it is never
            // affected by the locale.
            guiItem.setText(guiItem.getText() + "*");
        }

        // With no current item the animation is stopped. A matching row swaps its icon for the
        // busy one and restarts it.
        if (FileArchiveTree.getCurrentItem() == null)
        {
            highlightIcon.setBusy(false);
        }
        else if (FileArchiveTree.getCurrentItem().equals(model))
        {
            guiItem.setIcon(highlightIcon);
            highlightIcon.setBusy(true);
        }

        return guiItem;
    }

    private JLabel decorateLabel(JLabel guiItem, DefaultMutableTreeNode node, JTree tree, boolean expanded)
    {

        Object userObject = node.getUserObject();

        setBorder(null);

        // The root shows the label of SystemGroup.ROOT with no leading space and a transparent
        // background.
        if (node.isRoot() == true)
        {
            // paint the root of the tree without background
            guiItem.setOpaque(false);
            guiItem.setText(SystemGroup.ROOT.getLabel());
        }
        else
        {
            // Assumes a FileArchiveTree. The node last recorded by the tree is drawn in red while
            // it matches this row.
            DefaultMutableTreeNode draggedNode = ((FileArchiveTree) tree).getLastNode();
            if ((draggedNode != null) && (draggedNode.equals(node)))
            {
                this.setForeground(Theme.redColor);
            }

            boolean selected = this.selected;

            // The tooltip takes the text before the leading space is added.
            guiItem.setToolTipText(this.getText());
            guiItem.setHorizontalAlignment(SwingConstants.LEFT);
            // leading space as a small left gap
            guiItem.setText(" " + this.getText());
        }

        if (this.upperCase)
        {
            // Upper-casing uses the preference locale and covers the whole label, for example "
            // rock" becomes " ROCK".
            guiItem.setText(guiItem.getText().toUpperCase(this.locale));
        }
        return guiItem;
    }

    private static JLabel setLabelText(JLabel guiItem, DefaultMutableTreeNode node)
    {
        guiItem.setText(((CueSnapshot) node.getUserObject()).getItemName());
        return guiItem;
    }

    /**
     * {@link PreferenceChangeListener#preferenceChange(PreferenceChangeEvent)}
     * 
     * @param evt
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt)
    {
        final String key = evt.getKey();
        // Only this key triggers a refresh, so a new locale takes effect only when the upper-case
        // setting also changes.
        if (key.equals("gui.use_uppercase_font"))
        {
            refreshPreferences();
        }
    }

    /**
     * @param g
     *            an instance of {@link java.awt.Graphics}
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;

        // The hints are added before the superclass paints, so the text is drawn with them.
        g2.addRenderingHints(Theme.getInstance().renderingHints);
        super.paintComponent(g2);
    }

    /**
     * reapplies the uppercase font preference and the locale.
     *
     */
    private void refreshPreferences()
    {
        upperCase = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
        locale = SystemPreferences.getInstance().getLocale();

        // Skipped when the renderer was built without a tree.
        if (tree != null)
        {
            tree.repaint();
        }
    }
}
