/*
 * Setup panel that lists the skins in the skin folder, shows the chosen skin's preview and
 * details, and lets the user apply, add, remove or rescan skins. Widgets are built once, on the
 * first load. Every rescan goes through loadSkins, which disables the controls and shows a spinner
 * over the list before SkinLoadWorker runs. The static loadSkins, updateList and setActive
 * wrappers open the rescan, the list refresh and the enable switch to code outside the instance.
 * Selecting a skin fills the details and decides from the running edition whether Apply is
 * allowed; applying switches the theme at once and remembers the file for applyChanges.
 */
package solvato;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.InfiniteProgressPanel;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Setup panel for choosing, adding and removing skins.
 */
public final class SkinChooserDialog extends BasePanel implements ActionListener, ListSelectionListener {

    //   Actions
    private static final String ADD_SKIN_ACTION = "addSkin"; //$NON-NLS-1$
    /**
     * Action commands for the add and remove buttons; actionPerformed tests these constants, while
     * apply and refresh use inline literal commands.
     */
    private static final String REMOVE_SKIN_ACTION = "removeSkin"; //$NON-NLS-1$
    private ShortcutButton addButton;
    private ShortcutButton removeButton;
    private ShortcutButton applyButton;
    private ShortcutButton refreshButton;
    private ComponentFactory componentFactory;
    /**
     * Filled from the selected skin's skinFiles; applySkin casts the selected entry to KeyLabel
     * and uses its key, so every entry must be a KeyLabel and one must be selected.
     */
    private JComboBox colorSchemeCombo;
    private JLabel previewLabel;
    private JTextField nameField;
    private JTextField descriptionField;
    private JTextField resolutionField;
    private JTextField licenceField;
    private JTextField copyrightField;
    private JTextField versionField;
    private JTextField authorField;

    /**
     * Package-visible; it shows the skins Vector once updateList runs, and it stays disabled from
     * the build until setActive(true).
     */
    JList skinList;
    /**
     * Last skin shown in the detail fields; valueChanged compares against it to ignore repeated
     * events for the same skin, so the Apply state decided for that skin is kept.
     */
    private SkinInfo currentSkin;

    /**
     * SkinInfo objects from the latest scan; null until reloadSkins first assigns it, and replaced
     * by the Vector that each new scan returns.
     */
    Vector skins;
    //   Logging
    Logger logger11 =
            Logger.getLogger( getClass().getName() );
    /**
     * Set by applySkin and written to the preferences by applyChanges. It stays null until a skin has
     * been applied.
     */
    private File selectedSkinFile;
    private SystemPreferences preferences;
    ContentPanel2 bodyPanel;
    /**
     * Progress indicator shown while the skin list loads.
     */
    InfiniteProgressPanel progressPanel;
    /**
     * Shows the skin loading overlay
     */
    DefaultOverlayable overlayable;
    private static String AVAILABLE_SKINS_ID = "available_skins"; //$NON-NLS-1$

    /** Creates a new SkinChooserDialog. */
    public SkinChooserDialog() {
        componentFactory = ComponentFactory.getInstance();
        preferences = SystemPreferences.getInstance();
        // The worker returned by runWorker gets a TaskDoneListener4 watching its property changes;
        // the widgets are not built here but in load.
        SwingWorker worker = runWorker();
        worker.addPropertyChangeListener(
                new TaskDoneListener4( this ) );
    }

    @Override
    protected final RadioButtonPanel createButtonPanel() {
        // Adds one extra named button to the inherited button panel; its caption is looked up from
        // the localized texts, and clicks go to SkinChooserDialogAction.
        NamedToolbarButton button = new NamedToolbarButton(
                AVAILABLE_SKINS_ID,
                componentFactory.getText( "setup/skinning/l_available_skins/label" ) ); //$NON-NLS-1$
        button.addActionListener( new SkinChooserDialogAction( this ) );
        RadioButtonPanel panel = super.createButtonPanel();
        panel.addItem( button );
        return panel;
    }

    @Override
    protected final void load() {
        // The inherited load runs first, then the widgets are built; loadSkins, setActive and
        // valueChanged use the fields set there, so they must not run before the first load.
        super.load();
        buildComponents();
    }

    @Override
    public final void close() {
        // Closing starts a full rescan, the same path refresh takes: the controls are disabled and
        // the spinner shown while SkinLoadWorker runs.
        loadSkins();
    }

    /**
     * Builds the skin list, the info panel and the buttons once.
     */
    private void buildComponents() {
        // bodyPanel is assigned as the last step, so the build runs once. If it throws
        // part-way, the next load starts over.
        if ( bodyPanel != null ) {
            return;
        }
        // Holds the overlaid skin list in the centre and the detail column on the east side.
        JPanel listPanel = new SkinChooserPanel( this );
        listPanel.setLayout( new BorderLayout() );
        // Starts disabled and allows only single selection; setActive(true) enables it, and each
        // selection change goes to valueChanged.
        skinList = new ListModelAdapter();
        skinList.setOpaque( false );
        skinList.setEnabled( false );
        skinList.setDragEnabled( false );
        skinList.setSelectionBackground( ThemeManager.tanColor );
        skinList.setSelectionForeground( ThemeManager.blackColor );
        skinList.setCellRenderer( new SkinListCellRenderer() );
        skinList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        skinList.addListSelectionListener( this );
        skinList.addMouseListener( new SkinListClickListener( this ) );
        // The spinner panel is laid over the scrolled list by a DefaultOverlayable; loadSkins
        // starts the spinner and makes the overlay visible while skins are read.
        progressPanel = new ProgressSpinnerPanel( this );
        progressPanel.setOpaque( false );
        overlayable = new DefaultOverlayable( new JScrollPane( skinList ), progressPanel );
        listPanel.add( overlayable, BorderLayout.CENTER );

        //   Description
        JPanel descPanel = new JPanel();
        double[][] borderDouble = {
                {150},
                {-3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3}
        };
        descPanel.setLayout( new TableLayout( borderDouble ) );
        // The fixed 150 by 100 size becomes the preferred size, which the east region of the
        // BorderLayout uses as the column's width.
        descPanel.setSize( 150, 100 );
        descPanel.setPreferredSize( descPanel.getSize() );

        //   Preview label
        previewLabel = new JLabel();
        // Constraints read column,row, so "0,0" puts the preview in the only column, first row.
        descPanel.add( previewLabel, "0,0" ); //$NON-NLS-1$
        descPanel.add( new ThemedLabel( "Color Scheme" ), "0,2" ); //$NON-NLS-1$ //$NON-NLS-2$
        colorSchemeCombo = new JComboBox();
        descPanel.add( colorSchemeCombo, "0,3" ); //$NON-NLS-1$

        JLabel nameLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='name']/text" ) ); //$NON-NLS-1$

        descPanel.add( nameLabel, "0,5" ); //$NON-NLS-1$
        nameField = createReadOnlyField();

        descPanel.add( nameField, "0,6" ); //$NON-NLS-1$

        JLabel descriptionLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='description']/text" ) ); //$NON-NLS-1$

        descPanel.add( descriptionLabel, "0,8" ); //$NON-NLS-1$
        descriptionField = createReadOnlyField();

        descPanel.add( descriptionField, "0,9" ); //$NON-NLS-1$

        JLabel resolutionLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='resolution']/text" ) ); //$NON-NLS-1$

        descPanel.add( resolutionLabel, "0,11" ); //$NON-NLS-1$
        resolutionField = createReadOnlyField();

        descPanel.add( resolutionField, "0,12" ); //$NON-NLS-1$

        JLabel versionLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='version']/text" ) ); //$NON-NLS-1$

        descPanel.add( versionLabel, "0,14" ); //$NON-NLS-1$
        versionField = createReadOnlyField();

        descPanel.add( versionField, "0,15" ); //$NON-NLS-1$

        JLabel licenceLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='licence']/text" ) ); //$NON-NLS-1$

        descPanel.add( licenceLabel, "0,17" ); //$NON-NLS-1$
        licenceField = createReadOnlyField();

        licenceField.setForeground( ThemeManager.orangeColor );
        descPanel.add( licenceField, "0,18" ); //$NON-NLS-1$

        JLabel authorLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='author']/text" ) ); //$NON-NLS-1$

        descPanel.add( authorLabel, "0,20" ); //$NON-NLS-1$
        authorField = createReadOnlyField();

        descPanel.add( authorField, "0,21" ); //$NON-NLS-1$

        JLabel copyrightLabel = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='copyright']/text" ) ); //$NON-NLS-1$

        descPanel.add( copyrightLabel, "0,23" ); //$NON-NLS-1$
        copyrightField = createReadOnlyField();

        descPanel.add( copyrightField, "0,24" ); //$NON-NLS-1$

        listPanel.add( descPanel, BorderLayout.EAST );

        JPanel buttonPanel = new JPanel();

        //   Apply
        applyButton = new ShortcutButton();
        componentFactory.localizeButton( applyButton, "setup/skinning/jbutton[@id='apply_skin']" ); //$NON-NLS-1$
        // Apply starts disabled; valueChanged or setActive(true) turns it on.
        applyButton.setEnabled( false );
        applyButton.addActionListener( this );
        applyButton.setActionCommand( "b_applySkin" ); //$NON-NLS-1$
        buttonPanel.add( applyButton );

        //   Refresh
        refreshButton = new ShortcutButton();
        componentFactory.localizeButton( refreshButton, "setup/skinning/jbutton[@id='refresh_list']" ); //$NON-NLS-1$
        refreshButton.addActionListener( this );
        refreshButton.setActionCommand( "b_refreshList" ); //$NON-NLS-1$
        buttonPanel.add( refreshButton );

        //   Add skins button
        addButton = new ShortcutButton( "add skin..." );
        componentFactory.localizeButton( addButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']" ); //$NON-NLS-1$
        addButton.addActionListener( this );
        // Add and remove use the shared constants as commands, which actionPerformed tests in
        // separate if blocks after the apply and refresh chain.
        addButton.setActionCommand( ADD_SKIN_ACTION );
        buttonPanel.add( addButton );
        removeButton =
                new ShortcutButton( "remove skin..." ); //$NON-NLS-1$
        componentFactory.localizeButton( removeButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']" ); //$NON-NLS-1$
        removeButton.addActionListener( this );
        removeButton.setActionCommand( REMOVE_SKIN_ACTION );
        buttonPanel.add( removeButton );

        // Assigned only after every widget exists, so a non-null bodyPanel means all fields used
        // by setActive, valueChanged and applySkin are set.
        bodyPanel = new ContentPanel2( this, this );
        bodyPanel.setLayout( new BorderLayout() );
        bodyPanel.add( listPanel, BorderLayout.CENTER );
        bodyPanel.add( buttonPanel, BorderLayout.SOUTH );
    }

    private JComponent createSkinListOverlay() {
        //   Skin list -- render in the themed colors
        skinList = new ListModelAdapter();
        skinList.setOpaque( false );
        skinList.setEnabled( false );
        skinList.setDragEnabled( false );
        skinList.setSelectionBackground( ThemeManager.tanColor );
        skinList.setSelectionForeground( ThemeManager.blackColor );
        skinList.setCellRenderer( new SkinListCellRenderer() );
        skinList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        skinList.addListSelectionListener( this );
        skinList.addMouseListener( new SkinListClickListener( this ) );
        progressPanel = new ProgressSpinnerPanel( this );
        progressPanel.setOpaque( false );
        overlayable = new DefaultOverlayable( new JScrollPane( skinList ), progressPanel );
        return overlayable;
    }

    /**
     * Controls are disabled and the spinner shown before the worker starts, so no button or
     * selection can act on the skins while they are being read again. This needs buildComponents
     * to have run, since progressPanel and overlayable are dereferenced here.
     */
    private void loadSkins() {
        CaptureStatus status = new CaptureStatus( true );
        SkinLoadWorker worker = new SkinLoadWorker( this, status );
        setActive( false );
        progressPanel.start();
        overlayable.setOverlayVisible( true );
        worker.execute();
    }

    /**
     * All five controls follow the same flag. Enabling turns Apply on without the edition checks
     * made in valueChanged; those run again only on the next selection change.
     */
    final void setActive( boolean active ) {
        if ( !active ) {
            skinList.setEnabled( false );
            addButton.setEnabled( false );
            removeButton.setEnabled( false );
            refreshButton.setEnabled( false );
            applyButton.setEnabled( false );
        } else {
            skinList.setEnabled( true );
            addButton.setEnabled( true );
            removeButton.setEnabled( true );
            refreshButton.setEnabled( true );
            applyButton.setEnabled( true );
        }
    }

    /**
     * The active skin's URL is read before the scan and passed back to reloadSkin afterwards, so
     * the current skin is reloaded from the same location once the new list exists.
     */
    private void reloadSkins() {
        Skin2 skinInstance = Skin2.getInstance();
        URL url = skinInstance.getSkinUrl();
        // The scanned folder is the skin default directory from the preferences, the same folder
        // the add action copies into.
        File location = new File( SystemPreferences.getInstance().getSkinDefaultDirectory() );
        //   Clear any skins from the model
        if ( skins != null ) {
            skins.clear();
            skins = null;
        }
        skins = SkinScanner.loadSkins( location );
        //   Load the old skin
        skinInstance.reloadSkin( url );
    }

    private void selectCurrentSkin() {
        if ( skins == null ) {
            return;
        }
        for ( Object skin : skins ) {
            try {
                SkinInfo model = ( SkinInfo ) skin;
                URL skinUrl = model.file.getAbsoluteFile().toURL();
                URL current = Skin2.getInstance().getSkinUrl();
                if ( current.getFile().equals( skinUrl.getFile() ) ) {
                    skinList.setSelectedValue( skin, true );
                    return;
                }
            } catch ( MalformedURLException e ) {
                logger11.log( Level.WARNING, "", e );
            }
        }
    }

    private JPanel createInfoPanel() {
        //   Description
        JPanel p = new JPanel();
        double[][] d = {
                {150},
                {-3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3}
        };
        p.setLayout( new TableLayout( d ) );
        p.setSize( 150, 100 );
        p.setPreferredSize( p.getSize() );

        //   Preview label
        previewLabel = new JLabel();
        p.add( previewLabel, "0,0" ); //$NON-NLS-1$
        p.add( new ThemedLabel( "Color Scheme" ), "0,2" ); //$NON-NLS-1$ //$NON-NLS-2$
        colorSchemeCombo = new JComboBox();
        p.add( colorSchemeCombo, "0,3" ); //$NON-NLS-1$

        JLabel label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='name']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,5" ); //$NON-NLS-1$
        nameField = createReadOnlyField();

        p.add( nameField, "0,6" ); //$NON-NLS-1$
        label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='description']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,8" ); //$NON-NLS-1$
        descriptionField = createReadOnlyField();

        p.add( descriptionField, "0,9" ); //$NON-NLS-1$
        label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='resolution']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,11" ); //$NON-NLS-1$
        resolutionField = createReadOnlyField();

        p.add( resolutionField, "0,12" ); //$NON-NLS-1$
        label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='version']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,14" ); //$NON-NLS-1$
        versionField = createReadOnlyField();

        p.add( versionField, "0,15" ); //$NON-NLS-1$

        label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='licence']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,17" ); //$NON-NLS-1$
        licenceField = createReadOnlyField();

        licenceField.setForeground( ThemeManager.orangeColor );
        p.add( licenceField, "0,18" ); //$NON-NLS-1$
        label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='author']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,20" ); //$NON-NLS-1$
        authorField = createReadOnlyField();

        p.add( authorField, "0,21" ); //$NON-NLS-1$
        label = new ThemedLabel( componentFactory.getText( "setup/skinning/jlabel[@id='copyright']/text" ) ); //$NON-NLS-1$

        p.add( label, "0,23" ); //$NON-NLS-1$
        copyrightField = createReadOnlyField();

        p.add( copyrightField, "0,24" ); //$NON-NLS-1$
        return p;
    }

    /**
     * Creates a read-only text field.
     *
     * @return a <code>JTextField</code> value
     */
    private static JTextField createReadOnlyField() {
        JTextField s = new SearchTextField();
        s.setEditable( false );
        return s;
    }

    @Override
    public final void actionPerformed( ActionEvent e ) {
        // Apply and refresh form one else-if chain, and add and remove are tested after it; each
        // command matches at most one literal, so at most one branch runs.
        String cmd = e.getActionCommand();
        if ( "b_applySkin".equals( cmd ) ) //$NON-NLS-1$
        {
            applySkin();
        } else if ( "b_refreshList".equals( cmd ) ) //$NON-NLS-1$
        {
            refreshList();
        }
        if ( ADD_SKIN_ACTION.equals( cmd ) ) {
            File destinationDirectory = new File( SystemPreferences.getInstance().getSkinDefaultDirectory() );
            File[] files = OpenFileChooser.getInstance().chooseFiles();
            // A null array means the chooser closed without a choice; nothing is copied and no
            // rescan starts.
            if ( files == null ) {
                return;
            }

            for ( File file : files ) {
                // Each file keeps its own name inside the skin folder: choosing /tmp/blue.jar with
                // the folder /opt/skins copies to /opt/skins/blue.jar. The rescan runs only after
                // all copies.
                FileUtils3.copyFile( file, new File( destinationDirectory.getAbsolutePath().concat( File.separator ).concat( file.getName() ) ) );
            }

            refreshList();
        }
        if ( REMOVE_SKIN_ACTION.equals( cmd ) ) {
            removeSelectedSkins();
        }
    }

    private void addSkinFiles() {
        File destinationDirectory = new File( SystemPreferences.getInstance().getSkinDefaultDirectory() );
        File[] files = OpenFileChooser.getInstance().chooseFiles();
        if ( files == null ) {
            return;
        }

        for ( File file : files ) {
            FileUtils3.copyFile( file, new File( destinationDirectory.getAbsolutePath().concat( File.separator ).concat( file.getName() ) ) );
        }

        refreshList();
    }

    private void refreshList() {
        // Requires a finished scan: skins is null before the first reloadSkins, and clear would
        // then throw NullPointerException. loadSkins then rebuilds the list in the background with
        // the controls disabled.
        skins.clear();
        loadSkins();
    }

    @Override
    public final void valueChanged( ListSelectionEvent evt ) {
        // Selection events can arrive with the list still unset or the selection cleared; both
        // cases leave the fields and Apply as they were.
        if ( skinList == null ) {
            return;
        }
        Object selectedValue = skinList.getSelectedValue();
        if ( selectedValue == null ) {
            return;
        }
        SkinInfo skin = ( SkinInfo ) selectedValue;
        // Selecting the skin already shown again changes nothing, including the Apply state
        // decided for it.
        if ( skin.equals( currentSkin ) ) {
            return;
        }
        // Apply is enabled first, then the edition tests are tried in order and the first that
        // matches disables it. Example: with isBasic false and isFree true, a skin with visible
        // false and builtIn true fails the second test and Apply is disabled. When only isHome is
        // true, Apply stays on only for skins whose favorite flag is set.
        applyButton.setEnabled( true );
        if ( NativeAudioPlayer.isBasic() && skin.visible ) {
            applyButton.setEnabled( false );
        } else if ( NativeAudioPlayer.isFree() && ( skin.visible || skin.builtIn ) ) {
            applyButton.setEnabled( false );
        } else if ( NativeAudioPlayer.isHome() ) {
            SkinInfo value = skin;
            if ( !value.favorite ) {
                applyButton.setEnabled( false );
            }
        }
        // Recorded even when Apply was just disabled, so the equals check above treats this skin
        // as already shown.
        currentSkin = skin;
        URL iconUrl = skin.iconUrl;
        ImageIcon icon = new ImageIcon( iconUrl );
        final int newWidth = 150;
        // A width of 150 with height -1 makes getScaledInstance keep the aspect ratio: a 300 by
        // 200 icon becomes 150 by 100, matching the 150-pixel detail column.
        icon = new ImageIcon( icon.getImage().getScaledInstance( newWidth, -1, Image.SCALE_SMOOTH ) );
        previewLabel.setIcon( icon );
        nameField.setText( skin.skinName );
        versionField.setText( skin.description );
        licenceField.setText( skin.credits );
        descriptionField.setText( skin.website );
        authorField.setText( skin.license );
        copyrightField.setText( skin.copyright );
        resolutionField.setText( skin.version );
        // A fresh model on each selection drops the scheme picked for the previous skin;
        // DefaultComboBoxModel selects the first entry, or nothing when the skin has no schemes.
        colorSchemeCombo.setModel( new DefaultComboBoxModel( skin.skinFiles ) );
    }

    /** Same as the add action: lets the user pick skin files, copies them to the skin folder and reloads the list (AddSkinFileListener, from the dialog's content panel). */
    final void addSkinFile( ContentPanel2 panel ) {
        addSkinFiles();
    }

    private void addSkinFile( File skinFile ) {

        SkinInfo info = new SkinInfo( skinFile );
        skins.add( info );
        skinList.setListData( this.skins );
        this.skinList.repaint();
    }

    private void updateList() {
        skinList.setListData( skins );
        skinList.repaint();
    }

    /** For the skin reading worker, off the event thread: scans the skin folder again. */
    static void loadSkins( SkinChooserDialog dialog ) {
        dialog.reloadSkins();
    }

    /** For the skin reading worker: shows the skins read. */
    static void updateList( SkinChooserDialog dialog ) {
        dialog.updateList();
    }

    /** For the skin reading worker: enables or disables the list and the buttons. */
    static void setActive( SkinChooserDialog dialog, boolean active ) {
        dialog.setActive( active );
    }

    /**
     * Stores the chosen skin in the preferences and hides the dialog.
     */
    @Override
    public final boolean applyChanges() {
        //   Update the default skin
        // Saves the applied skin file, if any, and hides the panel. The result is always false.
        if ( this.selectedSkinFile != null ) {
            this.preferences.setSkin( this.selectedSkinFile );
        }
        setVisible( false );
        return false;
    }

    @Override
    public final void discardChanges() {

    }

    private void revertSkin() {
        if ( selectedSkinFile != null ) {
            preferences.setSkin( selectedSkinFile );
        }
        setVisible( false );
    }

    final void applySkin() {
        // Needs a selected skin and a selected scheme: info and label are dereferenced without
        // null checks, so an empty selection throws NullPointerException.
        SkinInfo info = ( SkinInfo ) skinList.getSelectedValue();
        // Recorded before the try, so applyChanges still saves this file even when the URL conversion
        // fails and no theme is applied.
        selectedSkinFile = info.file;
        try {
            KeyLabel label = ( KeyLabel ) colorSchemeCombo.getSelectedItem();
            // The theme switches at once and the file is also written to the preferences here;
            // applyChanges writes the same file again when the panel is accepted.
            ThemeManager.getInstance().applySkin( selectedSkinFile.toURL(), label.key );
            SystemPreferences.getInstance().setSkin( selectedSkinFile );
        } catch ( MalformedURLException e ) {
            logger11.log( Level.WARNING, "", e );
        }
    }

    private void removeSelectedSkins() {
        String msg = componentFactory.getText( "general/dialogs/jdialog[@id='remove_skins_confirmation']/message" );
        String title = componentFactory.getText( "general/dialogs/jdialog[@id='remove_skins_confirmation']/title" );
        // Only the first option, index 0, goes ahead; any other result leaves files and list
        // untouched.
        int sel = MessageBox.showChoice( MainWindow2.getInstance(), msg, title, 0 );
        if ( sel != 0 ) {
            return;
        }
        boolean success = true;
        // The list allows single selection only, so this loop sees at most one skin, though it is
        // written for several.
        for ( Object option : skinList.getSelectedValues() ) {
            SkinInfo info;
            info = ( SkinInfo ) option;
            File file = info.file;
            //   Delete the file
            if ( file != null && file.exists() ) {
                // success is combined with &=, so after the first failed delete it stays false.
                // Every later file in the loop is then also given deleteOnExit, even if its own
                // delete succeeded.
                success &= file.delete();
                if ( !success ) //   It's possible as it's loaded in the VM.
                {
                    file.deleteOnExit(); //  Delete it when java exits
                }
            }

            skins.remove( info );
        }
        // The error dialog is shown once, after the loop, however many deletes failed, with the
        // first frame the JVM lists as parent.
        if ( !success ) {
            String error = componentFactory.getText( "general/dialogs/jdialog[@id='remove_skins_confirmation']/error_message" );
            String errorTitle = componentFactory.getText( "general/msg_error" );
            MessageBox.showTitledChoice( JFrame.getFrames()[0], errorTitle, error );
        }
        // The rescan rebuilds skins from the skin folder, so the list afterwards comes from that
        // folder rather than from the removals made above.
        refreshList();
    }

    @Override
    public final void layoutContent() {
        // The default button can only be set once the panel sits in a root pane; from then on,
        // Enter in the window triggers Apply while it is enabled.
        if ( getRootPane() != null ) {
            getRootPane().setDefaultButton( applyButton );
        }
    }
}
