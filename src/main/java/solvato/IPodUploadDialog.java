/*
 * Singleton dialog that shows incoming iPod transfers and routes finished files to the list chosen
 * in its receiver combo box. Building it lays out the combo, the file list and a footer with a
 * download count and a Clear button, restores the saved receiver, then starts a Bonjour check.
 * During the check a busy view with a Restart footer is shown, and a BonjourCheckThread then swaps
 * in either the install instructions or the normal body. Choosing a receiver turns a
 * BuddyShareService on or off, and its TransferMessages arrive in onMessage, which adds, updates
 * and completes entries in the file list.
 */
package solvato;

import com.solvato.main.ListsEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.BusyPainter;

/**
 * Dialog to display the progress of received iPod music files.<br>
 * Upon completion of a transfer, the file is added to the list
 * selected in the receiver combo box.
 */
public final class IPodUploadDialog extends PaintedDialog implements MessageListener {

	/** The singleton instance reference */
	private static IPodUploadDialog instance = null;
	/**
	 * The Singleton accessor.
	 * @return The window instance
	 */
	public static IPodUploadDialog getInstance() {
		// Lazy creation on the first call; since the constructor starts the Bonjour check, that
		// first call also starts the check thread.
		if( instance == null ) {
			instance = new IPodUploadDialog();
		}
		return instance;
	}
	
	// Localizer
	private I18nManager2 localizer = I18nManager2.getInstance();

	HeaderPanel buttonBar;
	private JLabel countLabel;
	MultiFireButton clearButton;
	
	JXPanel bodyPanel;
	private JXPanel restartPanel;
	private MultiFireButton restartButton;

    ThemedComboBox receiverCombo;
	
	private BuddyShareService downloader;
		
	FileArchiveList fileList;

	/**
	 * Constructor
	 */
	private IPodUploadDialog() {
		super(WindowUtils2.getActiveFrame());
		setShowBackground(false);

		// add content panel
		fileList = new FileArchiveList(this);
		JScrollPane scroller = new JScrollPane(fileList);
		scroller.setBorder(null);

		// create button bar
		buttonBar = new HeaderPanel(IconSize.SMALL);
		clearButton = new ClearButton(this,"clear");
		clearButton.setOpaque(false);
		clearButton.putClientProperty("JComponent.sizeVariant", "small" );
		clearButton.putClientProperty("JButton.buttonType", "textured");
		I18nManager2.getInstance().translateButton(clearButton, "filearchive/dialogs/dialog[@id='ipod_upload']/jbutton[@id='clear']");
		clearButton.addActionListener(new ClearActionListener(this));
		countLabel = SplitPaneFactory.createLabel("");
		countLabel.setOpaque(false);
		buttonBar.addFirst(countLabel);
		buttonBar.add(clearButton);

		// the combo-box
		JPanel controlPanel;
		controlPanel = new JPanel();
		setTitle( localizer.getText("filearchive/dialogs/dialog[@id='ipod_upload']/title") );
		AntialiasedLabel prefix = new AntialiasedLabel("Receiving Music...");
		localizer.translateLabel(prefix, "filearchive/dialogs/dialog[@id='ipod_upload']/jlabel[@id='receiving_music']");
		prefix.setFont( ThemeManager.getInstance().titleFont );
		receiverCombo = new ThemedComboBox( ListsEnum.values() );
		receiverCombo.addItemListener(new MusicReceiverListener(this));
		// Prefix label first, then a gap of at least 10 px that grows to push the combo box to the
		// right edge.
		controlPanel.setLayout( new MigLayout("", "[]10::push[]", "[]") );
		// wmin 0 lets the label shrink below its preferred width in a narrow dialog.
		controlPanel.add(prefix, "wmin 0");
		controlPanel.add(receiverCombo, "");

		// main content panel
		bodyPanel = new JXPanel();
		bodyPanel.setBackground(UIManager.getColor("List.background"));
		bodyPanel.setOpaque(true);
        // Vertical flow with no gaps or insets and a 500 px preferred width: controls on top, the
        // list taking the remaining height, the button bar docked at the bottom.
        bodyPanel.setLayout( new MigLayout("flowy, gap 0, ins 0, w :500:", "[grow,fill]", "[][fill,grow]") );
		bodyPanel.add(controlPanel,"growx");
		bodyPanel.add(scroller, "grow, hmin 0");
		bodyPanel.add(buttonBar.getComponent(), "grow,dock south");


		setMinimumSize(new Dimension(280, 190) );
		setPreferredSize(new Dimension(500, 360) );
		
		// Runs after the item listener is attached, so a restored receiver that differs from the
		// combo's initial item reaches setDownloadEnabled.
		loadReceiverSelection();
		
		// register window close listener
		addWindowListener( new DialogWindowListener(this) );

		setLocationRelativeTo(null);
		
		// Last step, so bodyPanel and buttonBar exist before the check thread can swap them in.
		startBonjourCheck();
	}
	
	/**
	 * Shows a centred spinning label with the Restart footer, then starts a BonjourCheckThread
	 * that replaces this view. Called from the constructor and again from the recheck link in the
	 * install instructions.
	 */
	final void startBonjourCheck() {
		// show spinning display
		final JXBusyLabel busyLabel = new JXBusyLabel();
        busyLabel.setFont( busyLabel.getFont().deriveFont(16f) );
        busyLabel.setForeground( new Color(0x888888) );
		final BusyPainter busyPainter = busyLabel.getBusyPainter();
		busyPainter.setPoints(12);
        busyPainter.setPaintCentered(true);
        busyPainter.setPointShape(new Rectangle2D.Double( 0, 0, 8, 2 ));
        busyLabel.setText( "Checking Bonjour..." );
		busyLabel.setBusy(true);
        
        JPanel pan = new JPanel( new MigLayout( "", "push[]push", "push[]push" ) );
        pan.add(busyLabel,"");
        // Java evaluates arguments left to right, so getRestartPanel() has created restartButton
        // before the third argument reads it.
        setContent( pan, getRestartPanel(), restartButton );
		
		// start background check
		BonjourCheckThread t = new BonjourCheckThread(this);
		t.start();
	}
	
	/**
	 * Builds the Restart footer once and reuses it; restartButton is assigned only here, so it
	 * must be called before restartButton is used.
	 */
	private JPanel getRestartPanel() {
		if( restartPanel == null ) {
			restartButton = new MultiFireButton("Restart");
			restartButton.setOpaque(false);
            restartButton.addActionListener( new RestartActionListener(this));
			localizer.translateButton(restartButton, "general/dialogs[@id='restart_um']/jbutton[@id='restart']");
			restartPanel = createFooterPanel();
			restartPanel.add(restartButton, "");
		}
		return restartPanel;
	}
	
	private static void restartApp() {
		MainWindow2.getInstance().restartApplication();
	}
	
	/**
	 * Performs the same swap to the normal body and Clear button that BonjourCheckThread makes
	 * when Bonjour is found.
	 */
	private void showClearPanel() {
		setContent(bodyPanel, buttonBar.getComponent(), clearButton);
	}
	
    
    /**
     * Replaces the content with the localized install message as HTML; its links go to
     * HyperlinkRecheckListener, which either restarts the check or opens the URL. The dialog title
     * also switches to the install title.
     */
    public final void showTestDialog() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
		setTitle( localizer.getText("filearchive/dialogs/dialog[@id='apple_bonjour_install']/title") );
        // instructions
        JEditorPane label = new JEditorPane();
        label.setEditable(false);
        label.setOpaque(false);
        label.setContentType("text/html");
        String message = localizer.getText("filearchive/dialogs/dialog[@id='apple_bonjour_install']/message");
        label.setText( ThemeManager.getInstance().wrapInHtml(message) );
        label.addHyperlinkListener( new HyperlinkRecheckListener(this) );
        
        panel.setLayout( new MigLayout("flowy,fill","[grow,fill]","[][]push") );
        panel.add(label,"");
    
		setContent(panel, getRestartPanel(), restartButton);
    }
    
	private void refreshList() {
		fileList.refresh();
	}

    /**
     * The BuddyShareService is created on the first enable, pointed at the iPod downloads
     * directory and reporting to onMessage; later calls only toggle sharing, and a disable before
     * any enable does nothing.
     */
    public final void setDownloadEnabled( boolean flag ) {
        // set download dir   
        if( flag && downloader == null ) {
			downloader = new BuddyShareService();
			downloader.addListener(this);
            downloader.setFile( SystemPreferences.getInstance().getIPodDownloadsDirectory() );
        }
        if( downloader != null )
    		downloader.setSharing(flag);    
    }
    
	/**
	 * With 3 items the label reads "3 Downloads" and the dialog and Clear button are shown; with 0
	 * the label is empty and Clear is hidden, while the dialog's visibility is left as it was.
	 */
	public final void updateDownloadCount() {
		int count = fileList.getItemCount();
		if( count <= 0 ) {
			countLabel.setText("");
		} else {
			countLabel.setText( String.format("%d Downloads", count ));
		}

		if( fileList.getItemCount() > 0 ) {
			setVisible(true);
			clearButton.setVisible(true);
		} else {
			clearButton.setVisible(false);
		}
	}
    
    
    private void addItem( final TrackEntry track ) {
		fileList.addItem(track);
    }

    private void removeItem( final TrackEntry track ) {
        if( downloader != null )
    		downloader.acceptFile(track.file);
        fileList.removeItem(track);
    }
    
    /**
     * Cancel Selected.
     */
    public final void cancelSelected() {
    	// Does the same as removeItem, applied to the current selection; with nothing selected it
    	// returns without changes.
    	System.out.println("cancel!");
        final Object o = fileList.getSelectedValue();
        System.out.println("o = "+o );
        if( o == null ) return;
        TrackEntry track = (TrackEntry)o;
        if( downloader != null )
    		downloader.acceptFile(track.file);
        fileList.removeItem(track);
    }
    
    /**
     * Restores the receiver from SystemPreferences; saveReceiverSelection writes it back when
     * DialogWindowListener sees the window closing.
     */
    private void loadReceiverSelection() {
    	ListsEnum selectedList = SystemPreferences.getInstance().getMusicReceiverList();
    	receiverCombo.setSelectedItem(selectedList);
    }
    
    public final void saveReceiverSelection() {
    	ListsEnum selectedList = (ListsEnum)receiverCombo.getSelectedItem();
    	SystemPreferences.getInstance().setMusicReceiverList( selectedList );
    }


	///////////////////////////////////////////////////////////////////////////
	// MessageListener
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final void onMessage(TransferMessage msg) {
		TrackEntry track;
		
		// Types 1-3 and 5-12, like any type not handled below, change nothing.
		switch(msg.type) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12: {
				break;
			}
			
			// file seen: list it if it is not listed yet
			case 14 : {
				// Looked up by File, so repeated messages for the same file add no second entry.
				track = fileList.findItem(msg.file);
				if( track == null ) {
					addItem( new TrackEntry(msg.file) );
				}
				break;
			}
			
			// progress: update the file's current status
			case 15 : {
				track = fileList.findItem(msg.file);
				if( track != null ) {
					track.totalBytes = msg.total;
					track.bytesDone = msg.progress;
					fileList.repaintItem(track);
				}
				break;
			}
			
			// transfer complete: pass the file on to the selected list
			case 16 : {
				// Expects the file to have been listed by type 14 or 17; otherwise it is dropped.
				track = fileList.findItem(msg.file);
				if( track == null ) {
					break;
				}
				// Marks the row complete even if the last progress message reported fewer bytes.
				track.bytesDone = track.totalBytes;
				fileList.repaintItem(track);
				
				List<File> files = new ArrayList();
				files.add(track.file);
				AbstractTrackTable table = null;
				
				// determine target play/waitview/ouput
				ListsEnum targetList = (ListsEnum)receiverCombo.getSelectedItem();
				// This receiver ends the method with the file left only in this list; a receiver
				// matched by no branch leaves table null, so nothing is added.
				if( targetList.equals( ListsEnum.LIST_ONLY_TO_IPOD_GROUP )) {
					return;
				} else if( targetList.equals( ListsEnum.LIST_PLAYLIST1 )) {
		            table = DualSoundPlayer.getInstance().getPlayer(1).getPlaylistView().getTable();
				} else if( targetList.equals( ListsEnum.LIST_PLAYLIST2 )) {
		            table = DualSoundPlayer.getInstance().getPlayer(2).getPlaylistView().getTable();
				} else if( targetList.equals( ListsEnum.LIST_WAITLIST )) {
			        table = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
				} else if( targetList.equals( ListsEnum.LIST_WISHLIST )) {
					table = PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable();
				}

				if( table != null ) {
					table.addListAndRun(files, false);
				}
				break;
			}
			
			// announced file: list it with its details
			case 17 : {
				// The name sent with the details is resolved against the download directory.
				File newFile = new File(downloader.getFile(), msg.details.file);
				// A name such as "../x" under /d canonicalises to /x, whose only parent is /, so
				// it is rejected and nothing is listed.
				if( !isInsideDirectory(downloader.getFile(), newFile) ) {
					break;
				}
				track = new TrackEntry(newFile);
				track.totalBytes = msg.total;
				track.artist = msg.details.artist;
				track.title = msg.details.title;
				track.duration = msg.details.duration;
				track.artwork = msg.details.artwork;
				
				addItem(track);
				break;
			}
			
			default: {
			}
		}		
	}
	
    /**
     * Walks the canonical parents of file upward, looking for the canonical dir; only a strict
     * descendant matches, so dir itself gives false, and a failing canonicalisation also gives
     * false.
     */
    private static boolean isInsideDirectory( File dir, File file ) {
    	try {
    		File base = dir.getCanonicalFile();
    		for( File f = file.getCanonicalFile().getParentFile(); f != null; f = f.getParentFile() ) {
    			if( f.equals(base) ) return true;
    		}
    	} catch( IOException ex ) { ex.printStackTrace(); }
    	return false;
    }

    /**
     * Repeats the completion steps of message type 16: marks the track as done and hands its file
     * to the table chosen in the combo box.
     */
    private void addToPlaylist(final TransferMessage msg) {
    	TrackEntry track = fileList.findItem(msg.file);
		track.bytesDone = track.totalBytes;
		fileList.repaintItem(track);
		
		List<File> files = new ArrayList();
		files.add(track.file);
		AbstractTrackTable table = null;
		
		// determine target play/waitview/ouput
		ListsEnum targetList = (ListsEnum)receiverCombo.getSelectedItem();
		if( targetList.equals( ListsEnum.LIST_ONLY_TO_IPOD_GROUP )) {
			return;
		} else if( targetList.equals( ListsEnum.LIST_PLAYLIST1 )) {
            table = DualSoundPlayer.getInstance().getPlayer(1).getPlaylistView().getTable();
		} else if( targetList.equals( ListsEnum.LIST_PLAYLIST2 )) {
            table = DualSoundPlayer.getInstance().getPlayer(2).getPlaylistView().getTable();
		} else if( targetList.equals( ListsEnum.LIST_WAITLIST )) {
	        table = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
		} else if( targetList.equals( ListsEnum.LIST_WISHLIST )) {
			table = PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable();
		}

		if( table != null ) {
			table.addListAndRun(files, false);
		}
    }
    
    
    
    
    /**
     * Sets up the look and feel, creates the dialog and lists an entry for file "dj" at 100 of
     * 1000 bytes, which is 10 percent.
     */
    private static void addDemoItem() {
		ThemeManager.getInstance().setupLookAndFeel();
    	getInstance();
    	TrackEntry track = new TrackEntry( new File("dj") );
		track.totalBytes = 1000L;
		track.bytesDone = 100L;
		getInstance().addItem(track);
    }
    
    
}
