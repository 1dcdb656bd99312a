/*
 * Shows the playlist groups as a scrollable tree above a bar with add, remove, menu and expand
 * buttons. The constructor only sets a two-row layout. The tree, its scroll pane and the bar are
 * built by update, which has to run before the add and remove listeners can reach
 * playlistController. Add and remove act on that tree, while the menu button's listener does
 * nothing.
 */
package solvato;

import java.awt.Point;

import javax.swing.BorderFactory;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class PlaylistsWidget extends ExpandablePanel
{
    /** i18n: widget identifier */
    private static String playlistsId = "playlists";
    /** i18n: widget title */
    private static String title = "Playlists";

    /** scroll pane */
    private AutoScrollPane playlistScroll;
    /** tree handler */
    GroupTree playlistController;
    /** panel with buttons */
    private JXPanel buttonPanel;
    /** line up scrolltree and button panel */
    private PlaylistSummaryPanel playlistHolder;
    
    /**
     * create the widget with its base layout
     */
    public PlaylistsWidget()
    {
        // One column fills the width; row one grows to hold the tree, and row two holds the bar
        // with no gap above it.
        this.setLayout(new MigLayout
            ("flowy, insets 0 0 0 0",
             "[fill,grow]",
             "[fill,grow]0![]"));
    }
    
    /** {@inheritDoc} */
    @Override
    public final String getName()
    {
        return title;
    }

    /** {@inheritDoc} */
    @Override
    public final String getTitle()
    {
        // Returns the identifier "playlists" rather than the localized title.
        return this.playlistsId;
    }

    /** {@inheritDoc} */
    @Override
    public final String getLabelKey()
    {
        return null;
    }
    
    /**
     * create the layout for the widget
     */
    private final void initLayout()
    {
        // Creates the buttons with their listeners and lays them out left to right in the bar;
        // update adds the bar to the widget itself.
        this.buttonPanel = this.createContentPanel();
        this.buttonPanel.setBackground(ThemeManager.toggleBackground);
        PlaylistsAddButton addButton = new PlaylistsAddButton(this);
        addButton.addActionListener(new PlaylistsAddListener(this));
        PlaylistsRemoveButton delButton = new PlaylistsRemoveButton(this);
        delButton.addActionListener(new PlaylistsRemoveListener(this));
        PlaylistsMenuButton menuButton = new PlaylistsMenuButton(this);
        menuButton.addActionListener(new PlaylistsNoopListener(this));
        this.expandButton = new PlaylistsExpandButton(this);
        // The first button starts at the left edge and each neighbour overlaps the one before by
        // one pixel; the push gap after the fourth button takes the spare width.
        this.buttonPanel.setLayout(new MigLayout
            ("insets 0 0 0 0, flowx",
             "0![]-1![]-1![]-1![]-1:push[]",
             "[]"));
        this.buttonPanel.add(addButton,  "");
        this.buttonPanel.add(delButton, "");
        this.buttonPanel.add(menuButton, "");
        this.buttonPanel.add(this.expandButton, "");
    }

    /** {@inheritDoc} */
    @Override
    public final void update()
    {
        // add playlist tree, then button panel
        playlistController =
            new GroupTree(FileArchivePanel.getInstance());
        playlistScroll = new AutoScrollPane(playlistController);
        playlistScroll.setBorder(BorderFactory.createEmptyBorder());
        // This line border replaces the empty border set just before it.
        playlistScroll.setBorder
            (BorderFactory.createLineBorder(ThemeManager.toggleBackground));
        this.add(playlistScroll, "grow");

        this.initLayout();
        // cell 0 1 places the bar in the second row, below the tree.
        this.add(this.buttonPanel, "cell 0 1");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCollapse()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onExpand()
    {
    }

    /** {@inheritDoc} */
    @Override
    public final void showAt(Point point)
    {        
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isCollapsible()
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final void reset()
    {
    }
}
