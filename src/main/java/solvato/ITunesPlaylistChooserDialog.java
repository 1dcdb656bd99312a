/*
 * Shows a framed panel listing the playlists of the configured iTunes library, each with a check
 * flag, and lets the user mark some for import. The constructor builds the frame and layout and
 * shows it; PlaylistListPanel then calls loadLibrary and createPlaylistList to fill the list and
 * enable or disable the import button. Toggle listeners and the select links all flip the selected
 * flag of the same CheckableItem objects held in playlists and shown by playlistList. Import fires
 * APPROVED_PROPERTY before disposing the frame so listeners can call getSelectedPlaylists; cancel
 * and the close box only dispose.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Dialog is used to select iTunes playlist
 */
public final class ITunesPlaylistChooserDialog extends JPanel {
    
    /**
     * The frame hosting this panel; closeDialog and approveAndClose both dispose it.
     */
    AppIconFrame dialog;
    private ThemedComboBox settings;
    
    // Library holds all playlists
    ITunesLibrary library;
    
    ComponentFactory messages;
    
    private CardLayout cardLayout;
    
    private Button2 primaryButton;
    private Button2 secondaryButton;
    
    private Logger logger;
    
    /**
     * Set by PlaylistListPanel from createPlaylistList, and only when the library loaded;
     * getSelectedPlaylists and the select links read it.
     */
    JList playlistList;
    
    /**
     * CheckableItem wrappers in library order, the same objects the list shows, so setting their
     * selected flag changes what the list draws after a repaint.
     */
    Vector playlists;
    
    Button2 importButton;
    
    // Fired when import button is pressed
    public static String APPROVED_PROPERTY = "dialog_approved";
    
    public ITunesPlaylistChooserDialog() {
        super();
        Logger.getLogger(this.getClass().getName());
        
        messages = ComponentFactory.getInstance();
        
        dialog = new AppIconFrame(
                messages.getText(
                        "filearchive/dialogs/"
                        + "dialog[@id='itunes_importer_playlist_chooser']/"
                        + "title"));
        
        dialog.addWindowListener(new ChooserWindowClosingAdapter(this));
        
        dialog.setSize(380, 330);
        dialog.setResizable(true);
        
        dialog.add(this);
        // Build the panel's interface
        buildLayout();
        doLayout();
        // Show in center
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
    
    // Load iTunes playlist information from
    // configured location. Presents error dialog
    // if fails
    boolean loadLibrary() {
        // Shows an error dialog and returns false when the configured file is missing or cannot be
        // loaded; PlaylistListPanel uses the result to set the import button.
        library = ITunesLibrary.getInstance();
        File f = SystemPreferences.getInstance().fa_getITunesLocation();
        File libraryFile = f;
        if (!libraryFile.exists()) {
            MessageDialog.showMessage(
                    (Component) this,
                    (Object) messages.getText(
                    "general/dialogs/"
                    + "jdialog[@id='itunes_chooser']/"
                    + "message[@id='no_itunes_found']"),
                    messages.getText("general/message[id='error']"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            boolean loaded = library.load(libraryFile);
            if (!loaded) {
                MessageDialog.showMessage(
                        (Component) this,
                        (Object) messages.getText(
                        "general/dialogs/"
                        + "jdialog[@id='itunes_chooser']/"
                        + "message[@id='unknown_library_format']"),
                        messages.getText("general/message[id='error']"),
                        64);
                return false;
            }
        }
        return true;
    }
    
    // Closes the dialog
    void closeDialog() {
        // Disposes without firing APPROVED_PROPERTY, so approval listeners never run and no
        // selection is handed on.
        dialog.dispose();
    }
    
    private void hideDialog() {
        dialog.dispose();
    }
    
    /**
     * Creates interface and register listeners
     */
    private void buildLayout() {
        
        // Aggregate components in table layout
        double rows[][] = {
            {-1.0},
            {-2.0, -1.0, -2.0, -2.0}
        };
        // TableLayout takes columns first, then rows; -1.0 is FILL and -2.0 PREFERRED, so one
        // full-width column stacks label, list, links and buttons in rows 0 to 3, with the list
        // taking the spare height.
        TableLayout tl = new TableLayout(rows);
        tl.setHGap(10);
        tl.setVGap(10);
        this.setLayout(tl);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        JLabel intoLabel = new JLabel();
        messages.translateLabel(
                intoLabel,
                "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/" +
                "jlabel[@id='select_playlist']");
        this.add(intoLabel, "0,0");
        
        // Panel that shows list while it is loading
        // and disable import button until list is loaded
        LoadingPanel listPanel = new PlaylistListPanel(this);
        // A one-cell grid makes the scroll pane that load adds fill the whole panel.
        listPanel.setLayout(new GridLayout(1, 1));
        this.add(new JScrollPane(listPanel), "0,1");
        
        // Select/deselect all links
        double rows2[][] = {
            {-2.0, 10.0, -2.0},
            {-2.0}
        };
        // Two preferred-width columns around a fixed 10 pixel gap, in one preferred-height row;
        // the links sit in columns 0 and 2.
        JPanel selectButtonsPanel = new JPanel(new TableLayout(rows2));
        JXHyperlink selectAll = new JXHyperlink(new SelectAllAction(this));
        selectAll.setText(messages.getText(
                "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/" +
                "message[@id='select_all']"));
        JXHyperlink selectNone = new JXHyperlink(new SelectNoneAction(this));
        selectNone.setText(messages.getText(
                "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/" +
                "message[@id='select_none']"));
        selectButtonsPanel.add(selectAll, "0,0");
        selectButtonsPanel.add(selectNone, "2,0");
        this.add(selectButtonsPanel, "0,2");
        
        // Panel with import/cancel buttons
        JPanel buttonPanel = new JPanel();
        this.add(buttonPanel, "0,3");
        
        // Must exist before startLoading at the end of this method, because PlaylistListPanel.load
        // sets its enabled state.
        importButton = new Button2(messages.getText(
                "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/" +
                "button[@id='import']/" +
                "label"));
        importButton.addActionListener(new ImportButtonListener(this));
        buttonPanel.add(importButton);
        
        Button2 cancelButton = new Button2();
        messages.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelButtonListener(this));
        buttonPanel.add(cancelButton);
        
        // Start loading library
        listPanel.startLoading();
    }
    
    // Presents user selection result
    // and closes dialog
    void approveAndClose() {
        // Fired before dispose so a listener can still call getSelectedPlaylists; false and true
        // differ, so the event always goes out, and a listener that exits the JVM, as
        // ExitOnApprovalListener does, keeps the dispose from running.
        firePropertyChange(APPROVED_PROPERTY, false, true);
        dialog.dispose();
    }
    
    /**
     * Checks every item; the repaint is needed because the list is not notified when a flag inside
     * an item changes.
     */
    public final void selectAllPlaylists() {
        for (Iterator i = playlists.iterator(); i.hasNext();) {
            CheckableItem item = (CheckableItem) i.next();
            item.selected = true;
        }
        playlistList.repaint();
    }
    
    public final void deselectAllPlaylists() {
        for (Iterator i = playlists.iterator(); i.hasNext();) {
            CheckableItem item = (CheckableItem) i.next();
            item.selected = false;
        }
        playlistList.repaint();
    }
    
    /**
     * Wraps each library playlist in a CheckableItem, keeps them in playlists and returns a JList
     * over them with the check renderer and mouse and space-key toggles; load calls it only after
     * loadLibrary succeeds.
     */
    JList createPlaylistList() {
        ArrayList tracks = library.getPlaylists();
        playlists = new Vector(tracks.size());
        for (Iterator i = tracks.iterator(); i.hasNext();) {
            Playlist4 playlist = (Playlist4) i.next();
            CheckableItem item = new CheckableItem(playlist);
            playlists.add(item);
        }
        JList result = new JList();
        result.addMouseListener(new PlaylistMouseToggleListener(this, result));
        result.addKeyListener(new PlaylistKeyToggleListener(this, result));
        result.setListData(playlists);
        result.setCellRenderer(new ItemCheckRenderer());
        return result;
    }
    
    /**
     * Walks the model in display order and returns the checked CheckableItem wrappers, not bare
     * playlists; with items A, B, C and only A and C checked it returns [A, C], and an empty
     * vector when none are checked.
     */
    public final Vector getSelectedPlaylists() {
        Vector result;
        // Collect checked playlists
        ListModel model = playlistList.getModel();
        result = new Vector(model.getSize());
        for (int i = 0; i < model.getSize(); i++) {
            CheckableItem item = (CheckableItem) model.getElementAt(i);
            if (item.selected) {
                result.add(item);
            }
        }
        return result;
    }
    
    private final static void openDialog() {
        ITunesPlaylistChooserDialog instance = new ITunesPlaylistChooserDialog();
        // Exit after the selection is approved
        instance.addPropertyChangeListener(new ExitOnApprovalListener(instance));
    }
    
}
