/*
 * A singleton preview panel, shown in an undecorated dialog, that plays one track at a time on a
 * player of its own, with the main output muted and the monitor output on the preview soundcard.
 * Event 24 from the command bus carries a SampleTooltip; handleSelection moves the dialog to the
 * target's window and location, and handleItemRequest starts, switches or stops playback.
 * isFinished updates the time labels and progress from the playhead and stops at the end. The
 * update timer runs from playItem or startPlayback until stopPlayback, which returns the state to
 * IDLE; hidePlayer stops playback before hiding.
 */
package solvato;

import com.sun.jna.platform.WindowUtils;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.geom.RoundRectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdom.Element;

public final class PreviewPlayer extends PreviewPlayer2 implements PreferenceChangeListener, ConnectionHandler {

	/**
	 * The three play states; getState exposes these raw values.
	 */
	private final static int STATE_IDLE = 0, STATE_PLAYING = 1, STATE_PAUSED = 2;

	private static PreviewPlayer instance;

	/**
	 * Starts IDLE; playItem, startPlayback and stopPlayback move it between the three values.
	 */
	private int state = STATE_IDLE;

	AudioData player;

	/**
	 * The item loaded into the player; handleItemRequest compares each request against it to
	 * choose between stopping and playing.
	 */
	Track3 currentItem;

	private Timer updateTimer;

	SearchBarSlider progressBar;

	Logger logger = Logger.getLogger(getClass().getName());

	ResourceManager skin;

	private SkinnedLabel elapsedTimeLabel;
	private SkinnedLabel remainingTimeLabel;

	Point dragStart, dragOffset;

	/**
	 * The last item a selection requested; moveSelection clears it on one-row tables, and
	 * handleSelection compares it with the sample to spot a repeat click on a table row.
	 */
	Track3 previewItem;

	JDialog playerDialog;

	/**
	 * Both start at -1, which means no row; the row-focusing code runs only when pendingRowIndex
	 * differs from -1.
	 */
	private int selectedIndex = -1, pendingRowIndex = -1;

	VolumeSlider2 positionPanel;

	ColoredCheckBox repeatButton;

	SystemPreferences preferences;

	/**
	 * Lazily builds the single shared panel on first use. Later calls return the same object.
	 */
	public static synchronized PreviewPlayer getInstance() {
		if (instance == null) instance = new PreviewPlayer();
		// Synchronized, so concurrent first calls cannot build two panels, each of which would
		// register with the bus and the preferences.
		return instance;
	}

	public static boolean hasInstance() {
		if (instance != null) return true;
		else
			return false;
	}

	private static Dimension defaultSize() {
		return new Dimension(363, 43);
	}

	/**
	 * The component the last event 24 targeted, a TableView or a mixer check box; getSelectedTable
	 * and the selection logic branch on its type.
	 */
	Object selectedComponent;

	boolean rowChanging = false;

	private PreviewPlayer() {
		preferences = SystemPreferences.getInstance();
		skin = ResourceManager.getInstance();

		CommandBus mainBus = CommandBus.getInstance();
		try {
			// The listener id 24 is the same event id that playerStateChanged handles. If
			// registration fails, the error is only printed and construction continues.
			mainBus.addListener(this, 24);
		} catch (ListenerException ex) {
			ex.printStackTrace();
		}
		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		player = AppController.getInstance().createDefaultPlayer();
		// Main output muted and volume 0, monitor unmuted at level 10000; both outputs then point
		// at the same preview soundcard.
		player.setMuted(true);
		player.setMonitorMuted(false);
		// play is called once here, before any track is loaded; preferenceChange calls it again
		// after switching soundcards.
		player.play();
		int soundcard = SystemPreferences.getInstance().getPreviewPlayerSoundcard();
		player.setMonitorSoundcard(soundcard);
		player.setMainSoundcard(soundcard);
		player.setMonitorLevel(10000);
		player.setVolumeLevel(0);

		// Builds the progress timer before the widgets exist. Nothing starts it until an item
		// plays.
		createTimer(55);

		// The widgets and the dialog must exist before restoreState, which reads pinButton and
		// playerDialog.
		applySkinElements();
		restoreState();
	}

	/**
	 * Coalescing merges backed-up ticks into one. An initial delay of 0 makes the first update run
	 * as soon as start is called. At 55 ms that is about 18 updates per second.
	 */
	private void createTimer(int delay) {
		updateTimer = new Timer(delay, new SongFinishedListener(this));
		updateTimer.setCoalesce(true);
		updateTimer.setInitialDelay(0);
	}

	/**
	 * The percentage is truncated to an int, so 99.9 shows as 99.
	 */
	private void updateProgress(double percentage) {
		progressBar.setIgnoreRepaint(true);
		progressBar.setValue((int) percentage);
	}

	/**
	 * Passes forceDisplay = true so that the zero display does not end up back in stopPlayback.
	 */
	private synchronized void reset() {
		updateTimeDisplay(0, true);
		updateProgress(0);
	}

	/**
	 * Updates the time labels and the progress bar from the playhead. When the playhead has
	 * reached the length, the display update has already stopped playback before true is returned.
	 */
	public final boolean isFinished() {
		// The position is read twice: once for the time display, and again after updateTimeDisplay
		// for the end check and the percentage.
		long tmpPlayhead = player.getPosition();
		long total = player.getLength();
		updateTimeDisplay(tmpPlayhead, false);
		// At the end the progress bar keeps its last value; it is updated only while the position
		// is still short of the length.
		if ((tmpPlayhead = player.getPosition()) >= total) {
			return true;
		} else {
			double percent = 0;
			// A zero length leaves the bar at 0 instead of dividing by zero. For example, 30000 of
			// 120000 ms gives 25.
			if (total != 0) percent = ((double) tmpPlayhead / (double) total) * 100d;
			updateProgress(percent);
		}
		return false;
	}

	/**
	 * Formats minutes:seconds:hundredths. For example, 83450 ms gives 01:23:45. Minutes are not
	 * wrapped at 60, and 100 or more minutes shows three digits.
	 */
	private synchronized void updateTimeDisplay(long millis, boolean forceDisplay) {
		long totalTime = -1;
		if (player != null) {
			totalTime = player.getLength();
		}
		// Clamps the elapsed time to the length, so the remaining time never goes negative.
		if (millis >= totalTime) {
			millis = player.getLength();
		}
		// With the elapsed time clamped, a 120000 ms track at 30000 ms leaves 90000 remaining,
		// shown as -01:30:00.
		long remainMillis = player.getLength() - millis;

		// Reaching the end stops playback only on a non-forced call. Forced calls come from reset,
		// which stopPlayback itself runs.
		if (!forceDisplay && millis >= totalTime) {
			if (state != STATE_IDLE) stopPlayback();
		}
		// Hundredths come from millis / 10 modulo 100, so 83456 ms shows 45; the last digit is
		// dropped, not rounded.
		String remainingTime = String.format("-%02d:%02d:%02d", (remainMillis / 1000) / 60, (remainMillis / 1000) % 60, (remainMillis / 10) % 100);
		String elapsedTime = String.format(" %02d:%02d:%02d", (millis / 1000) / 60, (millis / 1000) % 60, (millis / 10) % 100);

		remainingTimeLabel.setText(remainingTime);
		elapsedTimeLabel.setText(elapsedTime);
	}

	private SkinnableButton rewindButton;
	private SkinnableButton fastForwardButton;

	private ColoredCheckBox soundcardToggle;
	private ColoredCheckBox closeButton;
	JPanel controlPanel;
	JXLabel trackLabel;
	private ColoredCheckBox pinButton;
	Timer hideTimer;

	private void applySkinElements() {
		
		setOpaque(false);
		
		ButtonGroup ibg = new ButtonGroup();
		soundcardToggle = new PreviewPlayStopButton(this);
		soundcardToggle.addItemListener(new PreviewRefreshListener(this));
		// Both time labels start at 00:00:00 and take the time1 and time2 styles from the same
		// skin path.
		elapsedTimeLabel = new SkinnedLabel();
		elapsedTimeLabel.setText("00:00:00");
		elapsedTimeLabel.setVerticalAlignment(SwingConstants.CENTER);
		elapsedTimeLabel.applySkin("filearchive,previewplayer,label", "time1");

		remainingTimeLabel = new SkinnedLabel();
		remainingTimeLabel.setText("00:00:00");
		remainingTimeLabel.setVerticalAlignment(SwingConstants.CENTER);
		remainingTimeLabel.applySkin("filearchive,previewplayer,label", "time2");

		progressBar = new SearchBarSlider(this);
		// The progress bar is 13 px high on macOS and 6 px elsewhere.
		if (PlatformInfo.isMac()) {
			progressBar.setPreferredSize(new Dimension(136, 13));
		}
		else {
			progressBar.setPreferredSize(new Dimension(136,6));
		}
		// Each transport button is skinned from its own jbutton id under
		// filearchive/previewplayer, fires repeatedly while held and gets its listener; the ids
		// are fb, ff, next and prev.
		rewindButton = new SearchBackwardAction2(this);
		setUpTransportButton(rewindButton, "fb", new SeekBackListener(this));

		fastForwardButton = new SearchForwardAction2(this);
		setUpTransportButton(fastForwardButton, "ff", new SeekForwardListener(this));

		nextButton = new NextTrackAction(this);
		setUpTransportButton(nextButton, "next", new NextTrackListener(this));
		
		prevButton = new PreviousTrackAction(this);
		setUpTransportButton(prevButton, "prev", new PreviewStopListener(this));

		closeButton = new PreviewCloseButton(this);
		ibg.add(closeButton);
		closeButton.setOpaque(false);
		closeButton.addActionListener(new PreviewNextListener(this));

		// The pin button's selection decides whether event 27 hides the player and whether
		// positionDialog reopens it at the saved location.
		pinButton = new PreviewPinButton(this);
		pinButton.addItemListener(new PreviewPinListener(this));
		trackLabel = new PreviewTitleLabel(this,"Track");
		trackLabel.addMouseListener(new PreviewDragAdapter(this));
		trackLabel.addMouseMotionListener(new PreviewMoveAdapter(this));
		trackLabel.setForeground(Color.white);
		trackLabel.setHorizontalAlignment(SwingConstants.LEFT);

		trackLabel.setMaximumSize(new Dimension(305, 13));
		trackLabel.setMinimumSize(new Dimension(305, 13));
		
		// Holds the two time labels side by side in two columns fixed at their preferred widths,
		// centred vertically by the push rows.
		controlPanel = new PreviewPanel(this, new MigLayout("insets 0 0 0 0", "[pref!] [pref!]", "push[]push "));
		controlPanel.setOpaque(false);
		// Receives the player that the constructor creates before calling this method; it starts
		// hidden, and showPositionMode swaps it in for the time labels and the next and previous
		// buttons.
		positionPanel = new VolumeSlider2(this.player);
		positionPanel.addMouseListener(new PreviewVolumeReleaseAdapter(this));
		positionPanel.setVisible(false);

		repeatButton = new PreviewVolumeButton(this);
		repeatButton.addItemListener(new PreviewVolumeListener(this));

		// Children are placed with absolute pos values. The two platform branches differ only in
		// the fast-forward x (174 vs 173).
		setLayout(new MigLayout(" insets 5 5 5 5,   fill", " 0! [15!] 4! [185!]4![35!]4![80!]4![15! , center] ", "0! [15!] 4! [15!] 0!"));

		if (PlatformInfo.isMac()) {
			controlPanel.add(elapsedTimeLabel, "cell 0 0 ,center   ");
			controlPanel.add(remainingTimeLabel, "cell 1 0, center , gapleft 0 ");
		} else {
			controlPanel.add(elapsedTimeLabel, "cell 0 0 ,center   ");
			// The remaining-time label has an 8 px gap from the elapsed label except on macOS.
			controlPanel.add(remainingTimeLabel, "cell 1 0, center , gapleft 8 ");
		}

		// Both listeners attach to this panel's MigLayout, one for the time panel and one for the
		// title label.
		ResponsiveVisibilityListener r = new ResponsiveVisibilityListener();
		r.attach((MigLayout) getLayout(), controlPanel);

		ResponsiveVisibilityListener r1 = new ResponsiveVisibilityListener();
		r1.attach((MigLayout) getLayout(), trackLabel);

		// Absolute pixel positions inside the 5 px insets: the close, title and pin sit on the top
		// row, the transport controls on the row near y 24 to 26.
		add(closeButton, "pos 5 5");
		add(trackLabel, "pos 28 6");
		add(pinButton, "pos 336 6");
		add(progressBar, "pos 28 26 , h 10!, width 119! ");
		add(rewindButton, "pos 156  24");
		// The fast forward button sits one pixel further right on macOS.
		add(fastForwardButton, PlatformInfo.isMac() ? "pos 174  24" : "pos 173  24");
		add(prevButton, "pos 194  24");
		add(nextButton, "pos 213  24");
		add(controlPanel, "pos 234 26");
		add(soundcardToggle, "pos 5 24");
		add(repeatButton, "pos 336 26");
		// At x 193 the position panel overlaps the previous and next buttons at 194 and 213, which
		// showPositionMode hides while it is shown.
		add(positionPanel, "gap 3 , pos 193 24");
		controlPanel.setOpaque(false);


		// The dialog is built only after all children are added, so the setSize in createDialog
		// sees the full preferred size.
		createDialog(AppContext4.getInstance());
		updateUI();
	}

	/**
	 * Steps the table selection one row, wrapping at both ends, and announces the new row as an
	 * event 24. It does nothing while a row change is in progress.
	 */
	void moveSelection(boolean forward) {
		// Returns before reading the table, so steps requested during a row change are dropped,
		// not queued.
		if (rowChanging) return;
		if (selectedComponent instanceof TableView) {
			TableView table = (TableView) selectedComponent;
			int nextRow = table.getSelectedRow();
			if (forward) {
				nextRow += 1;
			} else {
				nextRow -= 1;
			}
			int rowCount = table.getRowCount();
			// With a single row, the same item comes up again. Clearing previewItem keeps
			// playerStateChanged from treating it as a repeat click and hiding the player.
			if (rowCount == 1) previewItem = null;

			// wrap around at both ends of the table
			if (nextRow >= rowCount) {
				nextRow = 0;
			} else if (nextRow < 0) {
				nextRow = rowCount - 1;
			}
			// For example, with 5 rows, forward from row 4 gives 5, which wraps to 0, and back
			// from row 0 gives -1, which wraps to 4.
			table.selectRow(nextRow);

			// The selection is a view index and is converted before the model row is read.
			int selectedModelRow = table.convertRowIndexToModel(nextRow);
			Track3 nextSample = table.getRow(selectedModelRow);
			CommandBus commandBus = CommandBus.getInstance();
			// The new row goes out on the command bus under id 24, the id this panel registered
			// for in its constructor, instead of being played here directly.
			commandBus.notifyPlayerStateChanged(new PlayerStateEvent(24, new SampleTooltip(nextSample,
					table, selectedModelRow)));
		}
	}

	SkinnableButton nextButton;
	SkinnableButton prevButton;

	void showPositionMode(boolean positionMode) {
		// true shows the position panel in place of the time display and the next and previous
		// buttons; false restores them.
		controlPanel.setVisible(!positionMode);
		nextButton.setVisible(!positionMode);
		prevButton.setVisible(!positionMode);
		positionPanel.setVisible(positionMode);
		// The repeat button is set only when it differs, so no redundant selection change is
		// issued.
		if (positionMode != repeatButton.isSelected()) repeatButton.setSelected(positionMode, true);
	}

	/**
	 * A single-shot 500 ms timer. Restarting it on each call pushes the action back each time.
	 */
	private void scheduleHide() {
		// Created on first use only, so repeated calls share one timer and its action runs once,
		// 500 ms after the last call.
		if (hideTimer == null) {
			hideTimer = new Timer(500, new PreviewStopAction(this));
			hideTimer.setRepeats(false);
		}
		hideTimer.restart();
	}

	private void addChildMouseListeners() {
		// Covers only the children present at call time; components added later get no listener.
		Component[] components = getComponents();
		for (Component component : components) {
			component.addMouseListener(new NoopMouseAdapter(this));
		}
	}

	private void reskin() {
		createDialog(AppContext4.getInstance());
	}

	/**
	 * Disposes any previous dialog and builds a new one owned by newParent. Adding this panel
	 * moves it out of the old dialog.
	 */
	private void createDialog(JFrame newParent) {
		if (this.playerDialog != null) this.playerDialog.dispose();
		this.playerDialog = new JDialog(newParent);
		playerDialog.setName("PreviewPlayerFrame");
		// The window-close request is ignored. The dialog is hidden only through hidePlayer.
		playerDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Undecorated, so the dialog has no title bar; the title label's mouse listeners handle
		// dragging instead.
		playerDialog.setUndecorated(true);
		playerDialog.setBackground(Theme.toggleBackground);

		playerDialog.add(this);
		// The dialog size follows the panel's preferred size. positionDialog's window mask reads
		// this size.
		playerDialog.setSize(getPreferredSize());
	}

	/**
	 * Does nothing without an enabled player. Otherwise it resets the display, goes idle and
	 * deselects the play toggle and any mixer control.
	 */
	public final void stopPlayback() {
		// A missing or disabled player counts as already stopped, so display and state are left as
		// they are.
		if (player == null || !player.isEnabled()) return;
		player.stopAndClose();
		player.getPlaybackOffset();
		reset();
		// IDLE is set before the timer stops, so a display update that runs in between skips its
		// own call to stopPlayback.
		state = STATE_IDLE;
		updateTimer.stop();

		// Polls in 1 ms steps until the timer reports it has stopped. An interruption is logged
		// and the wait continues.
		while (updateTimer.isRunning()) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}
		// A second forced zero display once the timer is known to have stopped, so a late update
		// cannot leave stale times on the labels.
		updateTimeDisplay(0, true);
		elapsedTimeLabel.repaint();
		remainingTimeLabel.repaint();
		soundcardToggle.setSelected(false, true);
		if (selectedComponent instanceof MixerControl) {
			((MixerControl) selectedComponent).setSelected(false);
		}

		refreshLater();
	}

	private Track3 getCurrentItem() {
		return currentItem;
	}

	public final int getState() {
		return state;
	}

	private void setState(int state) {
		this.state = state;
	}

	public final AudioData getPlayer() {
		return player;
	}

	public final SearchBarSlider getProgressBar() {
		return progressBar;
	}

	private void playRow(int row) {
		TableView table = null;
		Track3 item = table.getRow(row);
		if (item != null) {
			playItem(item);
		} else {
			stopPlayback();
		}
	}

	private void playFirst() {
		TableView table = null;
		Track3[] rows;
		if ((rows = table.getRows()) != null && rows.length > 0) {
			playItem(rows[0]);
		} else {
			stopPlayback();
		}
	}

	void startPlayback(boolean forcePause) {
		// The update timer runs whether or not the player is paused; once the state is set, the
		// selected table, if any, is given the current item.
		updateTimer.start();
		player.setPaused(forcePause);
		if (forcePause) {
			state = STATE_PAUSED;
		} else {
			state = STATE_PLAYING;
		}
		TableView table = getSelectedTable();
		if (table != null) table.setModelRow(currentItem);
	}

	/**
	 * A null item is ignored. A different item briefly sets the state to PAUSED, but the state
	 * always ends as PLAYING.
	 */
	private void playItem(Track3 item) {
		if (item == null) return;
		if (!soundcardToggle.isSelected()) soundcardToggle.setSelected(true);
		// equals decides sameness, so an equal but distinct Track3 counts as the item already
		// loaded.
		if (currentItem == null || !currentItem.equals(item)) {
			player.setPaused(true);
			state = STATE_PAUSED;
			currentItem = item;
		}
		currentItem = item;
		// The title is updated later on the event thread.
		SwingUtilities.invokeLater(new PreviewTitleUpdater(this));
		// Loads the track and rewinds the progress slider before starting timer and player; with
		// an initial delay of 0 the first tick follows at once.
		player.load(currentItem.getFile());
		progressBar.setPosition(0);
		updateTimer.start();
		player.start();
		// A request for the current item while idle or paused reloads it and plays it again from
		// the start.
		state = STATE_PLAYING;
		refreshLater();
	}

	/**
	 * Clicking the item that is already playing stops it. Any other item, or any click while idle
	 * or paused, starts playback.
	 */
	public final void handleItemRequest(Track3 item) {
		// item must not be null while PLAYING, because equals is called on it; in the other states
		// playItem ignores a null item.
		switch (state) {
			case STATE_IDLE:
				playItem(item);
				break;
			case STATE_PLAYING:
				if (!item.equals(currentItem)) {
					playItem(item);
				} else {
					stopPlayback();
				}
				break;
			case STATE_PAUSED:
				playItem(item);
				break;
		}
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent event) {
		// Only the preview soundcard preference is handled. Other keys are ignored.
		if (event.getKey().equals("pp.soundcard")) {
			int newSoundcard = SystemPreferences.getInstance().getPreviewPlayerSoundcard();
			player.setMonitorSoundcard(newSoundcard);
			player.setMainSoundcard(newSoundcard);
			player.play();
		}
	}

	private void applySkin() {
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skinning PreviewPlayer...");
		Element e = skin.selectElement("filearchive/previewplayer");
		ElementStyler.applyPanel(e, this);
	}

	@Override
	public final void updateUI() {
		super.updateUI();
		// JPanel's constructor calls updateUI before skin is assigned, so this check skips
		// skinning then; applySkinElements calls updateUI again once skin is set.
		if (skin != null) {
			applySkin();
		}
	}

	/**
	 * Event 24 carries a SampleTooltip. If it or its sample is null, the player is hidden. Event
	 * 27 hides the player unless it is pinned or the event data is true.
	 */
	@Override
	public final void playerStateChanged(PlayerStateEvent event) {
		if (event.eventId == 24) {
			SampleTooltip current = null;
			// The cast throws ClassCastException if event 24 carries data of another type.
			if ((current = (SampleTooltip) event.data) == null || current.sample == null) {
				hidePlayer();

				return;
			}
			handleSelection(current);
		} else if (event.eventId == 27) {
			boolean state = false;
			if (event.data != null) {
				// The data must be a Boolean; null counts as false.
				state = (Boolean) event.data;
			}
			// While pinButton is still null, event 27 leaves the player alone.
			if (pinButton != null && !pinButton.isSelected() && !state) {
				hidePlayer();
			}
		}
	}
	/**
	 * Skins a transport button from the preview player's skin entry with the given id, lets it
	 * fire repeatedly while held, and gives it its listener.
	 */
	private static void setUpTransportButton(SkinnableButton button, String id, java.awt.event.ActionListener listener) {
		button.skinItNew("filearchive/previewplayer/jbutton[@id='" + id + "']");
		button.setEnableMultiFire(true);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.addActionListener(listener);
	}

	/**
	 * Event 24 with a sample: moves the selection to the tooltip's target and shows, moves or
	 * hides the player for it.
	 */
	private void handleSelection(SampleTooltip current) {
		if (selectedComponent != null && selectedComponent instanceof ColoredCheckBox) {
			if (current.target instanceof ColoredCheckBox) {
				// Mixer controls use their name as the column number. A name that is not an
				// integer throws NumberFormatException.
				int columnSelected = Integer.valueOf(((MixerControl) selectedComponent).getName());
				int columnTarget = Integer.valueOf(((MixerControl) current.target).getName());
				if (columnTarget != columnSelected) { // check column equality
					((MixerControl) selectedComponent).setSelected(false);
				}
			} else {
				((MixerControl) selectedComponent).setSelected(false);
			}
			// rowChanging is true only when the previous target was a check box. moveSelection
			// is blocked while it is set.
			rowChanging = true;
		} else {
			rowChanging = false;
		}
		// Stored before the window check below, which reads the new target's window.
		selectedComponent = current.target;

		if (current.sample != null && selectedComponent != null) {
			// When the new target sits in another window, the dialog is rebuilt with that
			// window as owner. That window must be a JFrame because of the cast.
			Window parent = SwingUtilities.getWindowAncestor((Component) selectedComponent);
			if (!parent.equals(SwingUtilities.getWindowAncestor(playerDialog))) {
				if (playerDialog.getParent() != null) playerDialog.getParent().remove(playerDialog);
				createDialog((JFrame) parent);
			}
			if (playerDialog.isVisible()) {
				// A second click on the table row already previewing, while playing, hides the
				// player, so the click acts as a toggle.
				if (player.isEnabled() && previewItem != null && previewItem.equals(current.sample) && selectedComponent instanceof TableView) {
					hidePlayer();
				} else {
					// A pinned player keeps its place. Otherwise it follows the tooltip
					// location.
					if (!preferences.getPreviewPlayerPinState()) {
						// Reads the pin preference, not the pin button, to decide whether a
						// visible dialog moves.
						playerDialog.setLocation(current.location);
					}
					setPreviewItem(current);
				}
			} else {
				// A hidden dialog gets the item first and is then placed and shown by
				// positionDialog.
				setPreviewItem(current);
				positionDialog(current);
			}
			if (pendingRowIndex != -1) {
				TableView activeTable = null;
				activeTable.requestFocus();
				activeTable.selectRow(pendingRowIndex);
			}
		}
	}
	/**
	 * The item is requested before previewItem is updated. handleItemRequest compares against
	 * currentItem, not previewItem.
	 */
	private void setPreviewItem(SampleTooltip current) {
		Track3 nextId = current.sample;
		handleItemRequest(nextId);
		previewItem = nextId;
	}
	private void positionDialog(SampleTooltip current) {
		// A pinned player reopens at its saved location when one exists.
		if (pinButton.isSelected() && preferences.getLastPreviewPlayerLocation() != null) {
			playerDialog.setLocation(preferences.getLastPreviewPlayerLocation());
		} else {
			playerDialog.setLocation(current.location);
		}
		if (PlatformInfo.isMac()) {
			// On macOS the panel background is made fully transparent instead of masking the
			// window.
			this.setBackground(new Color(0, 0, 0, 0));
		} else {
			// Outside macOS, a rounded window mask is applied, 2 px smaller than the dialog, with
			// 10 px corner arcs.
			WindowUtils.setComponentMask(playerDialog, new RoundRectangle2D.Double(0, 0, playerDialog.getWidth()-2, playerDialog.getHeight()-2, 10, 10));
		}
		playerDialog.setVisible(true);
		// Brings the owner window to the front after showing the dialog.
		Window wind = SwingUtilities.getWindowAncestor(playerDialog);
		wind.toFront();
	}
 
	/**
	 * Stops playback before hiding and then saves the position panel state. It does nothing if the
	 * dialog or player is missing.
	 */
	public final void hidePlayer() {
		if (playerDialog == null) return;
		if (player == null) return;
		if (player.isEnabled()) stopPlayback();
		playerDialog.setVisible(false);
		// The position panel's state is saved on every hide and read back once, in restoreState
		// during construction.
		if (positionPanel != null) positionPanel.saveState();
	}

	/**
	 * Does nothing without a preview item. The level is passed through roundDecimal with 2 places
	 * before it is stored and the table row is refreshed.
	 */
	public final void setPreviewLevel(double level) {
		if (previewItem != null) {
			previewItem.setPreviewLevel(ChunkHeader.roundDecimal(level, 2));
			FileArchiveDao.getInstance().updateFile(previewItem);
			AppContext.getInstance().getTableModel().refreshItem(previewItem);
		}
	}

	public final TableView getSelectedTable() {
		// Null when the last target was not a table, for example a mixer check box.
		if (selectedComponent instanceof TableView) return (TableView) selectedComponent;
		return null;
	}

	public final int getPreviewRow() {
		return selectedIndex;
	}

	public final Track3 getPreviewItem() {
		return previewItem;
	}

	/**
	 * Restores the pin state and the last location saved in preferences, then the position panel
	 * state.
	 */
	private void restoreState() {
		if (preferences.getPreviewPlayerPinState()) {
			pinButton.setSelected(true);
		}
		// The location is applied only when one was saved; otherwise the dialog keeps its default
		// origin until positionDialog places it.
		if (playerDialog != null && preferences.getLastPreviewPlayerLocation() != null) {
			playerDialog.setLocation(preferences.getLastPreviewPlayerLocation());
		}
		if (positionPanel != null) positionPanel.readState();
	}

	private void focusRow(boolean flushFilter) {
		if (pendingRowIndex == -1) return;
		TableView activeTable = null;
		activeTable.requestFocus();
		activeTable.selectRow(pendingRowIndex);
	}

	private void refreshLater() {
		// Hands the media refresh to the event thread, so it runs after the current event has been
		// handled.
		SwingUtilities.invokeLater(new PreviewMediaUpdater(this));
	}

	public final VolumeSlider2 getPositionPanel() {
		return positionPanel;
	}

	public final boolean isPlayerVisible() {
		if (playerDialog != null && playerDialog.isVisible()) return true;
		return false;
	}

	public final SkinnableButton getRewindButton() {
		return rewindButton;
	}

	public final SkinnableButton getFastForwardButton() {
		return fastForwardButton;
	}

	public final SkinnableButton getNextButton() {
		return nextButton;
	}

	public final SkinnableButton getPrevButton() {
		return prevButton;
	}

	/**
	 * True while the last selection change started from a mixer check box.
	 */
	public final boolean isSwitching() {
		return rowChanging;
	}

	/** Same as {@link #isPlayerVisible()}. */
	@Override
	public final boolean isOpen() {
		return isPlayerVisible();
	}
}
