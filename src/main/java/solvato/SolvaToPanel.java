/*
 * Builds the main application panel and switches what it shows. The constructor fetches the
 * preferences and the skin resource manager, then buildUi creates the decks, mixer, master
 * effects, music library and tool switch bar while advancing the splash progress, and places them
 * in an eight-row, three-column MigLayout grid. updateUI paints the skin background and rebuilds
 * the per-mode visibility table from the skin. The set...Mode methods store a main mode and
 * waitlist flag in preferences, then call refreshMainModeVisibility to show or hide the mixer,
 * library and master effects. setFileArchiveUndocked moves the library between this grid and its
 * own DialogFrame, while saveSettings and shutdown write and restore player, mixer and key-mapping
 * state through the preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ComponentInputMap;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public final class SolvaToPanel extends JXPanel {
	
	/**
	 * Singleton holding both decks; assigned in buildUi and read by nearly every method, so it
	 * must be set before any mode or layout call.
	 */
	public transient DualSoundPlayer dualSoundPlayer;
	
	/**
	 * Library panel; lives in grid row 3 while docked and inside fileArchiveFrame while undocked.
	 */
	public transient FileArchivePanel fileArchive;
	
	private transient BrowserPanel toolSwitchPanel;
		
	/**
	 * Mixer singleton placed in grid row 4; its settingsMap supplies per-mode visibility in
	 * refreshMainModeVisibility.
	 */
	private transient MixerPanel2 mixer;
		
	public transient ControlPanel itunesPanel;
	
	/**
	 * Stays null when PlayerNative reports no VST support, which is why every mode method checks
	 * it before use.
	 */
	public transient PluginPanel vstPanel;
	
	/**
	 * Can be null (buildUi only logs a warning then), so each use is guarded by a null check.
	 */
	private transient MasterEffectsPanel masterEffectsPanel;


   	
	private transient Logger logger;

	/**
	 * True while the library sits in this panel; setFileArchiveUndocked keeps it equal to the
	 * negation of its argument, and several mode methods read it to bring the undocked window
	 * forward or keep it visible.
	 */
	public boolean fileArchiveDocked = true;
	
	/**
	 * Created on the first undock and reused on every later one, so it is null until the library
	 * has been undocked once.
	 */
	public DialogFrame fileArchiveFrame;
	
	/**
	 * Shared preferences holding the main mode, waitlist flag, waveform switch and mixer values
	 * that the mode methods and saveSettings read and write.
	 */
	public SystemPreferences preferences;
	
	
	private WaveformPanel waveformPanel;
	
	/**
	 * Grid layout built in buildUi; later calls change single components through
	 * setComponentConstraints instead of rebuilding it.
	 */
	public MigLayout layout;
	
	/**
	 * Assigned in the constructor before buildUi, because updateUI skips all skin work while this
	 * is null.
	 */
	private ResourceManager skinConfig;
	
	/**
	 * Row constraint fragments; setRowConstraints joins them in row order 0 to 7, each separated
	 * by a zero gap.
	 */
	private String row2Constraint;
	private String row3Constraint;
	private String row0Constraint;
	private String row4Constraint;
	private String row5Constraint;
	
	@SuppressWarnings("unused")
	private WidgetChooserPanel unusedHandleOne;
	
	@SuppressWarnings("unused")
	private WidgetChooserPanel unusedHandleTwo;
	
	@SuppressWarnings("unused")
	private boolean unusedFlag;
	
	private String row6Constraint;
	private String unusedText;
	private String row1Constraint;
	private String row7Constraint;
	
	@SuppressWarnings("unused")
	private boolean unusedFlagTwo;
	
	/**
	 * Cell constraint strings kept so the same placement text is used for each component in the
	 * grid.
	 */
	private String titleConstraints;
	private String fileArchiveConstraints;
	private String playlist1Constraints;
	private String playlist2Constraints;
	
	/**
	 * Visibility of components per mode.
	 */
	private HashMap modeVisibility;
		
	/**
	 * Constraint text of the library captured just before it is moved to its own window; it is
	 * handed back to add() when the library is docked again.
	 */
	private String savedFileArchiveConstraints;
	
	public final WaveformPanel getWaveformPanel(){
		return waveformPanel;
	}
	
	/**
	 * Order matters: preferences and skinConfig must exist before buildUi, since buildUi ends in
	 * updateUI, which needs skinConfig to load the skin.
	 */
	public SolvaToPanel()
    {
        // Initialize logger
        logger = Logger.getLogger(getClass().getName());

        // Initialize preferences
        preferences = SystemPreferences.getInstance();
	    skinConfig = ResourceManager.getInstance();
	    
        // Build UI
		buildUi();
    }

	
	/** Shows or hides the window of the undocked music library, if there is one. */
	public final void showFileArchiveWindow(boolean show)
	{
		// The window only exists after the library has been undocked once, so before that this
		// does nothing.
		if (fileArchiveFrame != null) {
			fileArchiveFrame.setVisible(show);
		}
	}

	/** Shows the components of the current main mode again and lays the panel out anew. */
	public final void refreshLayout()
	{
		// Revalidation is needed because components hidden under hidemode 2 take zero size and
		// gaps, so the grid has to be recomputed after visibility changes.
		refreshMainModeVisibility();
		revalidate();
		repaint();
	}

	/** Shows the components of the current main mode (after the mode preferences changed). */
	public final void updateMainPanel()
	{
		refreshMainModeVisibility();
	}

	/** Tells the master effects they are shown (expanded or not), see setMasterEffectsMode. */
	public final void showMasterEffects(boolean expand)
	{
		// Only has an effect when expand is true; see dispatchResizeEvent.
		dispatchResizeEvent(expand);
	}

	public final boolean isDetached()
	{
		return !fileArchiveDocked;
	}

	/** The window this panel is shown in (the main window); null while it is in none. */
	public final java.awt.Window getFrame()
	{
		// Walks up the component tree to the enclosing window, so it returns null until the panel
		// has been added to one.
		return javax.swing.SwingUtilities.getWindowAncestor(this);
	}

	/** The search bar of the music library. */
	public final SearchPanel2 getSearchPanel()
	{
		// Null until buildUi has created the library.
		return fileArchive != null ? fileArchive.getGroupPanel() : null;
	}

	public final DualSoundPlayer getDualSoundPlayer()
    {
	    return dualSoundPlayer;
    }

	public final FileArchivePanel getFileArchive()
    {
	    return fileArchive;
    }
	
	/**
	 * Builds GUI
	 */
	private void buildUi()
    {
    	// Panel has an opaque background
		setOpaque(true);
		
		/////////////////////////////////////////////////////
		// Add components        
        /////////////////////////////////////////////////////
		
        CaptureStatus timer = new CaptureStatus();
        // Each creation step is bracketed by mark() and elapsedText(), so every log line reports
        // the time of that one step.
        timer.mark();
        
        StartupTimer appStartup = StartupTimer.getInstance();
        
	    // create players
	    logger.finer("Create DualSoundPlayer...");
	    // Splash progress values rise in step order (27, 49, 55, 60, 65, 67, then 97 in
	    // loadKeyMapping), so the steps must keep this order for the bar to move forward.
	    appStartup.setProgress(27, I18nManager2.getInstance().getText("splash/message[@id='creating_soundplayers']"));
		dualSoundPlayer = DualSoundPlayer.getInstance();
		// The mixer is wired to the player objects of both decks, so this must follow the creation
		// of DualSoundPlayer.
		PlayerManager.getInstance().initMixer(dualSoundPlayer.getPlayer1().player, dualSoundPlayer.getPlayer2().player);
		logger.finer("Finished Creating DualSoundPlayer: " + timer.elapsedText());
				
		// create waveform panel
		waveformPanel = WaveformPanel.getInstance();
				
		// start players
		DualSoundPlayer.getInstance().startPlayers();
	    
        // Create mixer
        timer.mark();
        appStartup.setProgress(49, I18nManager2.getInstance().getText("splash/message[@id='creating_mixer']"));
        
        mixer = MixerPanel2.getInstance();
        
        logger.info("Creating Mixer - Finished. " + timer.elapsedText());
		
        // Create itunes and vst panels
        itunesPanel = new ControlPanel();
        // The VST panel is created only with native VST support; otherwise vstPanel stays null.
        if(PlayerNative.isVSTSupported()) {
            vstPanel = new PluginPanel();
        }
        
        // Create master effects panel
        timer.mark();
        appStartup.setProgress(55, I18nManager2.getInstance().getText("splash/message[@id='creating_master']"));
		masterEffectsPanel = MasterEffectsPanel.getInstance();
        logger.info("Creating Master Effects - Finished. " + timer.elapsedText());
        
        // Create file archive
        timer.mark();
        appStartup.setProgress(60, I18nManager2.getInstance().getText("splash/message[@id='creating_fa']"));
		fileArchive = FileArchivePanel.getInstance();
		fileArchive.wireWidgets(); // nothing else put the table and widget slots into its split pane
        logger.info("Creating FileArchive - Finished. " + timer.elapsedText());
        
        // Create tool panel
        appStartup.setProgress(65, I18nManager2.getInstance().getText("splash/message[@id='creating_userinterface']"));
        logger.info("Creating ToolSwitchPanel...");
        // The tool switch bar gets this panel so it can call back into the mode methods.
        toolSwitchPanel = BrowserPanel.create(this);

		// ////////////////////////////////////////////////////
		// Build Laout
		// //////////////////////////////////////////////////
	
	
		setOpaque(true);
		// hidemode 2 makes hidden components take zero size and zero gaps, insets 0 removes the
		// border, gap 0! fixes all gaps at zero, and nocache disables MigLayout's size caching.
		layout = new MigLayout(" hidemode 2, insets 0, gap 0!, nocache  ","","");
		setLayout(layout);

		// Rows: 0 waveform, 1 deck players, 2 deck playlists, 3 library, 4 mixer, 5 iTunes and VST
		// panels, 6 no component, 7 tool switch bar.
		row0Constraint = "[fill, grow ]";
		row1Constraint = "[fill,top,min!]";
		row2Constraint =  "[fill,grow  ]";
		row3Constraint =  "[fill,grow ]";
		row4Constraint =  "[fill ]";// mixer
		row5Constraint = "[fill ]"; // vst
		
		row6Constraint = "[fill]";
		row7Constraint = "[fill, pref!]";
		
		
		// Outer columns share size group sg1, so they are always equally wide, while the middle
		// one is fixed at 170 pixels; for example, a 1000 pixel wide panel gives 415, 170 and 415.
		layout
		        .setColumnConstraints("[sg1, grow,fill]0![fill,170!]0![sg1, grow,fill]"); // outer columns share
		// width

		setRowConstraints(row0Constraint, row2Constraint, row3Constraint);

		// The waveform spans all three columns of the top row.
		titleConstraints = "cell 0 0 , spanx 3 , gap 0  ";
		add(waveformPanel, titleConstraints);
		add(dualSoundPlayer.getPlayer1(), "cell 0 1  , gap 0 ,  ");
		add(dualSoundPlayer.getPlayer2(), " cell 2 1 , gap 0 , ");
		// The middle console sits between the decks and spans rows 1 and 2; shrink 100 lets it
		// give way when space is short.
		add(dualSoundPlayer.getDualPlayer(),"cell 1 1, spany 2, shrink 100, gap 0  ");


		// Growth priority 50 here against 80 for the library means extra height goes to the
		// library first.
		playlist1Constraints = "cell 0 2 ,  , gap 0 , grow , hidemode 2 ,  growprio 50";
		playlist2Constraints = "cell 2 2 ,  , gap 0 , grow ,  hidemode 2 ,  growprio 50";

		add(dualSoundPlayer.getPlayer1().trackList, playlist1Constraints);
		add(dualSoundPlayer.getPlayer2().trackList, playlist2Constraints);

		fileArchiveConstraints = "cell 0 3, spanx 3, gap 0, grow, ,  hidemode 2 ,   growprio 80 ";
		add(fileArchive,fileArchiveConstraints);
		add(mixer, "cell 0 4, spanx 3 ,  gap 0!,grow");
		// The iTunes and VST panels share cell 0 5; the mode methods normally show at most one of
		// them.
		add(itunesPanel, "cell 0 5, spanx 5, gap 0!");
		
		if(PlayerNative.isVSTSupported()) {
		    add(vstPanel, "cell 0 5, spanx 5, gap 0!");
		}

		// The grid is still built without master effects; only a warning is logged.
		if(masterEffectsPanel == null) {
			logger.warning("SolvaToPanel.masterEffectsPanel is null! No skin loaded?");
		}
		// The tool switch bar is fixed at 39 pixels high, stretched horizontally and aligned to
		// the bottom of row 7.
		add(toolSwitchPanel, "cell 0 7, spanx 3 , growx, align center bottom, h 39!, gap 0 ");
		
		appStartup.setProgress(67, I18nManager2.getInstance().getText("splash/message[@id='init_skinning']"));
		// Called here, now that skinConfig is set, so the skin background and mode table are
		// applied (the call made by the superclass constructor ran with skinConfig still null).
		updateUI();
    }

	/**
	 * Loads the last used key mapping.
	 */
	public final void loadKeyMapping()
    {
		    // init key mapping
			StartupTimer appStartup = StartupTimer.getInstance();
			appStartup.setProgress(97, I18nManager2.getInstance().getText("splash/message[@id='loading_keymapping']"));
	        logger.finer("Create InputMap and ActionMap...");
	        
	        // The registry is initialised with this panel before its saved mapping is read.
	        ActionRegistry3.getInstance().init(this);
	        ActionRegistry3 actionRegistry = ActionRegistry3.getInstance();
	        actionRegistry.lastKeyMapping = actionRegistry.preferences.getLastKeyMapping();
			
			ComponentInputMap inputMap = null;
			// Without a saved mapping, or if it reports that it does not exist, applyInputMap
			// receives null instead of a built map.
			if (actionRegistry.lastKeyMapping != null && actionRegistry.lastKeyMapping.exists())
			{
				inputMap = actionRegistry.buildInputMap(actionRegistry.lastKeyMapping);
			}
			actionRegistry.applyInputMap(inputMap);
    }

	
	private void linkPlaylists()
    {
		// Repeats the deck-to-mixer wiring that buildUi does.
		dualSoundPlayer = DualSoundPlayer.getInstance();
		PlayerManager.getInstance().initMixer(dualSoundPlayer.getPlayer1().player, dualSoundPlayer.getPlayer2().player);
	}

    
    public final void setFileArchiveUndocked(boolean undocked)
    {
    	// The docked flag is updated first, so anything called below already sees the new state.
    	fileArchiveDocked = !(undocked);

    	if (undocked)
        { 	
    		
    		// While undocked, the library's main mode is hidden in the tool switch bar.
    		BrowserPanel.getInstance().setMainModeVisible(MainMode.MAINMODE_FILEARCHIVE, false);
    		
    		// Remember FileArchive constraints
    		if(layout != null && layout.getComponentConstraints(fileArchive) != null){
    			// The constraint text is taken before the library leaves this panel, because the
    			// layout stops holding it afterwards.
    			savedFileArchiveConstraints = layout.getComponentConstraints(fileArchive).toString();  
    		} 

    		if (fileArchiveFrame == null)
    		{
    			// The window is built once; DO_NOTHING_ON_CLOSE leaves closing to
    			// WindowCloseAdapter3, which is given this panel.
    			fileArchiveFrame = new DialogFrame();
    			fileArchiveFrame.setTitle("SolvaTo :: " + I18nManager2.getInstance().getText("filearchive/jframe[@id='undocked']/label"));
    			fileArchiveFrame.setName("faFrame");
    			fileArchiveFrame.setDefaultCloseOperation(DialogFrame.DO_NOTHING_ON_CLOSE);
    			fileArchiveFrame.setResizable(true);
    			
    			fileArchiveFrame.addWindowListener(new WindowCloseAdapter3(this));
    		}
    		
    		// The size is reset to 800 by 600 on each undock, but pack() below replaces it with
    		// the preferred size whenever the library is moved in.
    		fileArchiveFrame.setSize(800, 600);
    		// The library is moved only if it currently has a parent other than the window, so
    		// undocking twice does not add it twice.
    		if(fileArchive.getParent() != null && fileArchive.getParent() != fileArchiveFrame) {
    		    fileArchive.getParent().remove(fileArchive);
    			fileArchiveFrame.add(fileArchive);
    			fileArchiveFrame.pack();
    		}

    		// center the frame on screen
    		Component frame = fileArchiveFrame;
    		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    		// Centring uses the window's size after setSize or pack, so it must come after them.
    		frame.setLocation(IconSet.getCenteredLocation(screenSize.width, screenSize.height, frame.getWidth(), frame.getHeight()));
    		GuiProperties.locateFile().registerFrame(fileArchiveFrame);
    		
    		fileArchive.setVisible(true);
        }
        else
        {
        	// Redocking takes the library out of its window and adds it back with the constraint
        	// text saved at undock time.
        	GuiProperties.locateFile().resetDocument();
            if (fileArchive.getParent() != null) {
                fileArchive.getParent().remove(fileArchive);
            }
            add(fileArchive, savedFileArchiveConstraints);
             PreviewPlayer.getInstance().hidePlayer();
        }

    	// show or hide the undocked window
    	if (fileArchiveFrame != null) {
    		// The window's visibility follows the new state: shown when undocked, hidden when
    		// docked.
    		fileArchiveFrame.setVisible(undocked);
    	}
    	
    	// notify listeners about the undock state
    	PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(35, undocked));

    	dualSoundPlayer.getDualPlayer().setFinishing(undocked);
    	// The grid is revalidated so row 3 is laid out with or without the library.
    	revalidate();
    }  
 
  /**
   * Tiles a background image in both directions: the bundled image by default, or the skin's
   * background img attribute when the skin has one. A null URL falls back to a fixed solid colour,
   * and any exception is only logged, leaving the previous background.
   */
  private void initBackground(){
		
		ImagePainter bgPainter = new ImagePainter();
		bgPainter.setVerticalRepeat(true);
		bgPainter.setHorizontalRepeat(true);
		
		try
		{
			URL url = getResourceUrl("/res/pics/main/um_bg2.png");
			Element element = skinConfig.selectElement("ultramixerpanel/background");
			if (element != null)
			{
				url = skinConfig.buildSkinResourceUrl(element.getAttributeValue("img"));
			}
			
			if (url != null)
			{
				bgPainter.setImage(ImageLoader.loadBufferedImage(url));
				setBackgroundPainter(bgPainter);
			}
			else
			{
				// we always need a background
				setBackground(new Color(0x333333));
			}
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
}

	/**
	 * Places every component in the same grid cells, with the same constraint strings, as buildUi,
	 * and needs those components to exist first.
	 */
	private void buildLayout() {
		setOpaque(true);

		layout = new MigLayout(" hidemode 2, insets 0, gap 0!, nocache  ","","");

		setLayout(layout);
		
		row0Constraint = "[fill, grow ]";
		row1Constraint = "[fill,top,min!]";
		row2Constraint =  "[fill,grow  ]";
		row3Constraint =  "[fill,grow ]";
		row4Constraint =  "[fill ]";// mixer
		row5Constraint = "[fill ]"; // vst
		
		row6Constraint = "[fill]";
		row7Constraint = "[fill, pref!]";
		
		layout
				.setColumnConstraints("[sg1, grow,fill]0![fill,170!]0![sg1, grow,fill]"); 

		setRowConstraints(row0Constraint, row2Constraint, row3Constraint);
				
		titleConstraints = "cell 0 0 , spanx 3 , gap 0  ";
		add(waveformPanel, titleConstraints);
		add(dualSoundPlayer.getPlayer1(), "cell 0 1  , gap 0 ,  ");
		add(dualSoundPlayer.getPlayer2(), " cell 2 1 , gap 0 , ");
		add(dualSoundPlayer.getDualPlayer(),"cell 1 1, spany 2, shrink 100, gap 0  "); 

		playlist1Constraints = "cell 0 2 ,  , gap 0 , grow , hidemode 2 ,  growprio 50";
		playlist2Constraints = "cell 2 2 ,  , gap 0 , grow ,  hidemode 2 ,  growprio 50";

		add(dualSoundPlayer.getPlayer1().trackList, playlist1Constraints);
		add(dualSoundPlayer.getPlayer2().trackList, playlist2Constraints);

		fileArchiveConstraints = "cell 0 3, spanx 3, gap 0, grow, ,  hidemode 2 ,   growprio 80 ";
		add(fileArchive,fileArchiveConstraints);
		add(mixer, "cell 0 4, spanx 3 ,  gap 0!,grow");
		add(itunesPanel, "cell 0 5, spanx 5, gap 0!");
		
		if(PlayerNative.isVSTSupported()) {
			add(vstPanel, "cell 0 5, spanx 5, gap 0!");
		}

		if(masterEffectsPanel == null) {
			logger.warning("SolvaToPanel.masterEffectsPanel is null! No skin loaded?");
		}
		add(toolSwitchPanel, "cell 0 7, spanx 3 , growx, align center bottom, h 39!, gap 0 ");
		
	}
	/**
	 * Joins eight row constraints with zero-width gaps; rows 0, 2 and 3 come from the arguments
	 * and the rest from fields. For example, with the buildUi values the result starts "[fill,
	 * grow ]0![fill,top,min!]0!...". A malformed string throws IllegalArgumentException, which is
	 * logged instead of being passed on.
	 */
	private void setRowConstraints(String r0, String r2, String r3){
		
		try {
			layout.setRowConstraints(r0 + // 0
					"0!" + row1Constraint + // 1
					"0!" + r2 + // 2
					"0!" + r3 + // 3
					"0!" + row4Constraint + // mixer - 4
					"0!" +  row5Constraint + // vst panel 5
					"0!" +  row6Constraint + // 6
					"0!" +  row7Constraint); //7
		} catch (IllegalArgumentException ex) {
			logger.log(Level.WARNING, "", ex);
		}
	}
	
	 /**
	  * A leading slash resolves the path from the classpath root; the result is null when no such
	  * resource exists.
	  */
	 private URL getResourceUrl(String resource)
	    {
	        return getClass().getResource(resource);
	    }
	
	
	/**
	 * Checks if any playermodule is enabled, or not.
	 */
	public static boolean anyModuleEnabled()
	{
		// Returns true at the first enabled module, and false when none is enabled or the list is
		// empty.
		for (ListIterator it = PlayerManager.getInstance().getPlayers().listIterator(); it.hasNext();)
        {
	        AbstractPlayer module = (AbstractPlayer)it.next();
	        if (module.isEnabled())
	        {
	        	return true;
	        }
        }
		return false;
	}

	
	/**
	 * Stops and resets the decks, reloads the waveform zoom, and expands registered panels. It
	 * then refreshes the library table, saves the action registry, restores the mixer sections and
	 * crossfader from preferences, and finally refreshes the playlists.
	 */
	public final void shutdown()
    {
	    dualSoundPlayer.stopAndReset();
        waveformPanel.loadZoomLevel();
	    MixerRegistry.getInstance().applyAll();
	    
	    PanelRegistry reg = PanelRegistry.getInstance();
	    // Every registered panel except the waitlist panel is expanded; null entries are skipped.
	    for (ExpandablePanel p : (Vector<ExpandablePanel>) reg.panels)
	    {
	    	if (p != null && !p.equals(reg.waitlistPanel))
	    	{
	    		p.onExpand();
	    	}
	    }
	    
	    toolSwitchPanel.refresh();
	    fileArchive.table.table.refreshTable();
	    fileArchive.table.statusBar.reset();
	    fileArchive.table.updateHeaderText();
	    
	    ActionRegistry3.getInstance().saveAll();
	    
	    // restore fx
	    mixer.leftSection.restoreState();
	    
	    // restore crossfader
	    mixer.crossfaderSection.crossfaderSlider.setValue(mixer.crossfaderSection.preferences.getMixerCrossfader());
	    // The stored fading mode is passed to the fader engine after the slider has been given its
	    // stored position.
	    int crossfaderMode = mixer.crossfaderSection.preferences.getMixerFadingMode();
	    mixer.crossfaderSection.faderEngine.setFadingMode(crossfaderMode);
	    mixer.crossfaderSection.leftCrossfaderPanel.readState();
	    mixer.crossfaderSection.leftMeter.readState();
	    mixer.crossfaderSection.rightCrossfaderPanel.readState();
	    mixer.crossfaderSection.rightMeter.readState();
	    mixer.rightSection.restoreState();

	    // now, restore playlists
	    PlaylistManager.getInstance().refreshPlaylist();
	    

    }
	
	
	/**
	 * This will save all player configuration, GUI preferences, etc..
	 */
	public final void saveSettings()
    {
		// save keymapping
		ActionRegistry3 actionRegistry = ActionRegistry3.getInstance();
		// If loadKeyMapping never ran, the mapping is read from preferences first so that a
		// mapping is saved.
		if (actionRegistry.lastKeyMapping == null)
		{
			// sanity
			actionRegistry.lastKeyMapping = actionRegistry.preferences.getLastKeyMapping();
		}
		// The mapping is saved, then recorded again as the last one in preferences.
		actionRegistry.saveKeyMapping(actionRegistry.lastKeyMapping);
		
		actionRegistry.preferences.setLastKeyMapping(actionRegistry.lastKeyMapping);
		
		// save left mixer preferences
		MixerPanel leftMixer = mixer.leftSection;
		leftMixer.saveState();
		
		// save crossfader preferences
		CrossfaderPanel crossfader = mixer.crossfaderSection;
		// The reset happens before the value is read, so with reset-on-quit enabled the reset
		// position is what gets stored.
		if(crossfader.preferences.isResetCrossfaderOnQuit()){
			crossfader.crossfaderSlider.reset();
		}
		crossfader.preferences.setMixerCrossfader(crossfader.crossfaderSlider.getValue());
		
		// save output meter settings
		crossfader.leftMeter.saveState();
		crossfader.rightMeter.saveState();
		
		// save crossfader panel settings
		crossfader.leftCrossfaderPanel.saveState();
		crossfader.rightCrossfaderPanel.saveState();
		
		// save right mixer settings
		MixerPanel rightMixer = mixer.rightSection;
		rightMixer.saveState();
		
		// save master effects state
	    if(masterEffectsPanel != null ) {
		    
			// remember master volume and recorder state
			MasterVolumePanel mvp = masterEffectsPanel.volumeGainPanel;
			mvp.gainSlider.saveState();
			mvp.volumeSlider.saveState();

			MixRecordingPanel mixRecorderPanel = masterEffectsPanel.recordPanel;
			// The EQ and AGC states are saved only when NativeAudioPlayer reports feature 9 as
			// enabled.
			if (NativeAudioPlayer.isFeatureEnabled(9))
			{

				EqualizerPanel equalizerPanel = masterEffectsPanel.eqPanel;
				// remember eq faders
				final int[] bandValues = new int[equalizerPanel.sliders.size()];
				for (int i = 0; i < equalizerPanel.sliders.size(); i++)
				{
					final int value = ((MasterEqSlider) equalizerPanel.sliders.get(i)).getValue();
					bandValues[i] = value;
				}
				SystemPreferences.getInstance().master_setMasterEQFaderValues(bandValues);
				// remember eq enable, disable state
				equalizerPanel.enableToggle.saveState();

				AGCPanel agcPanel = masterEffectsPanel.agcPanel;
				// remember agc state
				SystemPreferences.getInstance().master_setAGCEnabled(agcPanel.enableButton.isSelected());

				// remember agc settings
				SystemPreferences.getInstance().master_setAGCSettings(AgcPanel.getInstance(agcPanel).readSettings());
			}
		}
		
		// save main mode
		MainPanel mainPanel = AppContext4.getContext().getMainPanel();
		// The main panel may be missing from the context, in which case its states are not saved.
		if (mainPanel != null) {
				mainPanel.saveAllStates();
		}
		
		dualSoundPlayer.noOp();
        // The engine is stopped only after the main panel states have been saved.
        AppContext4.getContext().stopEngine();

		// save minimizeable state
		MixerRegistry.getInstance().refreshVisible();
		
		// collapse extra panels
		PanelRegistry reg = PanelRegistry.getInstance();
		// Every registered non-null panel is collapsed, including the waitlist panel that shutdown
		// leaves alone.
		for (ExpandablePanel p : (Vector<ExpandablePanel>) reg.panels)
		{
			if (p != null)
			{
				p.onCollapse();
			}
        }
		
        // now reset filearchive table
	    FileArchivePanel.getInstance().resetTable();


	    
	    // save waveform window
		waveformPanel.saveZoomLevel();
    }
	
	@Override
	public final void updateUI()
    {
		// paint background
		super.updateUI();
		
		// The superclass constructor calls updateUI before this class's fields are assigned, so
		// skinConfig is null then and only the look and feel is updated.
		if (skinConfig != null)
		{
			ImagePainter bgPainter = new ImagePainter();
			bgPainter.setVerticalRepeat(true);
			bgPainter.setHorizontalRepeat(true);
			
			try
			{
				URL url = getResourceUrl("/res/pics/main/um_bg2.png");
				// A skin background element with an img attribute replaces the bundled default
				// image.
				Element element = skinConfig.selectElement("ultramixerpanel/background");
				if (element != null)
				{
					url = skinConfig.buildSkinResourceUrl(element.getAttributeValue("img"));
				}
				
				if (url != null)
				{
					bgPainter.setImage(ImageLoader.loadBufferedImage(url));
					setBackgroundPainter(bgPainter);
				}
				else
				{
					// we always need a background
					setBackground(new Color(0x333333));
				}
			}
			catch (Exception e)
			{
				logger.log(Level.WARNING, "", e);
			}
			
			Element element = skinConfig.selectElement("waveform");
			// Each missing skin element returns early, skipping every later step, including the
			// mode table.
			if (element == null)
			{
				return;
			}
			
			SkinParser.readLayout(element, waveformPanel);
			if(waveformPanel != null) waveformPanel.setVisible(preferences.gui_isWaveformEnabled());
					
			// FileArchive
			element = skinConfig.selectElement("filearchive");
			if (element == null)
			{
				return;
			}
			
			// filearchive
			SkinParser.readLayout(element, fileArchive);
			
			
			// Playlists
			element = skinConfig.selectElement("dualsoundplayer/soundplayer/playlist");
			if (element == null)
			{
				return;
			}

			// left
			SkinParser.readLayout(element, DualSoundPlayer.getInstance().getPlayer1().trackList);

			// right
			SkinParser.readLayout(element, DualSoundPlayer.getInstance().getPlayer2().trackList);
			
			// Until buildUi has created the layout, the per-deck constraints are not applied.
			if(layout != null) {
				// The skin's playlist_1 and playlist_2 elements replace the constraints buildUi
				// gave the two deck playlists.
				layout.setComponentConstraints(DualSoundPlayer.getInstance().getPlayer1().trackList, SkinParser.getComponentParams(skinConfig.selectElement("dualsoundplayer/soundplayer/playlist/playlist_1")));
				layout.setComponentConstraints(DualSoundPlayer.getInstance().getPlayer2().trackList, SkinParser.getComponentParams(skinConfig.selectElement("dualsoundplayer/soundplayer/playlist/playlist_2")));
			}
			
			// in which mode, which components should be visible?
			Element modesElement = skinConfig.selectElement("ultramixerpanel");
			modesElement = skinConfig.selectChildElement(modesElement, "modes");
			List modes = modesElement.getChildren();
			HashMap visibleComponents = null;
			// The table is rebuilt from scratch each time, so modes removed from the skin
			// disappear.
			modeVisibility = new HashMap();
			for (Element modeElement : (List<Element>) modes) {
				List attributes = modeElement.getAttributes();
				List components; 
				if(attributes != null && attributes.size() > 1){
					// The component attributes are those from the second up to, but not including,
					// the last; for example, with four attributes, indices 1 and 2 are used.
					components = attributes.subList(1, attributes.size()-1);
				} else {
					components = null;
				}
				
				
				visibleComponents = new HashMap();
				if(components != null){
					
					for (Attribute attribute : (List<Attribute>) components)
                    {
						boolean visible = true;
						try
                        {
	                        // A value that cannot be read as a boolean is logged and the component
	                        // counts as visible.
	                        visible = attribute.getBooleanValue();
                        }
                        catch (DataConversionException e)
                        {
	                        logger.log(Level.WARNING, "", e);
                        }
						visibleComponents.put(attribute.getName(), visible);
						
                    }
				}
				    				
				if(attributes != null && attributes.get(0) != null) {
					// The first attribute's value is the mode key; a later mode with the same key
					// replaces the earlier one.
					modeVisibility.put(((Attribute)attributes.get(0)).getValue(), visibleComponents);
				}
            }
			
			// The new table is applied at once to the current mode; components not listed for it
			// are hidden.
			String mode = BrowserPanel.getInstance().getCurrentMode();
			
			if(dualSoundPlayer.getPlayer1().trackList != null && dualSoundPlayer.getPlayer2().trackList != null) {
				
				dualSoundPlayer.getPlayer1().trackList.setVisible(isVisibleInMode(mode, "playlist"));
				dualSoundPlayer.getPlayer2().trackList.setVisible(isVisibleInMode(mode, "playlist"));
			}
			
			if(fileArchive != null) {
				fileArchive.setVisible(isVisibleInMode(mode, "filearchive"));
			}
			
			if(mixer != null)
			{
			  mixer.setVisible(isVisibleInMode(mode, "mixer"));
			}
		}
    }
	
	private void updateVisibility(){
		
		// Same visibility pass as the end of updateUI, using the table it built.
		String mode = BrowserPanel.getInstance().getCurrentMode();
		
		if(dualSoundPlayer.getPlayer1().trackList != null && dualSoundPlayer.getPlayer2().trackList != null) {
			
			dualSoundPlayer.getPlayer1().trackList.setVisible(isVisibleInMode(mode, "playlist"));
			dualSoundPlayer.getPlayer2().trackList.setVisible(isVisibleInMode(mode, "playlist"));
		}
		
		if(fileArchive != null) {
			fileArchive.setVisible(isVisibleInMode(mode, "filearchive"));
		}
		
		if(mixer != null)
		{
		  mixer.setVisible(isVisibleInMode(mode, "mixer"));
		}
	}
	/**
	 * Looks up the mode, then the component, and returns false for an unknown mode or an unlisted
	 * component. For example, a table {mixer: {playlist=true}} gives true for ("mixer",
	 * "playlist") and false for ("mixer", "filearchive"). It needs modeVisibility to have been
	 * built by updateUI.
	 */
	private boolean isVisibleInMode(String mode, String component){

		if(modeVisibility.get(mode) != null){
			Boolean visible = (Boolean) ((HashMap) modeVisibility.get(mode)).get(component);
			return visible != null && visible;
		} else {
			 return false; 
		}
	}
	
	private void refreshToolSwitchPanel()
	{
		toolSwitchPanel.refresh();
	}
	
	public final boolean isWaveformShowing()
    {
	    return waveformPanel.isShowing(); 
    }
    
	public final void setWaveformEnabled(boolean enabled)
	{
		preferences.gui_setWaveformEnabled(enabled);
		waveformPanel.setVisible(enabled);
		waveformPanel.setEnabled(enabled);
    }

	/**
	 * For each of master effects, mixer and library, a per-mode setting from that panel's own map
	 * wins; without one, the panel is shown only when the stored main mode is its own. For
	 * example, with no entries and main mode MIXER, only the mixer is visible.
	 */
	public void refreshMainModeVisibility()
    {
	    // restore visibility of the master effects panel
	    if (masterEffectsPanel != null)
	    {
	    	MasterEffectsPanel effects = masterEffectsPanel;
	    	Boolean visible = (Boolean) effects.skinSettings.get(BrowserPanel.getInstance().getCurrentMode());
	    	
    		if (visible == null)
    		{
    			visible = preferences.gui_getMainMode() == MainMode.MAINMODE_MASTER_EFFECTS;
    		}
    		
    		masterEffectsPanel.setVisible(visible);
	    }
	    
    	MixerPanel2 p = mixer;
    	Boolean visible1 = (Boolean) p.settingsMap.get(BrowserPanel.getInstance().getCurrentMode());
    	
    	FileArchivePanel f = fileArchive;
    	Boolean visible2 = (Boolean)f.panelVisibility.get(BrowserPanel.getInstance().getCurrentMode());

    	// displays the visual appearance of fa panel - tree or main table.
    	FileArchivePanel p2 = fileArchive;
    	// In waitlist-only mode the library's table node and left panel are hidden inside its
    	// split pane; in every other mode they are shown.
    	boolean visible3 = preferences.gui_getMainMode() != MainMode.MAINMODE_WAITLIST_ONLY;
    	// This local name hides the layout field; it is the library split pane's layout, not the
    	// grid's.
    	MultiSplitLayout layout = p2.splitPane.getMultiSplitLayout();
    	layout.displayNode("fa_table", visible3);
    	p2.showLeftPanel(visible3);
    	

    	
    	if (visible1 == null)
    	{
    		visible1 = preferences.gui_getMainMode() == MainMode.MAINMODE_MIXER;
    	}
    	if (visible2 == null)
    	{
    		visible2 = preferences.gui_getMainMode() == MainMode.MAINMODE_FILEARCHIVE;
    	}
    	
    	this.mixer.setVisible(visible1);
        this.fileArchive.setVisible(visible2);
    }

	/**
	 * Like the other mode setters, this stores the mode and waitlist flag before refreshing,
	 * because refreshMainModeVisibility reads them.
	 */
	public final void setFileArchiveMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
		preferences.setWaitlistMode(true);
		
		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) {
		    vstPanel.setVisible(false);
		}
		// When the library is undocked, its window is brought forward.
		if(!fileArchiveDocked){
			fileArchiveFrame.toFront();
		}
	}
	
	public final void setMixerMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_MIXER);
		preferences.setWaitlistMode(true);
		
		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) {
			vstPanel.setVisible(false);
		}
	}
	
	public final void setWaitlistOnlyMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_WAITLIST_ONLY);
		preferences.setWaitlistMode(true);
		
		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) {
			vstPanel.setVisible(false);
		}
	}
	
	public final void setMasterEffectsMode(boolean expand)
	{
		preferences.g_setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
		preferences.setWaitlistMode(true);
		
		// The master effects are notified before visibility is refreshed.
		dispatchResizeEvent(expand);
		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
	}
	
	public final void setFileArchiveVisibleMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
		preferences.setWaitlistMode(true);
		
		// In this mode the iTunes panel is shown and refreshed, and the VST panel is hidden.
		itunesPanel.setVisible(true);
		itunesPanel.refresh();
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
		refreshMainModeVisibility();
	}

	/**
	 * Stores the library mode and shows the VST panel, leaving the iTunes panel's visibility
	 * unchanged.
	 */
	public final void setVstMode() {
		preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
		preferences.setWaitlistMode(true);

		if (PlayerNative.isVSTSupported() && vstPanel != null) {
			vstPanel.setVisible(true);
		}

		refreshMainModeVisibility();

	}
	
	public final void setFileArchiveFullMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
		// The full modes turn the waitlist flag off.
		preferences.setWaitlistMode(false);
		
		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
		if(!fileArchiveDocked && fileArchiveFrame != null){
			fileArchiveFrame.toFront();
		}
	}
	
	public final void setMixerFullMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_MIXER);
		preferences.setWaitlistMode(false);

		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
		// The refresh may have hidden the library; an undocked library is made visible again in
		// its own window.
		if(!fileArchiveDocked) fileArchive.setVisible(true);
	}
	
	public final void set2PlaylistMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_2PLAYLIST_ONLY);
		preferences.setWaitlistMode(false);

		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
		
		if(!fileArchiveDocked) {
			fileArchive.setVisible(true);
		}
	}
	
	public final void setMasterEffectsFullMode(boolean expand)
	{
		preferences.g_setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
		preferences.setWaitlistMode(false);
		
		refreshMainModeVisibility();
		itunesPanel.setVisible(false);
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
		if(!fileArchiveDocked) fileArchive.setVisible(true);
		// Unlike setMasterEffectsMode, the master effects are notified after the visibility
		// refresh.
		dispatchResizeEvent(expand);
	}
	
	public final void setExternalItunesMode()
	{
		preferences.g_setMainMode(MainMode.MAINMODE_EXTERNAL_ITUNES);
		preferences.setWaitlistMode(false);
		
		refreshMainModeVisibility();
		itunesPanel.setVisible(true);
		itunesPanel.refresh();
		if(PlayerNative.isVSTSupported() && vstPanel != null) vstPanel.setVisible(false);
	}
	
	public final void setExternalVstMode()
	{
		// The iTunes panel is left as it was; only the VST panel is shown.
		preferences.g_setMainMode(MainMode.MAINMODE_EXTERNAL_VST);
		preferences.setWaitlistMode(false);
		
		refreshMainModeVisibility();
		if(PlayerNative.isVSTSupported() && vstPanel != null) {
			vstPanel.setVisible(true);
		}
	}
	
	/**
	 * Sets layout for the playlist mode
	 */
	public final void applyPlaylistLayout(boolean resetLayout, boolean alsoSort)
	{
		// important: order of execution - sort first.
		if (!resetLayout && alsoSort)
		{
			// Sorting must happen before visibility and constraints are applied; it is skipped
			// when resetting or when no sort is wanted.
			dualSoundPlayer.reorderPlaylists();
	        dualSoundPlayer.noOp();
		}
		
		Boolean lVisible = (Boolean)dualSoundPlayer.getPlayer1().trackList.getModeVisibility().get(BrowserPanel.getInstance().getCurrentMode());
		Boolean rVisible = (Boolean)dualSoundPlayer.getPlayer2().trackList.getModeVisibility().get(BrowserPanel.getInstance().getCurrentMode());
		
		// A deck list without a setting for the current mode is hidden in the playlist layout.
		if (lVisible == null) lVisible = false;
		if (rVisible == null) rVisible = false;
		
		dualSoundPlayer.getPlayer1().trackList.setVisible(lVisible);
		dualSoundPlayer.getPlayer2().trackList.setVisible(rVisible);	

		// The middle console is limited to row 1 so the deck playlists get row 2.
		layout.setComponentConstraints(dualSoundPlayer.getDualPlayer(), "cell 1 1,spany 1 ,  shrink 100 , grow y");
		
		dualSoundPlayer.getDualPlayer().onSkinReset();
	}
	
	/**
	 * Sets layout to default waitlist layout
	 */
	public final void applyWaitlistLayout(boolean resetLayout, boolean alsoSort)
	{
		// important: order of execution - sort first.		
		if (!resetLayout && alsoSort)
		{
			dualSoundPlayer.sortQueues();
			dualSoundPlayer.noOp();
		}
		
		Boolean lVisible = (Boolean)dualSoundPlayer.getPlayer1().trackList.getModeVisibility().get(BrowserPanel.getInstance().getCurrentMode());
		Boolean rVisible = (Boolean)dualSoundPlayer.getPlayer2().trackList.getModeVisibility().get(BrowserPanel.getInstance().getCurrentMode());
		
		// Unlike the playlist layout, a missing setting here means the deck list is shown.
		if (lVisible == null) lVisible = true;
		if (rVisible == null) rVisible = true;
		
		dualSoundPlayer.getPlayer1().trackList.setVisible(lVisible);
		dualSoundPlayer.getPlayer2().trackList.setVisible(rVisible);			
		
		// In waitlist mode the console keeps to row 1; otherwise it spans rows 1 and 2 and gets
		// onFooterSaved instead of onSkinReset.
		if(preferences.isWaitlistMode()){
			

			layout.setComponentConstraints(dualSoundPlayer.getDualPlayer(),"cell 1 1, spany  1, grow");
			dualSoundPlayer.getDualPlayer().onSkinReset();
		    
		}
		else {
			layout.setComponentConstraints(dualSoundPlayer.getDualPlayer(),"cell 1 1, spany  2, grow");
			dualSoundPlayer.getDualPlayer().onFooterSaved();
		}
	}
 
	public void dispatchResizeEvent(boolean expand)
	{
		// A COMPONENT_SHOWN event is delivered to the master effects panel's listeners right away;
		// with expand false, or without that panel, nothing happens.
		if(expand && masterEffectsPanel != null) {
			// notify the master effects panel that it is shown
			ComponentEvent evt = new ComponentEvent(masterEffectsPanel, ComponentEvent.COMPONENT_SHOWN);
			masterEffectsPanel.dispatchEvent(evt);
		}
	}
	private MixerPanel2 getMixer()
    {
	    return mixer;
    }

	/**
	 * True while the music library is docked in this panel; false while it has its own window,
	 * which leaves the main panel's library area free (the middle console then shows its third
	 * widget in file archive mode).
	 */
	public final boolean isFileArchiveDocked()
    {
	    return fileArchiveDocked;
    }

	public final DialogFrame getFileArchiveFrame()
    {
	    return fileArchiveFrame;
    }

	/**
	 * Updates what shows the decks' playlists after tracks were added (AddFilesTask,
	 * ImportDoneListener2): the summaries (track count, length) of both deck lists, then this
	 * panel's layout.
	 */
	public final void refresh()
	{
		// Both deck lists are refreshed only once the decks exist; the layout is revalidated and
		// repainted in any case.
		if (dualSoundPlayer != null)
		{
			dualSoundPlayer.getPlayer1().trackList.refresh();
			dualSoundPlayer.getPlayer2().trackList.refresh();
		}
		revalidate();
		repaint();
	}

	/** The component of the focus cycle that was focused last (see FocusCyclePolicy). */
	public final java.awt.Component getCurrentComponent()
	{
		// Asks the shared focus cycle policy for the default component within this panel.
		return FocusCyclePolicy.getInstance().getDefaultComponent(this);
	}
	
	@Override
	protected final void paintComponent(Graphics g)
    {
	    // Only the superclass painting runs, which draws the background painter set in updateUI.
	    super.paintComponent(g);
    }

}
