/*
 * Keeps a Swing ActionMap of deck actions keyed by action id and answers lookups by key or by
 * target type. Static helpers run on behalf of listener and task objects that are built with this
 * registry, and they read and update its per-deck HashMaps. Those maps are keyed by player number
 * and hold scratch flags, jog timestamps and release timers. Loop start and end pairs are stored,
 * read and cleared per track through FileArchive, and a change is announced as PlayerEvent code 34
 * on the CommandBus. Timer factories build Swing timers with fixed delays around listener objects,
 * and none of them starts its timer.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

public final class ActionRegistry
{
	private static ActionRegistry instance;
	/**
	 * Holds every action that putAction registers; getAction reads from it.
	 */
	private ActionMap actionMap = new ActionMap();
	
	HashMap actionsByName = new HashMap<>();
	HashMap actionHandlers = new HashMap<>();
	HashMap loopBindings = new HashMap<>();
	HashMap jogBindings = new HashMap<>();
	HashMap analyseActions = new HashMap<>();
	HashMap panBindings = new HashMap<>();
	/**
	 * Per-player release timer, created lazily by stopScratching and restarted on each vinyl-mode
	 * scratch release.
	 */
	HashMap releaseTimers = new HashMap<>();
	HashMap fadingModeActions = new HashMap<>();
	HashMap focusTransferActions = new HashMap<>();
	/**
	 * Per-player jog position; stopScratching writes -1L here when a vinyl-mode scratch ends.
	 */
	HashMap jogPositions = new HashMap<>();
	/**
	 * Per-player System.nanoTime of the last jog tick, used by computeScratchStep; 0 means no tick
	 * has been seen yet.
	 */
	HashMap actionsByGroup = new HashMap<>();
	/**
	 * Per-player tolerance in nanoseconds for computeScratchStep, defaulting to 20,000,000 (20 ms)
	 * on first use.
	 */
	HashMap modeActions = new HashMap<>();
	private HashMap holdTimers;
	private HashMap pendingTimers;
	/**
	 * Per-player Boolean that is true while a scratch is in progress; a missing entry is treated
	 * as false.
	 */
	HashMap deckScratching;
	private HashMap continuousActions;
	
	/**
	 * Reset to 0 by startScratching when a vinyl-mode scratch begins.
	 */
	int index;
	/**
	 * Set by startScratching to the player position at the moment the scratch is grabbed.
	 */
	long lastTime;
	/**
	 * Set true by startScratching and false by stopScratching, whatever the player number.
	 */
	boolean active;
	/**
	 * Sample buffer whose trimmed mean smooths the scratch speed; it is cleared when the jog
	 * direction reverses.
	 */
	RunningStatistics actionHost;
	/**
	 * Top of the scratch speed range, and the scale used to map tick intervals onto that range.
	 */
	int historySize;
	/**
	 * Jog direction of the previous tick, compared against each new tick in computeScratchStep.
	 */
	boolean active2;
	/**
	 * Initial delay in milliseconds given to timers from createDelayedDeckTimer; it is read when
	 * the timer is created.
	 */
	int autoRepeatDelay;

	/**
	 * Returns the long[] stored under key for the deck's loaded track, or null if there is no
	 * track or no entry.
	 */
	private long[] getTrackSettings(int playerNumber, int key)
	{
		long[] settings = null;
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		
		Track track = panel.getTrack();
		if (track != null)
		{
			HashMap trackSettings = FileArchive.getInstance().getTrackSettings(panel.getTrack());
			settings = (long[])trackSettings.get(Integer.valueOf(key));
		}
		return settings;
	}

	/**
	 * Overwrites the setting with -1,-1 rather than removing it, then broadcasts event 34 with the
	 * key; nothing happens when no track is loaded.
	 */
	private void clearTrackSetting(int playerNumber, int key)
	{
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		Track track = panel.getTrack();
		if (track != null)
		{
			FileArchive.getInstance().saveTrackSetting(track, key, -1L, -1L);
			
			CommandBus.getInstance().send(new PlayerEvent(panel, 34, Integer.valueOf(key), track));
		}
	}

	/**
	 * Stores the current loop under mode through applyTrackSetting; nothing happens without a
	 * loaded track.
	 */
	private void setTrackSetting(int playerNumber, int mode)
	{
		SoundPlayerPanel player = getPlayerPanel(playerNumber);
		Track track = player.getTrack();
		if (track != null) {
			applyTrackSetting(mode, player, track);
		}
	}

	// A negative mode only releases the pressed cue or tempo button; otherwise the current loop is stored under the mode.
	private static void applyTrackSetting(int mode, SoundPlayerPanel player, TrackItem track)
	{
		// Both loop bounds are read before the branch, even though a negative mode does not use
		// them.
		long loopStart = player.getPlayer().getLoopStart();
		long loopEnd = player.getPlayer().getLoopEnd();
		
		if (mode < 0)
		{
			// Only one button is released per call, and the cue holder is checked first.
			if (player.getCueHolder().isSelected()) {
				player.getCueHolder().setSelected(false);
			} else if (player.getTempoButton().isSelected()) {
				player.getTempoButton().setSelected(false);
			}
		}
		else {
			FileArchive.getInstance().saveTrackSetting(track, mode, loopStart, loopEnd);
		}
		// The event is sent in both branches, so listeners also hear about a negative-mode
		// release.
		CommandBus.getInstance().send(new PlayerEvent(player, 34, Integer.valueOf(mode), track));
	}

	/**
	 * Applies the loop positions stored under mode to the deck; a missing track or missing entry
	 * leaves the deck unchanged.
	 */
	private void restoreTrackSettings(int playerNumber, int mode)
	{
		int key = mode;
		int playerNum = playerNumber;
		
		long[] settings = null;
		SoundPlayerPanel panel = getPlayerPanel(playerNum);
		Track track = panel.getTrack();
		if (track != null)
		{
			HashMap trackSettings = FileArchive.getInstance().getTrackSettings(panel.getTrack());
			settings = (long[])trackSettings.get(Integer.valueOf(key));
		}
		final long[] finalSettings = settings;
		if (settings != null)
		{
			SoundPlayerPanel panel2 = getPlayerPanel(playerNumber);
			panel2.setLoopPositions(finalSettings);
		}
	}

	/**
	 * Each register method builds action objects bound to this registry and stores each one under
	 * its own id, so getAction(id) returns it.
	 */
	private void registerCueActions()
	{
		CueAction cueAction = new CueAction(this, ActionType.ACTION_SP_CUE.actionId);
		putAction(ActionType.ACTION_SP_CUE.actionId, cueAction);
		CueOnAction cueOnAction = new CueOnAction(this, ActionType.ACTION_SP_CUE_ON.actionId);
		putAction(ActionType.ACTION_SP_CUE_ON.actionId, cueOnAction);
		CueOffAction cueOffAction = new CueOffAction(this, ActionType.ACTION_SP_CUE_OFF.actionId);
		putAction(ActionType.ACTION_SP_CUE_OFF.actionId, cueOffAction);
	}

	private void registerPlayActions()
	{
		PlayAction originalAction = new PlayAction(this, ActionType.ACTION_SP_PLAY.getActionId());
		putAction(ActionType.ACTION_SP_PLAY.actionId, originalAction);
		PlayOnAction playOnAction = new PlayOnAction(this, ActionType.ACTION_SP_PLAY_ON.getActionId());
		putAction(ActionType.ACTION_SP_PLAY_ON.actionId, playOnAction);
		PlayOffAction playOffAction = new PlayOffAction(this, ActionType.ACTION_SP_PLAY_OFF.getActionId());
		putAction(ActionType.ACTION_SP_PLAY_OFF.actionId, playOffAction);
	}

	private void registerTrackForwardActions()
	{
		TrackForwardAction cueAction = new TrackForwardAction(this, ActionType.ACTION_SP_Track_FORWARD.actionId);
		putAction(ActionType.ACTION_SP_Track_FORWARD.actionId, cueAction);
		TrackForwardOnAction cueOnAction = new TrackForwardOnAction(this, ActionType.ACTION_SP_Track_FORWARD_ON.actionId);
		putAction(ActionType.ACTION_SP_Track_FORWARD_ON.actionId, cueOnAction);
		TrackForwardOffAction cueOffAction = new TrackForwardOffAction(this, ActionType.ACTION_SP_Track_FORWARD_OFF.actionId);
		putAction(ActionType.ACTION_SP_Track_FORWARD_OFF.actionId, cueOffAction);
	}

	private void registerTrackBackwardActions()
	{
		TrackBackwardAction cueAction = new TrackBackwardAction(this, ActionType.ACTION_SP_Track_BackWARD.actionId);
		putAction(ActionType.ACTION_SP_Track_BackWARD.actionId, cueAction);
		TrackBackwardOnAction cueOnAction = new TrackBackwardOnAction(this, ActionType.ACTION_SP_Track_BackWARD_ON.actionId);
		putAction(ActionType.ACTION_SP_Track_BackWARD_ON.actionId, cueOnAction);
		TrackBackwardOffAction cueOffAction = new TrackBackwardOffAction(this, ActionType.ACTION_SP_Track_BackWARD_OFF.actionId);
		putAction(ActionType.ACTION_SP_Track_BackWARD_OFF.actionId, cueOffAction);
	}

	/**
	 * Search has only on and off variants, with no toggle action.
	 */
	private void registerSearchForwardActions()
	{
		SearchForwardOnAction cueOnAction = new SearchForwardOnAction(this, ActionType.ACTION_SP_SEARCH_FORWARD_ON.actionId);
		putAction(ActionType.ACTION_SP_SEARCH_FORWARD_ON.actionId, cueOnAction);
		SearchForwardOffAction cueOffAction = new SearchForwardOffAction(this, ActionType.ACTION_SP_SEARCH_FORWARD_OFF.actionId);
		putAction(ActionType.ACTION_SP_SEARCH_FORWARD_OFF.actionId, cueOffAction);
	}

	private void registerSearchBackwardActions()
	{
		SearchBackwardOnAction cueOnAction = new SearchBackwardOnAction(this, ActionType.ACTION_SP_SEARCH_BackWARD_ON.actionId);
		putAction(ActionType.ACTION_SP_SEARCH_BackWARD_ON.actionId, cueOnAction);
		SearchBackwardOffAction cueOffAction = new SearchBackwardOffAction(this, ActionType.ACTION_SP_SEARCH_BackWARD_OFF.actionId);
		putAction(ActionType.ACTION_SP_SEARCH_BackWARD_OFF.actionId, cueOffAction);
	}
	
	// Turns the time since the previous jog tick into a smoothed scratch speed, signed by direction.
	private int computeScratchStep(int playerNumber, boolean direction)
	{
		int scratchVelocity = 0;
		long nanoTimeNow = System.nanoTime();
		// Seeds a 0 timestamp on the first call for a player, which routes that call into the
		// first-tick branch below.
		if (!this.actionsByGroup.containsKey(Integer.valueOf(playerNumber))) {
			this.actionsByGroup.put(Integer.valueOf(playerNumber), Long.valueOf(0L));
		}
		long nanoTimeDiff = nanoTimeNow - ((Long)this.actionsByGroup.get(Integer.valueOf(playerNumber))).longValue();
		// The first tick only records its time and direction and returns 0, because there is no
		// interval to measure yet.
		if (((Long)this.actionsByGroup.get(Integer.valueOf(playerNumber))).longValue() == 0L)
		{
			this.active2 = direction;
			this.actionsByGroup.put(Integer.valueOf(playerNumber), Long.valueOf(nanoTimeNow));
			if (direction) {
				return scratchVelocity;
			}
			return -scratchVelocity;
		}
		if (!this.modeActions.containsKey(Integer.valueOf(playerNumber))) {
			// Gaps longer than this tolerance are clamped, so slow turning bottoms out at the
			// lowest speed.
			this.modeActions.put(Integer.valueOf(playerNumber), Long.valueOf(20000000L));
		}
		long toleranceNanos = ((Long)this.modeActions.get(Integer.valueOf(playerNumber))).longValue();
		if (nanoTimeDiff > toleranceNanos) {
			nanoTimeDiff = toleranceNanos;
		}
		// Maps short gaps to high speeds; with historySize 10 and tolerance 20,000,000, a
		// 5,000,000 ns gap gives 10 - 2 = 8, and a clamped gap gives 0, which is raised to 1.
		int temp = this.historySize - (int)(nanoTimeDiff * this.historySize / toleranceNanos);
		if (temp <= 0) {
			temp = 1;
		}
		// A change of direction drops the earlier samples so that speeds from the old direction
		// are not averaged into the new one.
		if (direction != this.active2) {
			this.actionHost.clear();
		}
		this.actionHost.addSample(temp);
		// The smoothed value is truncated to int and capped at historySize.
		int pushErrorPos = (int)this.actionHost.trimmedMean();
		if (pushErrorPos > this.historySize) {
			pushErrorPos = this.historySize;
		}
		this.active2 = direction;
		// The timestamp is updated so the next tick measures its gap from this one.
		this.actionsByGroup.put(Integer.valueOf(playerNumber), Long.valueOf(nanoTimeNow));
		if (direction) {
			return pushErrorPos;
		}
		return -pushErrorPos;
	}

	/**
	 * Defers a selection task for the last focused component onto the event thread; the first
	 * matching type wins, and other types or no focus do nothing.
	 */
	private void selectFocusedComponent()
	{
		Component component = FocusContext.getInstance().getLastFocused();
		if (component != null) {
			if ((component instanceof AbstractTrackTable)) {
				SwingUtilities.invokeLater(new ComponentSelectTask(this, component));
			} else if ((component instanceof TrackTable)) {
				SwingUtilities.invokeLater(new PanelSelectTask(this, component));
			} else if ((component instanceof FileArchiveTree)) {
				SwingUtilities.invokeLater(new PanelSetTask(this, component));
			}
		}
	}

	/**
	 * Same type dispatch as selectFocusedComponent, but with a different set of tasks.
	 */
	private void updateFocusedComponent()
	{
		Component component = FocusContext.getInstance().getLastFocused();
		if (component != null) {
			if ((component instanceof AbstractTrackTable)) {
				SwingUtilities.invokeLater(new ComponentSetTask(this, component));
			} else if ((component instanceof TrackTable)) {
				SwingUtilities.invokeLater(new ComponentEnableTask(this, component));
			} else if ((component instanceof FileArchiveTree)) {
				SwingUtilities.invokeLater(new ComponentCheckTask(this, component));
			}
		}
	}
	
	/**
	 * Player 1 maps to the left mixer section and any other number maps to the right.
	 */
	private static MixerPanel getMixerPanel(int playerNumber)
	{
		if (playerNumber == 1) {
			return MixerPanel2.getInstance().getLeftSection();
		}
		return MixerPanel2.getInstance().getRightSection();
	}

	/**
	 * Player numbers 1 and 2 select their own deck; any other number falls back to player 1.
	 */
	public static SoundPlayerPanel getPlayerPanel(int playerNumber)
	{
		switch (playerNumber)
		{
		case 1: 
			return AppContext4.getMainWindow().getDeckManager().getPlayer1();
		case 2: 
			return AppContext4.getMainWindow().getDeckManager().getPlayer2();
		}
		return AppContext4.getMainWindow().getDeckManager().getPlayer1();
	}
	
	/**
	 * A later put with the same key replaces the earlier action.
	 */
	private void putAction(String key, Action action)
	{
		this.actionMap.put(key, action);
	}

	/**
	 * A null key returns null, as does a key with no registered action.
	 */
	public final Action getAction(String key)
	{
		if (key == null) {
			return null;
		}
		return this.actionMap.get(key);
	}

	/**
	 * Walks every ActionType in cloneValues order and keeps those aimed at targetType whose
	 * registered action is a SimpleAction; unregistered ids are skipped.
	 */
	public final ArrayList getActionsFor(TargetType targetType)
	{
		ArrayList result = new ArrayList();
		ActionType[] actionTypes;
		int count = (actionTypes = ActionType.cloneValues()).length;
		for (int j = 0; j < count; j++)
		{
			ActionType actionType = actionTypes[j];
			if (actionType.target.equals(targetType))
			{
				Action action = getAction(actionType.getActionId());
				if ((action != null) && ((action instanceof SimpleAction))) {
					result.add((SimpleAction)action);
				}
			}
		}
		return result;
	}

	// Ends a scratch on the deck; in vinyl mode the player is released and the release timer restarted.
	static void stopScratching(ActionRegistry registry, int playerNumber)
	{
		// The int player number is autoboxed to the same Integer keys that startScratching uses.
		if (!registry.deckScratching.containsKey(playerNumber)) {
			registry.deckScratching.put(playerNumber, false);
		}
		// Only an active scratch is released, so calling stop again changes nothing except the
		// active flag.
		if ((Boolean)registry.deckScratching.get(playerNumber))
		{
			if (SystemPreferences.getInstance().isVinylMode())
			{
				getPlayerPanel(playerNumber).releaseScratch();
				registry.jogPositions.put(playerNumber, -1L);
				// The timer is made once per player and reused on every later release.
				if (!registry.releaseTimers.containsKey(playerNumber)) {
					registry.releaseTimers.put(playerNumber, createReleaseTimer());
				}
				((Timer)registry.releaseTimers.get(playerNumber)).restart();
			}
			registry.deckScratching.put(playerNumber, false);
		}
		// Cleared even when no scratch was active.
		registry.active = false;
	}

	// Selects the first row of the focused table when nothing is selected.
	static void ensureRowSelected(ActionRegistry registry)
	{
		Component component = FocusContext.getInstance().getLastFocused();
		if (component instanceof AbstractTrackTable)
		{
			// A selected row below 0 means nothing is selected.
			if (((AbstractTrackTable)component).getSelectedRow() < 0) {
				((AbstractTrackTable)component).selectFirstRow();
				return;
			}
		}
		else if (component instanceof TrackTable)
		{
			if (((TrackTable)component).getSelectedRow() < 0) {
				((TrackTable)component).selectFirstRow();
				return;
			}
		}
		else if (component instanceof FileArchiveTree)
		{
			// A tree gets a deferred task whether or not anything is selected.
			SwingUtilities.invokeLater(new TreeSelectionTask(registry, component));
		}
	}

	/**
	 * One-shot timer that fires HoldTimeoutListener 2000 ms after it is started; the caller must
	 * start it.
	 */
	static Timer createHoldTimer(ActionRegistry registry, int playerNumber)
	{
		Timer timer = new Timer(2000, new HoldTimeoutListener(registry, playerNumber));
		timer.setInitialDelay(2000);
		timer.setRepeats(false);
		return timer;
	}

	/**
	 * Clears the player's marker, persists -1 under key, and sends event 11 only if
	 * updateTrackSetting reports a change.
	 */
	static void resetTrackMarker(ActionRegistry registry, int playerNumber, int key)
	{
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		Track track = panel.getTrack();
		if (track != null)
		{
			panel.getPlayer().setMarkerPosition(-1L);
			if (FileArchive.getInstance().updateTrackSetting(track, key, -1L)) {
				CommandBus.getInstance().send(new PlayerEvent(panel, 11, track));
			}
		}
	}

	/**
	 * Repeats every 200 ms; the Swing Timer constructor sets the initial delay to the same 200 ms.
	 */
	static Timer createDeckRepeatTimer(ActionRegistry registry, int playerNumber)
	{
		Timer timer = new Timer(200, new DeckRepeatListener(registry, playerNumber));
		timer.setRepeats(true);
		return timer;
	}

	static Timer createDeckStepTimer(ActionRegistry registry, int playerNumber)
	{
		// Same timing as the repeat timer: first fire after 200 ms, then every 200 ms.
		Timer timer = new Timer(200, new DeckStepListener(registry, playerNumber));
		timer.setRepeats(true);
		return timer;
	}

	/**
	 * Affects only AbstractTrackTable components; other focus targets are ignored.
	 */
	static void deactivateFocusedTable(ActionRegistry registry)
	{
		Component component = FocusContext.getInstance().getLastFocused();
		if (component instanceof AbstractTrackTable) {
			((AbstractTrackTable)component).setSelectionActive(false);
		}
	}

	static Timer createNavigationRepeatTimer(ActionRegistry registry)
	{
		Timer timer = new Timer(200, new NavigationRepeatListener(registry));
		// An initial delay of 0 fires once as soon as the timer starts, then every 200 ms, since
		// Swing timers repeat by default.
		timer.setInitialDelay(0);
		return timer;
	}

	static Timer createNavigationStepTimer(ActionRegistry registry)
	{
		Timer timer = new Timer(200, new NavigationStepListener(registry));
		timer.setInitialDelay(0);
		return timer;
	}

	// Expands the selected archive tree node, or collapses it when already expanded.
	static void toggleTreeExpansion(ActionRegistry registry)
	{
		FileArchiveTree tree = ArchiveTreeManager.getInstance().getTree();
		TreePath selectionPath;
		if (tree != null && (selectionPath = tree.getSelectionPath()) != null)
		{
			if (tree.isExpanded(selectionPath))
			{
				FileArchiveTree currentTree = ArchiveTreeManager.getInstance().getTree();
				TreePath currentPath = currentTree.getSelectionPath();
				currentTree.collapsePath(currentPath);
				return;
			}
			FileArchiveTree currentTree = ArchiveTreeManager.getInstance().getTree();
			TreePath currentPath = currentTree.getSelectionPath();
			currentTree.expandPath(currentPath);
		}
	}

	// Loads the selection of the focused table into the given deck; -1 opens it without a deck.
	static void loadFocusedSelection(ActionRegistry registry, int playerNumber)
	{
		Component component = FocusContext.getInstance().getLastFocused();
		if (component instanceof AbstractTrackTable)
		{
			if (component instanceof PlaylistTable)
			{
				((PlaylistTable)component).loadSelectionToDeck(playerNumber, true);
			}
			else
			{
				AbstractTrackTable table = (AbstractTrackTable)component;
				// -1 opens the selected track directly instead of sending it to a deck.
				if (playerNumber == -1)
				{
					table.openTrack(table.getSelectedTrack(), new Runnable[0]);
				}
				else
				{
					Track track = table.getSelectedTrack();
					// A deck table that belongs to another deck queues a copy of the track, unless
					// the target deck's queue entry already holds that track.
					if (table instanceof DeckTrackTable && table.getOwnerPanel().getDeck().getNumber() != playerNumber)
					{
						ArrayList list = new ArrayList<>();
						list.add(Track.copyOf(track));
						if (!DeckRegistry.getInstance().getQueueEntry(DeckRegistry.getInstance().getDeck(playerNumber)).getTrack().equals(track)) {
							DeckRegistry.getInstance().addToQueue(playerNumber, list);
						}
					}
					else
					{
						SoundPlayerPanel target = DeckRegistry.getInstance().getDeck(playerNumber);
						if (table instanceof LibraryTable)
						{
							// If the track is already on a different deck, it is moved;
							// confirmation is asked only when that deck is playing.
							if (DeckRegistry.getInstance().findDeckWith(track) != null && !DeckRegistry.getInstance().findDeckWith(track).equals(target))
							{
								// Defaults to true, so a move from a deck that is not playing
								// needs no confirmation.
								boolean confirmed = true;
								SoundPlayerPanel previous = DeckRegistry.getInstance().findDeckWith(track);
								if (previous.isPlaying()) {
									confirmed = DeckRegistry.getInstance().confirmReplace(previous, track, false);
								}
								// Passed to loadTrack as a callback that runs with the previous
								// and target decks once the track loads.
								TrackMovedTask movedTask = new TrackMovedTask(registry, previous, target, track);
								if (confirmed) {
									target.loadTrack(track, true, new Runnable[]{movedTask});
								}
							}
							else
							{
								target.loadTrack(track, true, new Runnable[0]);
							}
						}
						else
						{
							getPlayerPanel(playerNumber).loadTrack(track, true, new Runnable[0]);
						}
					}
				}
			}
		}
		// Checked independently of the branch above.
		if (component instanceof TrackTable) {
			((TrackTable)component).getController().sendToDeck(playerNumber);
		}
	}

	static void scheduleTableDeckTask(ActionRegistry registry, int playerNumber)
	{
		Component component = FocusContext.getInstance().getLastFocused();
		// TrackTable is checked first and returns, so the playlist task runs only for other
		// components.
		if (component instanceof TrackTable)
		{
			SwingUtilities.invokeLater(new TrackTableDeckTask(registry, playerNumber));
			return;
		}
		if (component instanceof PlaylistTable) {
			SwingUtilities.invokeLater(new PlaylistDeckTask(registry, playerNumber));
		}
	}

	static Timer createDeckTimeoutTimer(ActionRegistry registry, int playerNumber)
	{
		// One-shot timer that fires 500 ms after start.
		Timer timer = new Timer(500, new DeckTimeoutListener(registry, playerNumber));
		timer.setRepeats(false);
		return timer;
	}

	static Timer createSelectionRepeatTimer(ActionRegistry registry)
	{
		// Fires immediately on start, then every 200 ms.
		Timer timer = new Timer(200, new SelectionRepeatListener(registry));
		timer.setInitialDelay(0);
		return timer;
	}

	static Timer createSelectionStepTimer(ActionRegistry registry)
	{
		Timer timer = new Timer(200, new SelectionStepListener(registry));
		timer.setInitialDelay(0);
		return timer;
	}

	// Starts a scratch on the deck; in vinyl mode the player is grabbed and its position remembered.
	static void startScratching(ActionRegistry registry, int playerNumber)
	{
		if (!registry.deckScratching.containsKey(playerNumber)) {
			registry.deckScratching.put(playerNumber, false);
		}
		// Only the first start of a scratch grabs the player; repeated starts leave index and
		// lastTime alone.
		if (!(Boolean)registry.deckScratching.get(playerNumber))
		{
			if (SystemPreferences.getInstance().isVinylMode())
			{
				SoundPlayerPanel panel = getPlayerPanel(playerNumber);
				panel.startScratch();
				registry.index = 0;
				registry.lastTime = panel.getPlayer().getPosition();
			}
			registry.deckScratching.put(playerNumber, true);
		}
		registry.active = true;
	}

	static Timer createDeckTickTimer(ActionRegistry registry, int playerNumber)
	{
		// Fires immediately on start, then every 200 ms until stopped.
		Timer timer = new Timer(200, new DeckTickListener(registry, playerNumber));
		timer.setInitialDelay(0);
		return timer;
	}

	static Timer createDeckPulseTimer(ActionRegistry registry, int playerNumber)
	{
		// Same timing as the tick timer.
		Timer timer = new Timer(200, new DeckPulseListener(registry, playerNumber));
		timer.setInitialDelay(0);
		return timer;
	}

	/**
	 * One-shot timer that fires 150 ms after start; the delay of 0 does not matter because it
	 * never repeats.
	 */
	static Timer createDeferredDeckTimer(ActionRegistry registry, int playerNumber)
	{
		Timer timer = new Timer(0, new DeferredDeckListener(registry, playerNumber));
		timer.setCoalesce(true);
		timer.setInitialDelay(150);
		timer.setRepeats(false);
		return timer;
	}

	static Timer createDelayedDeckTimer(ActionRegistry registry, int playerNumber)
	{
		Timer timer = new Timer(0, new DelayedDeckListener(registry, playerNumber));
		timer.setDelay(0);
		// autoRepeatDelay is copied here, so changing the field later does not affect timers
		// already created.
		timer.setInitialDelay(registry.autoRepeatDelay);
		timer.setRepeats(false);
		return timer;
	}
}
