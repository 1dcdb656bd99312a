/*
 * Dialog that lets the user pick a CD drive, read the disc's track list, look it up through CDDB
 * and add chosen tracks either to a caller's track table or to a file archive group. The
 * constructor stacks four panels (drive, disc info, tracks, buttons), and each button listener
 * holds the dialog and calls back into loadSelectedCd, startCddbLookup, addTracks or dispose.
 * currentCd is set by loadSelectedCd and read by updateInfoLabels and addTracks. The selection in
 * the nested track table decides which tracks addTracks takes. Each setVisible call also starts a
 * background thread running CDDeviceRestoreTask.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

public final class OpenCdDialog extends JDialog {

    /**
     * Root panel holding the four stacked sections; it goes into the content pane at the end of
     * the constructor.
     */
    private JPanel mainPanel;

    /**
     * Read by RefreshCdListener to decide whether a refresh also starts a CDDB lookup.
     */
    SystemPreferences preferences = SystemPreferences.getInstance();

    /**
     * Drive list fetched from PlayerManager at construction; the constructor casts each element to
     * NamedValue2.
     */
    Vector cdDrives;

    DeviceComboBox driveCombo;

    /**
     * Disc read by loadSelectedCd; null until a read succeeds, and set back to null when a read
     * returns nothing.
     */
    CddbDisc currentCd;

    /**
     * Drive whose name loadSelectedCd passes to the player; it must be non-null before a refresh,
     * since loadSelectedCd dereferences it.
     */
    NamedValue2 drive;

    /**
     * Track list; its selected rows are exactly what addTracks adds.
     */
    PlaylistTable trackTable;

    /**
     * Value labels filled by updateInfoLabels; each is replaced by a new label whenever an info
     * panel is built.
     */
    HeaderLabel artistLabel;

    HeaderLabel titleLabel;

    HeaderLabel lengthLabel;

    HeaderLabel yearLabel;

    HeaderLabel genreLabel;

    /**
     * Optional target table; when it is null, addTracks puts the tracks into a file archive group
     * instead.
     */
    private AbstractTrackTable listener;

    /**
     * Source of the localised captions and button labels, looked up by path-like keys.
     */
    private ConfigLookup resources = ConfigLookup.getInstance();

    /**
     * Builds the whole interface at once; the listener passed here decides where addTracks sends
     * tracks.
     */
    public OpenCdDialog(AbstractTrackTable listener) {
        super(AppContext4.getMainFrame());
        this.listener = listener;
        this.mainPanel = new JPanel();
        this.setTitle(resources.getText("general/dialogs/opencd/txt[@id='frame_title']"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Initial size 500x400 at (50,50); pack at the end replaces the size with the content's
        // preferred size.
        setBounds(50, 50, 500, 400);

        // make sure the player manager is initialised before asking for the drives
        PlayerManager.getInstance();
        this.cdDrives = PlayerManager.getCdDrives();

        System.out.println("cdDrives = " + cdDrives);

        // Prints each drive and its value and name to standard output; the loop only logs and
        // changes no state.
        for (Iterator iterator = cdDrives.iterator(); iterator.hasNext(); ) {
            NamedValue2 cdDrive = (NamedValue2) iterator.next();
            System.out.println("drive = " + cdDrive);
            System.out.println("getDeviceName = " + cdDrive.value);
            System.out.println("getDriveName = " + cdDrive.name);
        }

        // TableLayout sizes: -1.0 fills leftover space, -2.0 takes preferred size, 0.0 gives a
        // zero-height row. There is one fill column; row 0 is empty, rows 1, 2 and 4 take
        // preferred height, and row 3 (tracks) absorbs extra height. The constraint strings below
        // are "column,row".
        double[][] cells = {{-1.0}, {0.0, -2.0, -2.0, -1.0, -2.0}};
        TableLayout mainLayout = new TableLayout(cells);
        // 10-pixel gaps between cells, with a further 10-pixel empty border around the panel.
        mainLayout.setHGap(10);
        mainLayout.setVGap(10);

        this.mainPanel.setLayout(mainLayout);
        this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Drive panel
        this.mainPanel.add(createDrivePanel(), "0,1");

        // Info panel
        this.mainPanel.add(createInfoPanel(), "0,2");

        // Track panel
        this.mainPanel.add(createTrackPanel(), "0,3");

        // Button panel
        this.mainPanel.add(createButtonPanel(), "0,4");

        // Positioned relative to the main frame before pack, so the placement uses the 500x400
        // bounds rather than the packed size.
        this.setLocationRelativeTo(AppContext4.getMainFrame());
        this.getContentPane().add(this.mainPanel);
        this.pack();
    }

    /**
     * Null until loadSelectedCd has read a disc.
     */
    public final CddbDisc getCurrentCd() {
        return currentCd;
    }

    /**
     * Four buttons in the panel's default flow order: refresh, CDDB lookup, add tracks and cancel,
     * each wired to a listener that holds this dialog.
     */
    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        Button2 refreshCdButton = new Button2(resources.getText("general/dialogs/opencd/button[@id='refresh']/label"));
        refreshCdButton.addActionListener(new RefreshCdListener(this));
        buttonPanel.add(refreshCdButton);

        Button2 cddbButton = new Button2(resources.getText("general/dialogs/opencd/button[@id='cddb']/label"));
        cddbButton.addActionListener(new CddbLookupListener(this));
        buttonPanel.add(cddbButton);

        Button2 addTracksButton;
        addTracksButton = new Button2(resources.getText("general/dialogs/opencd/button[@id='add_tracks']/label"));
        addTracksButton.addActionListener(new AddTracksListener2(this));
        buttonPanel.add(addTracksButton);

        // The cancel button's text is set by I18nManager2 from a key rather than passed from
        // resources.
        Button2 closeButton = new Button2();
        I18nManager2.getInstance().translateButton(closeButton, "general/jbutton[@id='cancel']");
        closeButton.addActionListener(new CancelListener3(this));
        buttonPanel.add(closeButton);
        return buttonPanel;
    }

    /**
     * A single cell that fills the panel; the combo's model and its item listener both receive
     * this dialog.
     */
    private JPanel createDrivePanel() {
        double[][] cells = {{-1.0}, {-1.0}};
        TableLayout layout = new TableLayout(cells);
        JPanel panel = new JPanel(layout);
        panel.setBorder(BorderFactory2.createTitledBorderFor(resources.getText("general/dialogs/opencd/txt[@id='cd_device']"),
                panel));
        this.driveCombo = new DeviceComboBox();
        this.driveCombo.setModel(new CDDeviceComboModel(this));
        this.driveCombo.addItemListener(new CDDeviceSelectionListener(this));
        panel.add(driveCombo, "0,0");
        return panel;
    }

    /**
     * Three columns: captions at preferred width, a fixed 10-pixel gap and values filling the
     * rest; five preferred-height rows, one per field. The value labels start empty.
     */
    private JPanel createInfoPanel() {
        double[][] cells = {{-2.0, 10.0, -1.0}, {-2.0, -2.0, -2.0, -2.0, -2.0}};
        TableLayout layout = new TableLayout(cells);
        JPanel panel = new JPanel(layout);
        panel.setBorder(BorderFactory2.createTitledBorderFor(resources.getText("general/dialogs/opencd/txt[@id='cd_info']"),
                panel));

        HeaderLabel label;
        HeaderLabel info;

        // Artist
        label = new HeaderLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_artist']"));
        panel.add(label, "0,0");
        this.artistLabel = new HeaderLabel();
        info = this.artistLabel;
        panel.add(info, "2,0");

        // Title
        label = new HeaderLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_title']"));
        panel.add(label, "0,1");
        this.titleLabel = new HeaderLabel();
        info = this.titleLabel;
        panel.add(info, "2,1");

        // Length
        label = new HeaderLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_length']"));
        panel.add(label, "0,2");
        this.lengthLabel = new HeaderLabel();
        info = this.lengthLabel;
        panel.add(info, "2,2");

        // Year
        label = new HeaderLabel(resources.getTextForKeys("soundplayer,playlist,id3tag,l_year"));
        // The year and genre captions use getTextForKeys with a comma-separated key list instead
        // of the path form used above.
        panel.add(label, "0,3");
        this.yearLabel = new HeaderLabel();
        info = this.yearLabel;
        panel.add(info, "2,3");

        // Genre
        label = new HeaderLabel(resources.getTextForKeys("soundplayer,playlist,id3tag,l_genre"));
        panel.add(label, "0,4");
        this.genreLabel = new HeaderLabel();
        info = this.genreLabel;
        panel.add(info, "2,4");
        return panel;
    }

    /**
     * Track table inside a MigLayout cell that fills and grows in both directions, with a 10-pixel
     * top inset and an untitled border.
     */
    private JPanel createTrackPanel() {
        JPanel panel = new JPanel(new MigLayout("ins 10 0 0 0", "[fill,grow]", "[fill,grow]"));
        panel.setBorder(BorderFactory2.createTitledBorderFor("", panel));
        this.trackTable = new PlaylistTable(this);
        panel.add(new ListItemPanel(this.trackTable), "grow");
        return panel;
    }

    /**
     * Copies fields of currentCd into the info labels, so currentCd must be non-null. The length
     * is split by 60 into two-digit minutes and seconds, e.g. 3725 gives " 62:05"; minutes are
     * never folded into hours.
     */
    final void updateInfoLabels() {
        this.artistLabel.setText(this.currentCd.album);
        this.titleLabel.setText(this.currentCd.title);
        this.yearLabel.setText(this.currentCd.genre);
        long duration = this.currentCd.leadOut;
        long minutes = duration / 60L;
        long seconds = duration % 60L;
        this.lengthLabel.setText(String.format(" %02d:%02d", minutes, seconds));
        this.genreLabel.setText(this.currentCd.artist);
    }

    /**
     * Fires a data change and selects every row, so after a refresh addTracks takes all tracks
     * unless the user narrows the selection.
     */
    final void refreshTracks() {
        this.trackTable.configure();
    }

    /**
     * Builds the same four sections inline into mainPanel and reassigns driveCombo, the info
     * labels and trackTable to new components.
     */
    private void buildLayout() {
        double[][] cells = {{-1.0}, {0.0, -2.0, -2.0, -1.0, -2.0}};
        TableLayout mainLayout = new TableLayout(cells);
        mainLayout.setHGap(10);
        mainLayout.setVGap(10);

        this.mainPanel.setLayout(mainLayout);
        this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Drive panel
        {
            double[][] cells2 = {{-1.0}, {-1.0}};
            TableLayout panelLayout = new TableLayout(cells2);
            JPanel panel = new JPanel(panelLayout);
            panel.setBorder(BorderFactory2.createTitledBorderFor(resources.getText("general/dialogs/opencd/txt[@id='cd_device']"),
                    panel));
            this.driveCombo = new DeviceComboBox();
            this.driveCombo.setModel(new CDDeviceComboModel(this));
            this.driveCombo.addItemListener(new CDDeviceSelectionListener(this));
            panel.add(this.driveCombo, "0,0");
            this.mainPanel.add(panel, "0,1");
        }

        // Info panel
        {
            double[][] cells2 = {{-2.0, 10.0, -1.0}, {-2.0, -2.0, -2.0, -2.0}};
            TableLayout panelLayout = new TableLayout(cells2);
            JPanel panel = new JPanel(panelLayout);
            panel.setBorder(BorderFactory2.createTitledBorderFor(resources.getText("general/dialogs/opencd/txt[@id='cd_info']"),
                    panel));

            HeaderLabel label;
            HeaderLabel info;

            // Artist
            label = new HeaderLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_artist']"));
            panel.add(label, "0,0");
            this.artistLabel = new HeaderLabel();
            info = this.artistLabel;
            panel.add(info, "2,0");

            // Title
            label = new HeaderLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_title']"));
            panel.add(label, "0,1");
            this.titleLabel = new HeaderLabel();
            info = this.titleLabel;
            panel.add(info, "2,1");

            // Length
            label = new HeaderLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_length']"));
            panel.add(label, "0,2");
            this.lengthLabel = new HeaderLabel();
            info = this.lengthLabel;
            panel.add(info, "2,2");

            // Year
            label = new HeaderLabel(resources.getTextForKeys("soundplayer,playlist,id3tag,l_year"));
            panel.add(label, "0,3");
            this.yearLabel = new HeaderLabel();
            info = this.yearLabel;
            panel.add(info, "2,3");

            // Genre
            label = new HeaderLabel(resources.getTextForKeys("soundplayer,playlist,id3tag,l_genre"));
            panel.add(label, "0,4");
            this.genreLabel = new HeaderLabel();
            info = this.genreLabel;
            panel.add(info, "2,4");

            this.mainPanel.add(panel, "0,2");
        }

        // Track panel
        {
            JPanel panel = new JPanel(new MigLayout("ins 10 0 0 0", "[fill,grow]", "[fill,grow]"));
            panel.setBorder(BorderFactory2.createTitledBorderFor("", panel));

            this.trackTable = new PlaylistTable(this);
            panel.add(new ListItemPanel(this.trackTable), "grow");
            this.mainPanel.add(panel, "0,3");
        }

        // Button panel
        {
            JPanel panel = new JPanel();
            Button2 button = new Button2(resources.getText("general/dialogs/opencd/button[@id='refresh']/label"));
            button.addActionListener(new RefreshCdListener(this));
            panel.add(button);
            button = new Button2(resources.getText("general/dialogs/opencd/button[@id='cddb']/label"));
            button.addActionListener(new CddbLookupListener(this));
            panel.add(button);
            button = new Button2(resources.getText("general/dialogs/opencd/button[@id='add_tracks']/label"));
            button.addActionListener(new AddTracksListener2(this));
            panel.add(button);
            button = new Button2();
            I18nManager2.getInstance().translateButton(button, "general/jbutton[@id='cancel']");
            button.addActionListener(new CancelListener3(this));
            panel.add(button);
            this.mainPanel.add(panel, "0,4");
        }
    }

    /**
     * Returns the selected tracks of trackTable, the same array addTracks fetches directly.
     */
    private FlaggedSection[] getTracks() {
        FlaggedSection[] sections = this.trackTable.updateStripeColors();
        return sections;
    }

    /**
     * The target group is the one selected in the file archive panel. If there is none, a group
     * named after the disc is added with a null parent; for example, album "A" and title "B" give
     * "A - B". With neither a selected group nor a disc, it returns early and the dialog stays
     * open. The group is created even when listener is set, although the tracks then go to the
     * listener.
     */
    public final void addTracks() {
        Playlist3 albumGroup = null;
        if (FileArchivePanel.getInstance().getSelectedGroup() != null) {
            albumGroup = FileArchivePanel.getInstance().getSelectedGroup();
        } else {
            if (this.currentCd == null) {
                return;
            }
            String albumName = this.currentCd.album + " - " + this.currentCd.title;
            albumGroup = new Playlist3(albumName);
            FileArchivePanel.getInstance().addChildGroup(null, albumGroup, false);
        }
        // Only the selected rows are added. An empty selection adds nothing, but the dialog still
        // closes and any group created above remains.
        FlaggedSection[] sections = this.trackTable.updateStripeColors();
        for (FlaggedSection section : sections) {
            // Add the section to the file archive
            boolean exists = FileArchive.getInstance().contains(section, true);
            if (!exists) {
                FileArchive.getInstance().add(section);
            }
            if (listener != null) {
                listener.addTrack(section);
            } else {
                FileArchive.getInstance().addToGroup(albumGroup, section);
            }
        }
        // The target is refreshed once after the loop, not once per track.
        if (listener != null) {
            listener.refreshTable();
        } else {
            FileArchivePanel.getInstance().refreshGroup(albumGroup);
            // If the panel still has no selected group, the new group's node is searched from the
            // tree root and, when found, selected and expanded.
            if (FileArchivePanel.getInstance().getSelectedGroup() == null) {
                FileArchiveTree curTree = FileArchivePanel.getInstance().getGroupTree();
                DefaultMutableTreeNode selectedNode = null;
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) curTree.getTreeModel().getRoot();
                if ((selectedNode = FileArchivePanel.getInstance().findTreeNode(root, albumGroup)) != null) {
                    TreePath selectedPath = new TreePath(selectedNode.getPath());
                    curTree.setSelectionPath(selectedPath);
                    curTree.expandPath(selectedPath);
                }
            }
        }
        // Reached on every path except the early return above.
        this.dispose();
    }

    /**
     * Starts the CDDB read worker, which receives this dialog, and then a license-check worker.
     */
    public final void startCddbLookup() {
        CddbReadWorker cddbWorker = new CddbReadWorker(this);
        cddbWorker.execute();
        LicenseCheckWorker checkLicense = new LicenseCheckWorker();
        checkLicense.execute();
    }

    /**
     * Reads disc info through the first player registered with PlayerManager, for the drive named
     * by drive; this needs at least one player. A null result clears currentCd and leaves the
     * table unchanged.
     */
    public final void loadSelectedCd() {
        this.currentCd = ((AbstractPlayer) PlayerManager.getInstance().getPlayers().get(0)).readCdInfo(this.drive.name);
        if (this.currentCd != null) {
            this.refreshTracks();
        }
    }

    /**
     * Replaces cdDrives with the file-system drive roots and asks the combo to lay itself out
     * again.
     */
    private void refreshDrives() {
        this.cdDrives = FileListing.listDriveRoots();
        this.driveCombo.revalidate();
    }

    /**
     * Each call, including setVisible(false), starts a new thread running CDDeviceRestoreTask with
     * this dialog after the visibility change.
     */
    @Override
    public final void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        Thread selectThread = new Thread(new CDDeviceRestoreTask(this));
        selectThread.start();
    }

    /**
     * Creates the next player, then opens a dialog with no listener, so addTracks sends tracks to
     * a file archive group.
     */
    private static void showDialog() {
        PlayerManager.getInstance().createNextPlayer();
        OpenCdDialog cdDialog = new OpenCdDialog(null);
        cdDialog.setVisible(true);
    }

/**
 * Open cd table.
 * 
 */
public static final class PlaylistTable extends QuickSearchTable {
    /** the table model. */
    PlaylistTableModel3 tableModel;

    /** the owner panel. */
    private OpenCdDialog panel;

    /** JTable's header. */
    JTableHeader header;

    /**
     * c'tor.
     * 
     * @param panel
     *            the owner component.
     */
    public PlaylistTable(final OpenCdDialog panel) {
        super();

        this.panel = panel;
        // panel must be assigned before rebuild, which hands it to the new table model.
        rebuild();
    }

    /**
     * Refreshes the table data and selects all rows.
     */
    public final void configure() {
        tableModel.fireTableDataChanged();
        selectAll();
    }

    /**
     * Resets everything of the table: a fresh model built from the owner's current disc, sized
     * columns, the sorting header and the key bindings.
     */
    private void rebuild() {
        // The model receives the owner dialog and a null second argument; while the dialog is
        // being constructed its currentCd is still null.
        tableModel = new PlaylistTableModel3(panel, null);
        setModel(tableModel);
        // Multiple-interval selection lets the user pick any subset of tracks for
        // updateStripeColors.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // size columns
        sizeColumns();

        // setup header
        header = getTableHeader();
        // Columns can be dragged into a new order; sorting comes from the header mouse listener
        // and the model's header renderer.
        header.setReorderingAllowed(true);

        header.addMouseListener(new HeaderSortListener(this));

        // install sort header renderer on column header
        tableModel.installHeaderRenderer(header);

        // Key bindings
        PacketHeader.bindKey(this, KeyEvent.VK_ENTER);
    }

    /**
     * Sizes the number and length columns.
     */
    private void sizeColumns() {
        // Looks up columns 0 to 2 by their header names, so the model must have at least three
        // columns. The number and length columns get fixed width settings; the title column is
        // fetched but keeps its default sizing.
        ConfigLookup.getInstance();
        final String numberColumnName = getColumnName(0);
        final String titleColumnName = getColumnName(1);
        final String lengthColumnName = getColumnName(2);
        final TableColumn numberColumn = getColumn(numberColumnName);
        final TableColumn titleColumn = getColumn(titleColumnName);
        final TableColumn lengthColumn = getColumn(lengthColumnName);

        TableUtils.setColumnWidths(numberColumn, 25, 50, 25);
        TableUtils.setColumnWidths(lengthColumn, 50, 70, 50);
    }

    /**
     * Gets the tracks of the currently selected rows.
     * 
     * @return an array of FlaggedSection objects that are currently selected
     */
    public final FlaggedSection[] updateStripeColors() {
        // Maps each selected row index to a track through the model. The result follows the
        // ascending order of getSelectedRows and is an empty array, never null, when nothing is
        // selected.
        final int[] selectedRows = getSelectedRows();
        final FlaggedSection[] tracks = new FlaggedSection[selectedRows.length];

        for (int x = 0; x < selectedRows.length; x++) {
            FlaggedSection t = tableModel.getTrack(selectedRows[x]);
            tracks[x] = t;
        }

        return tracks;
    }
}
}
