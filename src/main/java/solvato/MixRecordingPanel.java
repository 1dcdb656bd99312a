package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.mixrecording.MixRecordingPreferencesDialog;

import java.awt.Point;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import model.PlayerNative;

import org.apache.commons.io.FilenameUtils;
import org.jdom.Element;

/**
 * @overview
 * 			The panel containing all mix recording elements (buttons, sliders,
 *          labels).
 *          This panel displays and allows for all MixRecording operations.
 */
public final class MixRecordingPanel extends JPanel implements
		PlayerStateListener {
	/**
	 * The Button starting / stopping the mix recording
	 */
	RecordButton recordButton;

	/**
	 * Button for stopping the mix recording
	 */
	private StopButton stopButton;

	/** The application's skin resources. */
	private ResourceManager skin;

	/** The Logger for this class. */
	private Logger logger = Logger.getLogger(getClass().getName());

	private RecordingGainSlider gainSlider;

	/**
	 * Shows the elapsed recording time
	 */
	HeaderLabel timeLabel;

	/**
	 * Timer that updates the time label
	 */
	private Timer timer;

	/**
	 * Time when user started recording in ms (calculated from
	 * System.currentTimeMillis() at that time)
	 */
	long recordStartMillis = 0;

	/** Indicates if user is recording or not */
	private boolean recording = false;

	/**
	 * Preferences dialog
	 */
	MixRecordingPreferencesDialog dialog;

	/**
	 * App preferences
	 */
	private SystemPreferences preferences = SystemPreferences.getInstance();

	SkinnedButton2 configButton;

	public RecordingLevelsPanel levelsPanel;

	// Ids of the tracks of the first and second player
	private int leftChannel;

	private int rightChannel;

	private Track currentSong;

	private File outputFile;

	/**
	 * Constructor
	 */
	public MixRecordingPanel() {
		super();

		skin = ResourceManager.getInstance();

		setLayout(null);

		// -- create the state control buttons and controls ---,
		configButton = new RecordConfigButton(this);
		configButton.addItemListener(new MasterToggleListener(this));
		configButton
				.loadSkinElement("master_effects/mixrecording/togglebutton[@id='config']");
		add(configButton);

		// create the record button
		recordButton = new RecordButton(this,
				"master_effects/mixrecording/togglebutton[@id='record']");
		add(recordButton);

		// create the gain slider
		gainSlider = new RecordingGainSlider(this);
		add(gainSlider);

		// timer label
		timeLabel = new TitleLabel(this, "00:00:00");
		SkinParser.attachDragHandler(timeLabel);
		add(timeLabel);

		// -- create the levels panel ---
		levelsPanel = new RecordingLevelsPanel("master_effects/mixrecording/levels");
		add(levelsPanel);

		loadSkin();
	}

	/**
	 * The config button was toggled: selected opens the preferences dialog above it, deselected
	 * closes it (the dialog's opened/closed events set the button back quietly).
	 */
	void applyConfigToggle(boolean selected) {
		showConfigDialog(selected);
	}

	/**
	 * Shows the mix recording preferences dialog at the location of the
	 * config button
	 * 
	 * @param startRecording_
	 */
	private void showConfigDialog(boolean startRecording_) {
		if (dialog == null) {
			dialog = MixRecordingPreferencesDialog.getInstance();
			dialog.addPropertyChangeListener(new MixRecordingDialogListener(this));
		}
		Point p = configButton.getLocationOnScreen();
		dialog.showIt(startRecording_, p, false);
	}

	private void loadSkin()
	{
    if (skin == null) return;

    logger.info("Skinning MixRecording Panel...");

		try
		{    
			Element sub = null;
			
			if ((sub = skin.selectElement("master_effects/mixrecording")) == null)
			{
				setVisible(false);
				return;
			} else {
				setVisible(true);
			}
			
			WidgetInfo info = new WidgetInfo();

			SkinParser.readLayout(sub, info);
			SkinParser.readBackground(sub, info);
			SkinParser.applyComponent(this, info);

    		Element elemLabelTime = skin.selectElement("master_effects/mixrecording/jlabel[@id='time']");
    		timeLabel.setLocation(elemLabelTime.getAttribute("x").getIntValue(), elemLabelTime.getAttribute("y").getIntValue());
    		timeLabel.setSize(elemLabelTime.getAttribute("width").getIntValue(), elemLabelTime.getAttribute("height").getIntValue());
		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load background image", ex);
		}
	}


	/**
	 * Reapply the skin after look and feel changes.<br>
	 * 
	 * @see JComponent#updateUI()
	 */
	@Override
	public void updateUI() {
		if (skin != null) {
			loadSkin();
		}
	}

	private void buildControls() {

		// draw using absolute positioning
		setLayout(null);

		// -- create the state control buttons and controls ---,
		configButton = new RecordConfigButton(this);
		configButton.addItemListener(new MasterToggleListener(this));
		configButton
				.loadSkinElement("master_effects/mixrecording/togglebutton[@id='config']");
		add(configButton);

		// create the record button
		recordButton = new RecordButton(this,
				"master_effects/mixrecording/togglebutton[@id='record']");
		add(recordButton);

		// create the gain slider
		gainSlider = new RecordingGainSlider(this);
		add(gainSlider);

		// timer label
		timeLabel = new TitleLabel(this, "00:00:00");
		SkinParser.attachDragHandler(timeLabel);
		add(timeLabel);

		// -- create the levels panel ---
		levelsPanel = new RecordingLevelsPanel("master_effects/mixrecording/levels");
		add(levelsPanel);
	}

	public static void onStartup() {
	}

	public static void onShutdown() {}

	/**
	 * Runs a <code>MasterPanelRefresher</code> on a new thread.
	 */
	public final void startRecordingThread()
  {
    (new Thread(new MasterPanelRefresher(this))).start();
  }

	/**
	 * Start recording.
	 */
	public final void startRecording() {
		recording = true;

		this.recordStartMillis = System.currentTimeMillis();

		leftChannel = DualSoundPlayer.getInstance()
				.getPlayer1().player.getChannelId();
		rightChannel = DualSoundPlayer.getInstance()
				.getPlayer2().player.getChannelId();

		// Create the refresh timer
		if (timer == null) {
			timer = new Timer(55, new ElapsedTimeListener2(this));
		}

		// Set up the mixdown of both players
		NativeAudioPlayer.mixDownSetup(leftChannel, rightChannel);

		String target = getOutputPath();
		File recordingFile = new File(target);
		if (!recordingFile.getParentFile().exists()) {
			boolean result = recordingFile.getParentFile().mkdirs();
			if (!result) {
				DialogUtil.showError(this,
									 I18nManager2.getInstance().getText("master/mixrecording/jdialog[@id='path_not_exist']/message"),
				                     I18nManager2.getInstance().getText("master/mixrecording/jdialog[@id='path_not_exist']/title"));
			}
		}
		int target_format = preferences.master_getMixRecordingOutputFormat().getId();
		int target_type = 0;
		String target_mount = null;
		int target_port = -1;
		int target_bitrate = preferences.master_getMixRecordingOutputBitrate(preferences.master_getMixRecordingOutputFormat());
		String target_name = null;
		if (preferences.master_isStreaming()) {
			target = preferences.master_getStreamingURL(preferences.master_getStreamingServerType());
			target_format = PlayerNative.FLAG_TWO;
			target_bitrate = preferences.master_getStreamingBitrate(preferences.master_getStreamingServerType());
			target_mount = preferences.master_getServerMount(preferences.master_getStreamingServerType());
			target_name = preferences.master_getBroadcastName(preferences.master_getStreamingServerType());
			if (preferences.master_getStreamingServerType().equals(StreamServer.SERVER_MIXLR)) {
				if (preferences.master_getMixlrBroadcast() != null) {
					target_mount = preferences.master_getMixlrBroadcast().mount;
					target_port = preferences.master_getMixlrBroadcast().port;
				}
			} else {
				target_port = preferences.master_getStreamingPort(preferences.master_getStreamingServerType());
				target_type = PlayerNative.FLAG_TWO_ALT;
			}
		} else {
			target_type = -1;
		}

		// keep the folder watcher from picking up the output file
		outputFile = recordingFile;
    	FolderWatcher.getInstance().addIgnoredName(FilenameUtils.getBaseName(outputFile.getAbsolutePath()));

		long mixDownOpenFile = NativeAudioPlayer.mixDownOpenFile(target, target_format, target_bitrate,
				preferences.master_getStreamingLogin(preferences.master_getStreamingServerType()),
				preferences.master_getStreamingPW(preferences.master_getStreamingServerType()),
				target_type, target_port, target_mount, target_name,
				preferences.master_getStreamingStationURL(preferences.master_getStreamingServerType()),
				preferences.master_getBroadcastGenre(preferences.master_getStreamingServerType()),
				preferences.master_isPublicBroadcast(preferences.master_getStreamingServerType()));
		if (mixDownOpenFile != 1) {
			SwingUtilities.invokeLater(new ResetSelectionRunnable(this));
		} else {
			NativeAudioPlayer.mixDownStart();
			if (preferences.master_isStreaming() && (
					preferences.master_getStreamingServerType().equals(StreamServer.SERVER_SHOUTCAST)
				||  preferences.master_getStreamingServerType().equals(StreamServer.SERVER_ICECAST))) {
				try {
					// Register for future player state changes
					CommandBus.getInstance().addListener(this, 1001);
				}
				catch (ListenerException lex) {
					logger.log(Level.WARNING, "", lex);
				}
				sendMetadataUpdate();
			}

			// Start the refresh timer
			timer.restart();
		}
	}

	private void registerStreamListener() {
		try {
			// Register for future player state changes
			CommandBus.getInstance().addListener(this, 1001);
		} catch (ListenerException lex) {
			logger.log(Level.WARNING, "", lex);
		}
		sendMetadataUpdate();
	}

	private void unregisterPlayerListener() {
		// De-register player listener
		(PlayerStateBroadcaster.getInstance()).removeListener(this);
		currentSong = null;
	}

	/**
	 * 
	 * @return The target file path and name of the currently recorded mixfile (takes into account the alternative auto filename)
	 */
	private String getOutputPath() {
		boolean exists = false;
		try {
			File outputDir = new File(preferences.master_getMixRecordingOutputDirectory());
			File[] filesList = outputDir.listFiles();
			if (filesList != null && filesList.length != 0) {
				for (File file : filesList)
				{
					if ((file.getName().endsWith(preferences.master_getMixRecordingOutputFormatAsString())) && 
						(file.toString().equals(preferences.master_getMixRecordingOutputLocation().getAbsolutePath()))) {
						exists = true;
					}
				}
			}
		} catch (Exception ex) {
			logger.log(Level.WARNING, "incorrect MixRecordingOutputLocation", ex);
		}
		// user works with automatic file naming
		if (exists) {
			return preferences.master_getMixRecordingOutputDirectory() + File.separator + preferences.master_getMixRecordingSuggestedOutputName();
		}
		// user has typed something in the dialog field...
		else {
			return preferences.master_getMixRecordingOutputLocation().getAbsolutePath();
		}
	}

	/**
	 * Starts the timer; the flag is not used
	 * 
	 * @param restart_ unused
	 */
	public void startTimer(boolean restart_)
  {
    timer.start();
  }

	/**
	 * Checks if the MixRecording is currently running (even if paused)
	 * 
	 * @return <code>true</code> if recording is running
	 */
	public boolean isRecording() {
		return recording;
	}

	/**
	 * Stops recording
	 */
	public void stopRecording() {
    if (!recording) return;
    NativeAudioPlayer.mixDownClose();
    if (timer != null) {
    	timer.stop();
    }

		recording = false;
		(this.levelsPanel).setLevels(null);

		// De-register player listener
		unregisterPlayerListener();

		FolderWatcher.getInstance().removeIgnoredName(FilenameUtils.getBaseName(outputFile.getAbsolutePath()));
    Playlist3 group = FileArchivePanel.getInstance().getGroupManager().getGroupById(SystemGroup.RECORDINGS.getGroupId());
    FileArchivePanel.getInstance().editGroupProperties(group);
		outputFile = null;
	}

	public RecordButton getRecordButton() {
		return recordButton;
	}

	/**
	 * Sets the levels panel.
	 * 
	 * @param panel_
	 */
	public void setLevelsPanel(RecordingLevelsPanel panel_) {
		levelsPanel = panel_;
	}

	/**
	 * @see PlayerStateListener#playerStateChanged(PlayerEvent)
	 */
	public void playerStateChanged(final PlayerEvent event) {
		if (currentSong == null) {
			if (event.eventId != 1 && event.eventId != 2 &&
					event.eventId != 8 && event.eventId != 7) {
				return;
			}
		} else if (event.eventId != 8 && event.eventId != 7) {
			return;
		}
		
		WorkerThread worker = new WorkerThread(this);
		worker.start();
	}

	/**
	 * Update metadata of the running mediastream
	 */
	final void sendMetadataUpdate() {
		Track track = DualSoundPlayer.getInstance().getCurrentTrack();
		currentSong = track;
		
		String data = " ";
		if (currentSong != null) {
			data = String.format("%s - %s", new Object[] {currentSong.getArtist(), currentSong.getAlbum()});
		}
		String mountpoint = "admin.cgi?mode=updinfo&song=";
		String jingleurl = String.format("http://%s:%d/%s%s", new Object[] {
				preferences.master_getStreamingURL(preferences.master_getStreamingServerType()),
				Integer.valueOf(preferences.master_getStreamingPort(preferences.master_getStreamingServerType())),
				mountpoint, QueryStringUtils.encodeUrlComponent(data) });
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(jingleurl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("User-Agent", "SolvaTo (Mozilla Compatible)");
			urlConnection.setRequestProperty("Authorization", "Basic " + Base64Codec.encode(String.format("%s:%s", new Object[] { 
					preferences.master_getStreamingLogin(preferences.master_getStreamingServerType()),
					preferences.master_getStreamingPW(preferences.master_getStreamingServerType()) })));
			urlConnection.setRequestMethod("GET");
			urlConnection.setAllowUserInteraction(false);
			urlConnection.setDoOutput(true);
			urlConnection.connect();

			urlConnection.getResponseMessage();
			urlConnection.disconnect();
		} catch (Exception e) {}
	}

	public RecordingGainSlider getGainSlider() {
		return gainSlider;
	}

	/** The record on/off button (ACTION_MASTER_RECORDING_ON_OFF; same as {@link #getRecordButton()}). */
	public RecordButton getToggleButton() {
		return getRecordButton();
	}
}
