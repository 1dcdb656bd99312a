/*
 * Describes a sound player deck to the rest of the program. The abstract methods are the deck's
 * real operations. Nearly every concrete method is a final alias that forwards to one of them, so
 * each behaviour is defined once whichever name a controller, table or panel calls. The fields
 * hold the player, the track list and the deck's buttons; the control getters wrap those fields in
 * new DeckButtonControl, BendControl or view objects on every call. The inner classes group ways
 * of reaching the same deck: focus, browsing, search state, bending, transport, levels and
 * sections. They read the outer deck's state at call time and copy none of it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

/**
 * The sound player deck as the panels, buttons and controllers around it see it: one of the two
 * decks of the {@link DualSoundPlayer}, with its player, its track list, its transport, cue, loop,
 * pitch and sync controls. {@link Deck} is the deck itself; every deck is a Deck.
 */
public abstract class SoundPlayerPanel extends CueDeck {

    /** The deck's logger (Deck sets it in its constructor; TrackLoadTask2 logs through it). */
    java.util.logging.Logger log;

    /** The deck's player. */
    public AudioData player;
    /** The deck's track list. */
    public PlaylistPanel2 trackList;

    /** The same playlist panel as {@link #trackList} (the library panel names it playlist). */
    public PlaylistPanel2 playlist;
    /** The track loaded, or null. */
    public Track currentFile;
    /**
     * The pitch fader aliases below go through the abstract getPitchControl, not through this
     * field.
     */
    public PitchSlider pitchControl;
    /**
     * syncButton and the other button fields are what the DeckButtonControl getters wrap; a getter
     * called before its field is set passes null to DeckButtonControl.
     */
    SyncButton2 syncButton;
    CueButton cueToggle;
    SyncTimer syncTimer;
    Timer syncHalfTimer;
    SystemPreferences preferences;

    // The deck's controls as the panels that lay them out take them (see Deck).
    PitchSwitchButton pitchSwitchButton;
    PitchConfigButton pitchConfigButton;
    PitchUpButton pitchUpButton;
    PitchValueDownButton pitchDownButton;
    PitchResetButton pitchResetButton;
    /** The pitch bend buttons; the panel swaps them with the slider mode. */
    PitchBendDownButton pitchSlider;
    /**
     * pitchLabel holds the pitch bend up button and pitchSlider the bend down one; getSubActionA
     * and getAltActionA wrap them in that pairing.
     */
    PitchBendUpButton pitchLabel;
    PlayButton playButton;
    CueStartButton cueStartButton;
    TrackForwardButton trackForwardButton;
    TrackBackwardButton trackBackwardButton;
    FrameSearchForwardButton frameSearchForwardButton;
    FrameSearchBackwardButton frameSearchBackwardButton;
    LoopInButton loopInButton;
    LoopOutButton loopOutButton;
    /**
     * loopLeftButton backs the loop range decrease control (getLoopRangeDecreaseButton) and
     * loopRightButton the increase one (getRecordButton).
     */
    LoopBeatLeftButton loopLeftButton;
    LoopBeatRightButton loopRightButton;
    LoopBeatButton loopBeatButton;

    public abstract void setFinishing(boolean v);
    public abstract ControlState2 getMixer();
    public abstract PlayerStateEvent updatePlayback(boolean refresh);
    public abstract Track pickNextTrack(boolean useBpm, boolean withRepetition);
    public abstract PitchValueDownButton getPitchValueDownButton();
    public abstract PitchUpButton getPitchUpButton();
    public abstract Track getTrack();
    public abstract boolean isContainedTrack(Track3 item);
    /**
     * Every start in this class passes false here: setPlaying(true), startAutoPlay, play,
     * startLoadedCue and PlaybackControl.start all end in this call. Those that return a result
     * report this method's answer.
     */
    public abstract boolean startPlayback(boolean ignoreCuePending);
    /**
     * addItem and createTrackWorker reach this form without loadIn; load, playTrack, setTrack,
     * loadPreviousTrack, addListAndRun and the other load aliases reach the loadIn form below.
     */
    public abstract SwingWorker loadTrack(Track item, Runnable... afterTask);
    public abstract SwingWorker loadTrack(Track item, boolean loadIn, Runnable... afterTask);
    /**
     * showInterruptConfirmation and confirmUnload pass this answer through unchanged.
     */
    public abstract int confirmLoad(Track item);
    public abstract void updateControlStates(ITunesImporter... evs);
    /**
     * clearTrack, reset and unload all end here.
     */
    public abstract void unloadTrack();
    public abstract CueStartButton getCueStartButton();
    public abstract FrameSearchBackwardButton getFrameSearchBackward();
    public abstract LoopInButton getLoopInButton();
    public abstract LoopOutButton getLoopOutButton();
    public abstract PitchResetButton getPitchResetButton();
    public abstract PitchSwitchButton getPitchSwitchButton();
    public abstract PlayButton getPlayButton();
    public abstract PitchSlider getPitchSlider();
    public abstract BarSearchSlider getBarSearchSlider();

    public abstract CueButton getCueButton();
    public abstract PitchSlider getPitchControl();
    public abstract LcdScreen getTimeModel();
    public abstract PlayLedButton getPlayLed();
    public abstract CueLedButton getCueLed();
    public abstract PlaylistPanel2 getPlaylistView();
    public abstract AudioData getPlayer();
    public abstract FrameSearchForwardButton getFrameSearchForward();
    public abstract PitchBendDownButton getPitchBendDown();
    public abstract PitchBendUpButton getPitchBendUp();
    public abstract TrackForwardButton getTrackForward();
    public abstract double getPitchValue();
    public abstract void focusPlaylist();
    public abstract SwingWorker loadSelectedTrack(Runnable... afterTask);
    /**
     * Every cue jump name (loadCue, jumpToCue, selectCue, triggerCue(int), setMode and the others)
     * ends here. Only setMode first checks that a track is loaded.
     */
    public abstract boolean jumpToSavedCue(int key);
    public abstract void jumpToCuePoint(long cuePos);
    public abstract SwingWorker loadTrack(Track3 track, Runnable... afterTask);
    /**
     * loadMarker(long[]), setLoopPositions and jumpToLoop pass the {start, end} array here
     * untouched.
     */
    public abstract void setLoopRange(long[] points);
    public abstract boolean isCuePending();
    /**
     * saveCue, storeCuePoint, setState and the many hot cue names (setHotCue, clearSlot,
     * deleteCue, setLoopIndex, updateTimeLabels and more) all store through this one method. Only
     * setState requires a loaded track first.
     */
    public abstract void saveCuePoint(int code);
    /**
     * Reached from stopPlayback(), setPlaying(false), triggerCue(boolean) and setCueMode; the
     * first two always pass false.
     */
    public abstract void stopWithCue(boolean cuePending);
    public abstract void stopCue();
    /**
     * stopPlayback(boolean) and stop both come here, passing their flag as rampOut.
     */
    public abstract void reloadPlayer(boolean rampOut);
    /**
     * enableSync, syncBpm, isSyncReady and setPlaybackEnabled all return this method's answer for
     * the same forceUpdate.
     */
    public abstract boolean syncTempo(boolean forceUpdate);
    public abstract void applyTrackSettings(Track item);
    public abstract void playerStateChanged(PlayerStateEvent e);
    public abstract void resetPitch();
    public abstract void stopAndRestart();
    /**
     * startAutoPlay and isCueing both read this flag; isCued reads it through isCueing.
     */
    public abstract boolean isPendingStart();
    public abstract void seekToCurrent();
    public abstract boolean isFinishing();
    public abstract boolean isCueSelected();
    public abstract LoopBeatButton getLoopBeatButton();
    public abstract LoopBeatLeftButton getLoopBeatLeftButton();
    public abstract ModelWorker getRequestedCue();

    // ------------------------------------------------------------------------------------------
    // The same deck calls under the names the controllers, tables and panels use.
    // ------------------------------------------------------------------------------------------

    /** True while the deck's player plays. */
    public final boolean isPlaying() {
        // The null check lets callers ask before a player is set, and the answer is then false.
        // isRunning, isTimerMode and setPlaying rely on that.
        return player != null && player.isPlaying();
    }

    /** True while a track is loaded. */
    public final boolean isLoaded() {
        // Only the field counts here, while getLoadedTrack asks the abstract getTrack;
        // updateCueLoopStartTime is the method in this class that sets the field.
        return currentFile != null;
    }

    /** True when the track is the one loaded. */
    public final boolean isLoaded(Track3 item) {
        // The overload with a track asks isContainedTrack, while the one without arguments only
        // checks the currentFile field.
        return isContainedTrack(item);
    }

    /** True when the track is the one loaded. */
    public final boolean containsTrack(Track3 item) {
        return isContainedTrack(item);
    }

    /** True when the track is the one loaded. */
    public final boolean isCurrentTrack(Track3 item) {
        return isContainedTrack(item);
    }

    /** Stops the deck without the ramp down. */
    public final void stopPlayback() {
        stopWithCue(false);
    }

    /**
     * Stops the deck and puts it to its cue point; with toCue the cue button is clicked after it
     * (reloadPlayer), as when a playing deck is unloaded. Auto-DJ and the track lists stop with
     * true a deck that has faded out or ended. The brake (stopWithCue(true)) is no part of it: on
     * the event thread its queued play click came after the stop and started the deck again.
     */
    public final void stopPlayback(boolean toCue) {
        // stopPlayback() goes to stopWithCue and stopPlayback(boolean) goes to reloadPlayer, so
        // the two overloads reach different abstract methods.
        reloadPlayer(toCue);
    }

    /** Unloads the track. */
    public final void clearTrack() {
        unloadTrack();
    }

    /** Unloads the track. */
    public final void reset() {
        unloadTrack();
    }

    /** The tempo setting (time stretching) of the deck's player, in percent. */
    public final double getKeyLockTempo() {
        // Unlike isPlaying, this reads player without a null check, so a player must be set.
        return player.getKeyLockTempo();
    }

    /**
     * getPlayerNumber, getPlayerID and getKind all return getIndex, the deck index from the
     * superclass.
     */
    public final int getPlayerNumber() {
        return getIndex();
    }

    public final AudioData getAudioPlayer() {
        return getPlayer();
    }

    /**
     * getTrackList, getStorage, getTableSlicer and getPlayerWindow return the trackList field,
     * while getPlayListView, getPlayerPanel and getPlaylistPanel go through the abstract
     * getPlaylistView.
     */
    public final PlaylistPanel2 getTrackList() {
        return trackList;
    }

    public final PlaylistPanel2 getPlayListView() {
        return getPlaylistView();
    }

    /** The deck's playlist panel, as FocusPlayerAction gives it the focus (see getPlaylistView). */
    public final PlaylistPanel2 getPlayerPanel() {
        return getPlaylistView();
    }

    public final PlaylistPanel2 getPlaylistPanel() {
        return getPlaylistView();
    }

    /** The deck's playlist table (ShutdownTask2 clears its selection on quit). */
    public final AbstractTrackTable getSpectrumEq() {
        // Goes through getPlaylistView and then its table on every call, so the playlist view must
        // be in place.
        return getPlaylistView().getTable();
    }

    /** The pitch/time mode switch. */
    public final PitchSwitchButton getPitchTimeButton() {
        return getPitchSwitchButton();
    }

    public final PlayLedButton getPlayLedButton() {
        return getPlayLed();
    }

    public final PitchBendUpButton getPitchBendUpButton() {
        return getPitchBendUp();
    }

    public final PitchBendDownButton getPitchBendDownButton() {
        return getPitchBendDown();
    }

    /**
     * Starts the deck (true) or stops it (false). Returns whether the deck plays as asked.
     */
    @Override
    public final boolean setPlaying(boolean playing) {
        // Starting returns startPlayback's own answer. Stopping calls stopWithCue only while the
        // player plays, then reports whether it has stopped, so a deck that is already stopped, or
        // has no player, returns true without any call.
        if (playing) {
            return startPlayback(false);
        }
        if (isPlaying()) {
            stopWithCue(false);
        }
        return !isPlaying();
    }

    // ------------------------------------------------------------------------------------------
    // The deck's buttons as the registry's MIDI and keyboard actions reach them (ActionRegistry
    // getDeck and getChannel): each name stands for the control of the action id it serves.
    // ------------------------------------------------------------------------------------------

    /** Loop on/off (sp.loop.activate). */
    public final DeckButtonControl getArmToggle() {
        // Each call wraps the button in a new DeckButtonControl and nothing is cached, so two
        // calls give different wrappers over the same button.
        return new DeckButtonControl((AbstractButton) getLoopBeatButton());
    }

    /** Loop in (sp.loop.in). */
    public final DeckButtonControl getLatchToggle() {
        // Loop in wraps loopInButton directly, where the loop on/off control above goes through
        // its getter.
        return new DeckButtonControl(loopInButton);
    }

    /** Loop out (sp.loop.out). */
    public final DeckButtonControl getMuteToggle() {
        // getLoopOutToggle wraps this same loopOutButton.
        return new DeckButtonControl(loopOutButton);
    }

    /** Loop range up (sp.loop.increase). */
    public final DeckButtonControl getRecordButton() {
        return new DeckButtonControl(loopRightButton);
    }

    /** Loop range down (sp.loop.decrease). */
    public final DeckButtonControl getLoopRangeDecreaseButton() {
        return new DeckButtonControl(loopLeftButton);
    }

    /** Pitch reset. */
    public final DeckButtonControl getPitchResetControl() {
        return new DeckButtonControl(pitchResetButton);
    }

    /** BPM sync. */
    public final DeckButtonControl getOptionButton() {
        return new DeckButtonControl(syncButton);
    }

    /** The pitch/time switch. */
    public final DeckButtonControl getOutputButton() {
        return new DeckButtonControl(pitchSwitchButton);
    }

    /** Pitch value up (key up of the held step). */
    public final DeckButtonControl getPrimaryButton() {
        // getPrimaryButton and getSecondaryControl both wrap pitchUpButton, so they drive the same
        // button.
        return new DeckButtonControl(pitchUpButton);
    }

    /** Pitch value up. */
    public final DeckButtonControl getSecondaryControl() {
        return new DeckButtonControl(pitchUpButton);
    }

    /** Pitch value down. */
    public final DeckButtonControl getMainControl() {
        return new DeckButtonControl(pitchDownButton);
    }

    /** Pitch bend up, held while the key is down. */
    public final DeckButtonControl getSubActionA() {
        return new DeckButtonControl(pitchLabel);
    }

    /** Pitch bend down, held while the key is down. */
    public final DeckButtonControl getAltActionA() {
        return new DeckButtonControl(pitchSlider);
    }

    /** Track backward. */
    public final AbstractButton getTrackBackward() {
        // Returns the button itself rather than a DeckButtonControl wrapper, unlike the loop and
        // pitch getters above.
        return trackBackwardButton;
    }

    /** True while searching may run: the deck plays (searching is for a playing deck). */
    public final boolean isTimerMode() {
        // Same answer as isPlaying, including false when there is no player.
        return isPlaying();
    }

    /** Whether the deck's frame search is held off. */
    public final SearchState getState() {
        // A new SearchState on each call. It calls isCuePending whenever it is asked, so a kept
        // instance never goes stale.
        return new SearchState();
    }

    /** Same as {@link #getState()}. */
    public final SearchState getTimerState() {
        return new SearchState();
    }

    /** Jumps to the saved cue point of the slot (0 is the first). */
    public final void setMode(int cueSlot) {
        // With no track loaded nothing is jumped to; loadCue, jumpToCue and the other jump names
        // skip this check.
        if (getTrack() != null) {
            jumpToSavedCue(cueSlot);
        }
    }

    /** Saves the deck's position as the cue point of the slot (0 is the first). */
    public final void setState(int cueSlot) {
        // The same guard for saving: with no track, no cue is stored. saveCue and the hot cue
        // names call saveCuePoint without it.
        if (getTrack() != null) {
            saveCuePoint(cueSlot);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Loading, cue points, loops and tempo under the names the playlists and controllers use.
    // ------------------------------------------------------------------------------------------

    /** Loads the track (loadIn: into the deck's loaded state, see loadTrack) and runs the tasks after. */
    public final SwingWorker load(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /** Same as {@link #loadTrack(Track, Runnable...)}: a track table's menu item "load_pl" loads the selected track here. */
    public final SwingWorker addItem(Track item, Runnable... afterTask) {
        return loadTrack(item, afterTask);
    }

    /** Same as {@link #load(Track, boolean, Runnable...)}. */
    public final SwingWorker loadTrackWithFlag(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /** Same as {@link #load(Track, boolean, Runnable...)}. */
    public final SwingWorker loadTrackWithTasks(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /** Same as {@link #load(Track, boolean, Runnable...)}. */
    public final SwingWorker setTrackWithCallbacks(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /**
     * Starts loading the track (as {@link #loadTrack(Track, boolean, Runnable...)}) and returns the
     * load worker, whose result tells whether the track was loaded (TrackTable waits on it before
     * starting the deck).
     */
    public final SwingWorker createLoadWorker(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /**
     * True while the deck is playing. LoadTrackHandler asks it under the preference "load tracks
     * only if the player is stopped", which TrackLoadTask2 checks with {@link #isActive()}.
     */
    public final boolean isLoading() {
        // Answers through the inherited isActive, not through isPlaying.
        return isActive();
    }

    /** The worker that loads the track and runs the tasks after. */
    public final SwingWorker createTrackWorker(Track item, Runnable... afterTask) {
        return loadTrack(item, afterTask);
    }

    /** The loaded track. */
    public final Track getLoadedTrack() {
        // Reads the abstract getTrack, not the currentFile field that isLoaded checks.
        return getTrack();
    }

    /** The deck's number (1 or 2). */
    public final int getPlayerID() {
        return getIndex();
    }

    /** The deck's number (1 or 2); the player state broadcaster keeps its suppressed events per deck. */
    public final int getKind() {
        return getIndex();
    }

    /** The deck as the source of the player events it posts. */
    public final SoundPlayerPanel eventSource = this;

    /** The deck's playlist panel (same object as {@link #trackList}). */
    public final PlaylistPanel2 getPlayerWindow() {
        return trackList;
    }

    /** Loads the track and starts it when loaded, then runs the tasks. */
    public final SwingWorker playTrack(Track item, Runnable... afterTask) {
        // Fixes loadIn to true, as loadPreviousTrack does; the other load aliases pass on the
        // caller's flag.
        return loadTrack(item, true, afterTask);
    }

    /** Asks whether the playing track may be replaced by the track; 0 means yes. */
    public final int showInterruptConfirmation(Track item) {
        return confirmLoad(item);
    }

    /**
     * Makes the track just opened by the engine the deck's loaded track (TrackLoadTask2 shows it
     * next through getTrack) and takes over its stored settings (cue, loop, start time).
     */
    public final void updateCueLoopStartTime(Track item) {
        // currentFile is set before applyTrackSettings, so isLoaded already answers true while the
        // track's settings are taken over.
        currentFile = item;
        applyTrackSettings(item);
    }

    /** Sets the enabled state of the deck's controls (see updateControlStates). */
    public final void setActionStates(ITunesImporter... states) {
        // setActionStates and applyListenerTypes both pass the varargs array to
        // updateControlStates unchanged.
        updateControlStates(states);
    }

    /** Same as {@link #setActionStates(ITunesImporter...)} (AutoDj switches state 2). */
    public final void applyListenerTypes(ITunesImporter... states) {
        updateControlStates(states);
    }

    /** The cue light of the deck. */
    public final CueLedButton getCueLedButton() {
        return getCueLed();
    }

    /** The deck's display of the track (title and time). */
    public final LcdScreen getTrackPanel() {
        return getTimeModel();
    }

    /** Posts a player event to the listeners. */
    public final void addPlayerEvent(PlayerEvent event) {
        // Every deck posts through the one shared PlayerStateBroadcaster instance; postEvent comes
        // here too.
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);
    }

    /** Same as {@link #addPlayerEvent(PlayerEvent)} (RefreshRunnable). */
    public final void postEvent(PlayerEvent event) {
        addPlayerEvent(event);
    }

    /**
     * Starts the loaded track when a start is pending (see isPendingStart); true when playback
     * started.
     */
    public final boolean startAutoPlay() {
        // Returns false without starting anything when no start is pending; otherwise it returns
        // startPlayback's answer.
        if (isPendingStart()) {
            return startPlayback(false);
        }
        return false;
    }

    /** The timer of the deck's beat sync. */
    public final SyncTimer getSyncTimer() {
        return syncTimer;
    }

    /** Starts the loaded track (see startPlayback), then runs the tasks. */
    public final boolean play(Runnable... afterTask) {
        // The tasks run after the start attempt in array order, whether or not the start
        // succeeded. A null array, which only an explicit null argument gives, runs nothing.
        boolean started = startPlayback(false);
        if (afterTask != null) {
            for (Runnable task : afterTask) {
                // A null element throws here, after playback has already been asked to start.
                task.run();
            }
        }
        return started;
    }

    /** Same as {@link #play(Runnable...)}. */
    public final boolean playTrack(Runnable... afterTask) {
        // The argument type picks between the playTrack overloads: a Track first argument loads
        // that track, and no Track starts the track already loaded.
        return play(afterTask);
    }

    /** Matches the deck's tempo to the other deck's; false when it cannot (see syncTempo). */
    public final boolean enableSync(boolean forceUpdate) {
        return syncTempo(forceUpdate);
    }

    /** The deck's playlist panel, which holds its playlist storage (same as {@link #trackList}). */
    public final PlaylistPanel2 getStorage() {
        return trackList;
    }

    /** Same as {@link #getStorage()}. */
    public final PlaylistPanel2 getTableSlicer() {
        return trackList;
    }

    /** The worker of the latest load into the deck (same as {@link #getRequestedCue()}). */
    public final ModelWorker getPendingLoad() {
        return getRequestedCue();
    }

    /** The deck's pitch slider (same as {@link #getPitchControl()}). */
    public final PitchSlider getPitchFader() {
        return getPitchControl();
    }

    /** The deck's pitch slider (same as {@link #getPitchControl()}). */
    public final PitchSlider getMainSlider() {
        return getPitchControl();
    }

    /** Stops the deck and returns it to its cue point (fader start); see stopWithCue. */
    public final void triggerCue(boolean cuePending) {
        // Passes cuePending through, unlike stopPlayback(), which always sends false.
        // triggerCue(true) stops the deck, while triggerCue(2) jumps to cue slot 2.
        stopWithCue(cuePending);
    }

    /** The button that loads the next track. */
    public final TrackForwardButton getNextButton() {
        return getTrackForward();
    }

    /** Jumps to the position, in ms, and refreshes the display. */
    public abstract void seekTo(long position);

    /** Sets or clears the cue pending state (the deck waits at its cue point). */
    public abstract void setCueEnabled(boolean pending);

    /** The beat offset in ms between this deck and the syncing deck, from both beat grids. */
    public abstract double calcBpmDelta(BeatGridResult result1, BeatGridResult result2, SoundPlayerPanel syncer);

    /** Plays at the tempo ratio in percent: tempo (key kept) in time mode, rate otherwise. */
    public abstract void setTempoRatio(double ratio);

    /** Jumps to the position, in ms. */
    public final void jumpToPosition(long position) {
        // jumpToPosition, moveTo and loadMarker(long) all pass the position in ms to
        // jumpToCuePoint unchanged; seekTo is a separate abstract method.
        jumpToCuePoint(position);
    }

    /** Jumps to the position, in ms. */
    public final void moveTo(long position) {
        jumpToCuePoint(position);
    }

    /** Jumps to the position of a marker, in ms. */
    public final void loadMarker(long position) {
        jumpToCuePoint(position);
    }

    /** Loops the range of a marker ({start, end} in ms). */
    public final void loadMarker(long[] range) {
        // The overloads of loadMarker split by type: a long jumps to that position, and a long[]
        // sets a loop range.
        setLoopRange(range);
    }

    /** Loops the range ({start, end} in ms). */
    public final void setLoopPositions(long[] range) {
        setLoopRange(range);
    }

    /** Loops the range ({start, end} in ms). */
    public final void jumpToLoop(long[] range) {
        setLoopRange(range);
    }

    /** Jumps to the saved cue point of the slot (0 is the first); false when the slot is empty. */
    public final boolean loadCue(int slot) {
        // Returns jumpToSavedCue's answer; the other jump names below return it the same way.
        return jumpToSavedCue(slot);
    }

    /** Same as {@link #loadCue(int)}. */
    public final boolean jumpToCue(int slot) {
        return jumpToSavedCue(slot);
    }

    /** Same as {@link #loadCue(int)}. */
    public final boolean seekToCuePoint(int slot) {
        return jumpToSavedCue(slot);
    }

    /** Same as {@link #loadCue(int)}. */
    public final boolean loadCuePoint(int slot) {
        return jumpToSavedCue(slot);
    }

    /** Same as {@link #loadCue(int)}. */
    public final boolean jumpToHotCue(int slot) {
        return jumpToSavedCue(slot);
    }

    /** Same as {@link #loadCue(int)}. */
    public final boolean triggerCue(int slot) {
        return jumpToSavedCue(slot);
    }

    /** Saves the deck's position as the cue point of the slot (0 is the first). */
    public final void saveCue(int slot) {
        saveCuePoint(slot);
    }

    /** Same as {@link #saveCue(int)}. */
    public final void storeCuePoint(int slot) {
        saveCuePoint(slot);
    }

    /** Whether the loaded track has a cue point saved in the slot (0 is the first). */
    public final boolean hasCuePoint(int slot) {
        // Returns false when no track is loaded, when the archive has no map for the track, or
        // when the slot's value is missing, not a Long, or negative.
        Track item = getTrack();
        if (item == null) {
            return false;
        }
        java.util.HashMap map = FileArchive.getInstance().getCuePointMap(item);
        // The slot is boxed to an Integer key, so the map must key its slots as Integers for the
        // lookup to find them.
        Object pos = map != null ? map.get(slot) : null;
        // A negative Long counts as no cue point. E.g. a map {0=12000, 2=-1} gives true for slot 0
        // and false for slots 1 and 2.
        return pos instanceof Long && ((Long) pos).longValue() >= 0L;
    }

    /**
     * Whether the deck plays from its cue point while the cue is held (Deck.stopAndRestart sets
     * it, the cue's release in resetPitch clears it and pauses unless the play button is on; so
     * PlayButton.togglePlay only switches the display meanwhile). Cue pending is not it: a deck
     * stopped at its cue must start from the play button.
     */
    public final boolean isCueing() {
        return isPendingStart();
    }

    /** Same as {@link #isCueing()}. */
    public final boolean isCued() {
        return isCueing();
    }

    /** Stops the deck at its cue point (see stopPlayback(boolean)). */
    public final void stop(boolean toCue) {
        stopPlayback(toCue);
    }

    /** Matches the deck's tempo to the other deck's (see syncTempo). */
    public final boolean syncBpm(boolean forceUpdate) {
        return syncTempo(forceUpdate);
    }

    /** Plays the deck's track at the tempo, in percent (100 is the track's own tempo). */
    public final void setTempoPercent(double percent) {
        setTempoRatio(percent);
    }

    /** The deck's track table as the focus cycle and the controllers see it. */
    public final DeckFocusView getView() {
        // A new view on each call. Both of its getters read trackList when they are asked, so they
        // need the track list to be set.
        return new DeckFocusView();
    }

    /** The part of the deck that takes the keyboard focus: its playlist's track table. */
    public final class DeckFocusView {

        /** The component registered in the focus cycle. */
        public java.awt.Component getComponent() {
            // getComponent and getFocusComponent give the same table.
            return trackList.getTable();
        }

        /** The component that owns the focus while the deck is focused. */
        public java.awt.Component getFocusComponent() {
            return trackList.getTable();
        }
    }

    /**
     * Frame search is held off while the deck waits at its cue point (cue pending): the search
     * timers do not start or stop then.
     */
    public final class SearchState {

        public boolean isLocked() {
            // isLocked and isIdle always give the same answer.
            return isCuePending();
        }

        public boolean isIdle() {
            return isCuePending();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Hot cues as the controllers call them: each caller jumps to a stored cue and otherwise
    // (slot empty) stores the deck's position in the slot, or only jumps (selectCue).
    // ------------------------------------------------------------------------------------------

    /** Stores the deck's position as the cue point of the slot (same as {@link #saveCue(int)}). */
    public final void setHotCue(int slot) {
        // setHotCue and every name below it down to setLoopIndex store without a check; selectCue
        // alone jumps.
        saveCuePoint(slot);
    }

    /** Same as {@link #setHotCue(int)}. */
    public final void setCue(int slot) {
        saveCuePoint(slot);
    }

    /** Same as {@link #setHotCue(int)}. */
    public final void setCueMarker(int slot) {
        saveCuePoint(slot);
    }

    /** Same as {@link #setHotCue(int)}. */
    public final void selectCueSlot(int slot) {
        saveCuePoint(slot);
    }

    /** Same as {@link #setHotCue(int)} (HerculesDeckController: an empty slot is set). */
    public final void clearSlot(int slot) {
        // Stores in any slot it is given, empty or not; any check for an empty slot is left to the
        // caller.
        saveCuePoint(slot);
    }

    /** Same as {@link #setHotCue(int)} (SamplerController: an empty slot is set). */
    public final void deleteCue(int slot) {
        saveCuePoint(slot);
    }

    /** Same as {@link #setHotCue(int)} (MixerController2: an empty slot is set). */
    public final void setLoopIndex(int slot) {
        saveCuePoint(slot);
    }

    /** Jumps to the stored cue point of the slot (same as {@link #jumpToCue(int)}). */
    public final boolean selectCue(int slot) {
        return jumpToSavedCue(slot);
    }

    /** True while the deck's player plays (same as {@link #isPlaying()}). */
    public final boolean isRunning() {
        return isPlaying();
    }

    /** Asks whether the playing track may be unloaded or replaced; 0 (YES_OPTION) means yes. */
    public final int confirmUnload(Track item) {
        // Same call and answer as showInterruptConfirmation.
        return confirmLoad(item);
    }

    /** Unloads the track (same as {@link #unloadTrack()}). */
    public final void unload() {
        unloadTrack();
    }

    /** Same as {@link #load(Track, boolean, Runnable...)}. */
    public final SwingWorker loadTrackAndRun(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /** The deck's playlist as the controllers browse it. */
    public final PlayerView getPlayerView() {
        // A new PlayerView on each call; its getNavigator and getTabs return that same view.
        return new PlayerView();
    }

    /**
     * The deck's playlist as a controller sees it: its track table, and the navigator that moves
     * the selection row by row (as the jog does in JogSeekControl) or gives the table the focus.
     */
    public final class PlayerView {

        public AbstractTrackTable getTable() {
            return trackList.getTable();
        }

        public PlayerView getNavigator() {
            // getNavigator and getTabs return the view itself, so next, previous and select act on
            // the same trackList.
            return this;
        }

        /** Selects the next row. */
        public void next() {
            trackList.getTable().selectNext(true);
        }

        /** Selects the previous row. */
        public void previous() {
            trackList.getTable().selectPrevious(true);
        }

        /** The deck's list as the repeat timers browse it (TabButtonListener). */
        public PlayerView getTabs() {
            return this;
        }

        /** Moves the selection by the given number of rows: forward when positive, back when negative. */
        public void select(int steps) {
            // The loops cover the two signs: steps 3 calls next three times, steps -2 calls
            // previous twice, and 0 moves nothing.
            for (int i = 0; i < steps; i++) {
                next();
            }
            for (int i = 0; i > steps; i--) {
                previous();
            }
        }

        /** Gives the deck's track table the keyboard focus. */
        public void focusPlayer() {
            // Reads trackList at call time, as every method of the view does.
            trackList.getTable().focusTable();
        }
    }

    /**
     * Pauses (true) or resumes (false) the deck's player (the player's setPaused sends
     * Play(id, !pause)).
     */
    public final void setPaused(boolean paused) {
        // Needs a player: this method, setReverse, setRepeat, beginScratch and releaseScratch
        // reach the player without the null check that isPlaying and isScratching make.
        player.setPaused(paused);
    }

    /** Reverse play on or off (the player's setReverse sends SetReverse). */
    public final void setReverse(boolean reverse) {
        player.setReverse(reverse);
    }

    /** True while the jog holds the deck's track (the player's paused state). */
    public final boolean isScratching() {
        // With no player it answers false rather than throwing.
        return player != null && player.isPaused();
    }

    /** Same as {@link #isScratching()}. */
    public final boolean isJogActive() {
        return isScratching();
    }

    /**
     * The pitch bend down button as LaunchpadBindings drives it (ACTION_SP_PITCH_BEND_DOWN: the
     * pad down bends, the pad up ends the bend).
     */
    public final BendControl getPlayControl() {
        // Only the down button is given, so press and release touch just the bend down button.
        // getTransport gives the up button alone, and DeckSection gives both.
        return new BendControl(getPitchBendDown(), null);
    }

    /**
     * The pitch bend up button as LaunchpadBindings drives it (ACTION_SP_PITCH_BEND_UP: play()
     * on the pad down bends, stop() on the pad up ends the bend).
     */
    public final BendControl getTransport() {
        return new BendControl(null, getPitchBendUp());
    }

    /** The deck's part in the keyboard focus cycle (same as {@link #getView()}). */
    public final DeckFocusView getDeck() {
        return getView();
    }

    /** One of the deck's pitch bend buttons held and let go by a controller pad. */
    public static final class BendControl {

        private final PitchBendDownButton down;
        private final PitchBendUpButton up;

        BendControl(PitchBendDownButton down, PitchBendUpButton up) {
            // Either button may be null; press and release skip a null one.
            this.down = down;
            this.up = up;
        }

        /** The pad went down: the bend starts. */
        public void press() {
            if (down != null) {
                // When both buttons are present the down bend starts before the up one, and
                // release stops them in the same order.
                down.startBend();
            }
            if (up != null) {
                up.startBend();
            }
        }

        /** The pad went up: the bend ends and the pitch returns. */
        public void release() {
            if (down != null) {
                down.stopBend();
            }
            if (up != null) {
                up.stopBend();
            }
        }

        /** Same as {@link #press()}. */
        public void play() {
            press();
        }

        /** Same as {@link #press()}. */
        public void start() {
            press();
        }

        /** Same as {@link #release()}. */
        public void stop() {
            release();
        }

        /** Same as {@link #setEngaged(boolean)} (the Hercules pitch timer). */
        public void setActive(boolean active) {
            // setActive and setEngaged share one mapping: true presses and false releases.
            setEngaged(active);
        }

        /** Holds (true) or lets go (false) the bend. */
        public void setEngaged(boolean engaged) {
            if (engaged) {
                press();
            } else {
                release();
            }
        }
    }

    /** Same as {@link #setHotCue(int)} (Dj2goFeedback: an empty slot is set). */
    public final void setCuePoint(int slot) {
        saveCuePoint(slot);
    }

    /**
     * Radius1000Controller, in cue save mode: stores the deck's position in the cue slot (same as
     * {@link #setHotCue(int)}).
     */
    public final void updateTimeLabels(int slot) {
        saveCuePoint(slot);
    }

    /** The cue button as a controller clicks it. */
    public final DeckButtonControl getCueToggle() {
        // Wraps the cueToggle field directly, while PlaybackControl's cue calls use getCueButton.
        return new DeckButtonControl(cueToggle);
    }

    /*
     * The deck's buttons under the names of the keyboard actions (DeckActionMap) and of the
     * playlist load action (ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE).
     */

    /** Pitch bend down, held while the key is down (ACTION_Pn_PITCHBEND_DOWN_PRESSED/RELEASED). */
    public final BendControl getPlayerA() {
        // getPlayerA and getPlayerB give a new one-button BendControl on each call: bend down and
        // bend up.
        return getPlayControl();
    }

    /** Pitch bend up, held while the key is down (ACTION_Pn_PITCHBEND_UP_PRESSED/RELEASED). */
    public final BendControl getPlayerB() {
        return getTransport();
    }

    /** Loads the selected track of the deck's playlist, then runs the tasks. */
    public final SwingWorker runTasks(Runnable... afterTask) {
        // runTasks, runPending and playNext all load the playlist's selected track in the same
        // way.
        return loadSelectedTrack(afterTask);
    }

    /** Same as {@link #runTasks(Runnable...)}. */
    public final SwingWorker runPending(Runnable... afterTask) {
        return loadSelectedTrack(afterTask);
    }

    /** The deck's position slider (same as {@link #getBarSearchSlider()}). */
    public final BarSearchSlider getSlider() {
        return getBarSearchSlider();
    }

    /** The deck's transport as the controller actions and the search keys drive it. */
    public final PlaybackControl getPlaybackControl() {
        // A new PlaybackControl on each call; getPlayerControl returns one the same way.
        return new PlaybackControl();
    }

    /**
     * The deck's transport: start plays the loaded track, the cue calls press (high value) and
     * let go (low value) the cue button as the keyboard cue actions do, and nudge searches by
     * the given percent of the track (ACTION_Pn_SEARCH_FORWARD/BACKWARD).
     */
    public final class PlaybackControl {

        /** Plays the loaded track. */
        public void start() {
            // startPlayback's result is dropped here.
            SoundPlayerPanel.this.startPlayback(false);
        }

        /** Same as {@link #start()} (EnableLoadedAction). */
        public void startPlayback() {
            start();
        }

        /** The cue button goes down (a value at or above the centre). */
        public void cueHigh() {
            AbstractButton b = getCueButton();
            // The synthetic press goes straight to the button through dispatchEvent, so the
            // button's mouse listeners handle it within this call rather than from the event
            // queue. It has no modifiers, lies at (1, 1) and counts one click of button 1.
            b.dispatchEvent(new java.awt.event.MouseEvent(b, java.awt.event.MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
        }

        /** The cue button goes up (a value below the centre). */
        public void cueLow() {
            AbstractButton b = getCueButton();
            // Built like cueHigh's event but as a release, so applyValue can send both halves from
            // one controller button.
            b.dispatchEvent(new java.awt.event.MouseEvent(b, java.awt.event.MouseEvent.MOUSE_RELEASED,
                    System.currentTimeMillis(), 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
        }

        /** A button value: at or above the centre presses the cue button, below lets it go. */
        public void applyValue(int value, int center) {
            // The centre counts as pressed: with centre 64, the values 64 and 127 press the cue
            // button and 0 to 63 let it go.
            if (value < center) {
                cueLow();
            } else {
                cueHigh();
            }
        }

        /** Searches by the given percent of the track (negative: backward). */
        public void nudge(int percent) {
            getBarSearchSlider().nudgePercentSteps(percent);
        }
    }

    /**
     * The frame search buttons moved the position: the time labels and the position bar are
     * brought up to date at once (updatePlayback).
     */
    public final void setPositionChanged(boolean changed) {
        // A false argument is ignored; nothing is cleared.
        if (changed) {
            updatePlayback(true);
        }
    }

    /**
     * Repeat from the loop menu: the player loops (without a loop range set, the whole track:
     * see the player's setLooping).
     */
    public final void setRepeat(boolean repeat) {
        player.setLooping(repeat, false);
    }

    /** True while the deck's player loops (the loop menu's repeat item). */
    public final boolean isRepeat() {
        // Checked for null like isPlaying, so it answers false with no player.
        return player != null && player.isLooping();
    }

    /**
     * Plays from the position the loop buttons just sought to (their loop-in point): the deck
     * starts there (startPlayback).
     */
    public final void startLoadedCue() {
        // Starts through startPlayback(false), as setPlaying(true) does, and drops the result.
        startPlayback(false);
    }

    /** The beat loop button (the automatic loop over a number of beats; see getLoopBeatButton). */
    public final LoopBeatButton getAutoLoopButton() {
        return getLoopBeatButton();
    }

    /**
     * Frame search forward as MidiDeckController's jog steps it (start(): one step; the step back
     * is getFrameSearchBackward().play()).
     */
    public final FrameSearchForwardButton getStartControl() {
        // Returns the field itself; getForwardStepper and getForwardControl return the same field.
        return frameSearchForwardButton;
    }

    /** Loads the track and runs the tasks after (same as {@link #loadTrack(Track, boolean, Runnable...)}). */
    public final SwingWorker setTrack(Track item, boolean loadIn, Runnable... afterTask) {
        return loadTrack(item, loadIn, afterTask);
    }

    /** Set when the deck's playing track was interrupted (removed from or replaced in its list). */
    private boolean interrupted;

    /** Marks the deck's track as interrupted (the wait-list removed or replaced it). */
    public final void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    /** The deck's pitch fader as the controllers move it (same as {@link #getPitchControl()}). */
    public final PitchSlider getFader() {
        // getFader, getPitchFader, getMainSlider, getTempoSlider and getJogWheel all return
        // getPitchControl, not the pitchControl field.
        return getPitchControl();
    }

    // ------------------------------------------------------------------------------------------
    // Second pass: the names the buttons, the waveform and the controller handlers still used.
    // Each stands for the control of the action its caller is bound to (named in the comment).
    // ------------------------------------------------------------------------------------------

    /**
     * Loads the track before the current one in the deck's list (the track backward button); null
     * when there is none.
     */
    public final SwingWorker loadPreviousTrack() {
        // The table works out which track comes before this deck's track; when there is none it
        // returns null, and this method then returns null without loading.
        Track item = trackList.getTable().getPreviousTrackFor(this);
        if (item == null) {
            return null;
        }
        // No tasks are passed, so the varargs array is empty.
        return loadTrack(item, true);
    }

    /**
     * Sets or clears the deck's cue pending state (the waveform click and the position slider at
     * the end of the track; same as {@link #setCueEnabled(boolean)}).
     */
    public final void setCuePending(boolean pending) {
        // setCuePending, setSeeking and setCueActive all call setCueEnabled, while setCueMode
        // stops the deck through stopWithCue.
        setCueEnabled(pending);
    }

    /** Same as {@link #setCuePending(boolean)} (the position slider's seek past the end). */
    public final void setSeeking(boolean pending) {
        setCueEnabled(pending);
    }

    /** Cue start pressed while the deck is not playing: the deck waits at its cue point. */
    public final void setCueActive(boolean active) {
        setCueEnabled(active);
    }

    /** Cue start let go while the deck is not playing: the deck returns to its cue point. */
    public final void setCueMode(boolean cuePending) {
        stopWithCue(cuePending);
    }

    /**
     * In sync mode the next button syncs the deck it fades to; false when the deck could not be
     * synced (see syncTempo).
     */
    public final boolean isSyncReady(boolean forceUpdate) {
        return syncTempo(forceUpdate);
    }

    /** The sync BPM action of the deck controllers (DeckActionMap.bindSyncBpm; see syncTempo). */
    public final boolean setPlaybackEnabled(boolean forceUpdate) {
        return syncTempo(forceUpdate);
    }

    /** The jog is touched in vinyl mode: the engine holds the deck's track (scratch mode on). */
    public final void beginScratch() {
        // beginScratch and releaseScratch only switch the player's scratch mode;
        // DeckSection.setActive maps true and false onto them.
        player.setScratchMode(true);
    }

    /** The jog is let go in vinyl mode: the engine lets the track run on (scratch mode off). */
    public final void releaseScratch() {
        player.setScratchMode(false);
    }

    /** A Launchpad jog pad moved the deck: the time labels and the position bar follow. */
    public final void markJogTouched() {
        // Same as setPositionChanged(true), so the refresh always runs.
        setPositionChanged(true);
    }

    /** The deck's player as the jog handlers ask it whether it is paused. */
    public final AudioData getPlayerState() {
        return getPlayer();
    }

    /** The encue action (ACTION_SP_ENCUE): the deck seeks to its current position, as EncueAction does. */
    public final void triggerAction() {
        // triggerAction and rampUp both call seekToCurrent.
        seekToCurrent();
    }

    /** Same as {@link #triggerAction()} (the Hercules encue key). */
    public final void rampUp() {
        seekToCurrent();
    }

    /** The pitch/time switch: its mode says whether the jog sets speed (1) or pitch. */
    public final PitchSwitchButton getSpeedModeControl() {
        // Returns the field, unlike getPitchSwitchButton and getPitchTimeButton, which go through
        // the abstract getter.
        return pitchSwitchButton;
    }

    /** Loop in (ACTION_SP_SET_LOOP_IN; same as {@link #getLatchToggle()}). */
    public final DeckButtonControl getLoopToggle() {
        // Goes through getLatchToggle, so it wraps loopInButton as well.
        return getLatchToggle();
    }

    /** Frame search forward: one step per jog step or knob turn forward. */
    public final FrameSearchForwardButton getForwardStepper() {
        return frameSearchForwardButton;
    }

    /** Frame search backward: one step per jog step or knob turn backward. */
    public final FrameSearchBackwardButton getBackwardStepper() {
        return frameSearchBackwardButton;
    }

    /** Same as {@link #getForwardStepper()} (EksXp10Handler's jog). */
    public final FrameSearchForwardButton getForwardControl() {
        return frameSearchForwardButton;
    }

    /** Same as {@link #getBackwardStepper()} (EksXp10Handler's jog). */
    public final FrameSearchBackwardButton getBackwardControl() {
        return frameSearchBackwardButton;
    }

    /** The pitch fader as the controllers' pitch fader strokes set it (0..10000). */
    public final PitchSlider getTempoSlider() {
        return getPitchControl();
    }

    /** Same as {@link #getTempoSlider()} (SoundPlayerController's pitch fader stroke). */
    public final PitchSlider getJogWheel() {
        return getPitchControl();
    }

    /** The deck's LCD, which shows its BPM and the loop length (the Denon LCD reads it). */
    public final LcdScreen getBpmControl() {
        // getTrackPanel, getBpmControl and getOverview all return the LCD from getTimeModel.
        return getTimeModel();
    }

    /** The deck's part in the keyboard focus cycle (the knob mode's focus step). */
    public final DeckFocusView getKnobPanel() {
        return getView();
    }

    /** The deck's BPM as the tap tempo sets it. */
    public final DeckLevels getTempoControl() {
        // A new DeckLevels on each call. getTempoControl and getVolumeControl give the same kind
        // of object, and the setter the caller uses decides what changes.
        return new DeckLevels();
    }

    /** The deck's volume as the controller volume workers set it. */
    public final DeckLevels getVolumeControl() {
        return new DeckLevels();
    }

    /** The tapped BPM and the volume of the deck, as the controllers set them. */
    public final class DeckLevels {

        /** Stores the tapped BPM as the track's BPM (the LCD saves and shows it). */
        public void setBpm(double bpm) {
            // The BPM goes to the LCD from getTimeModel, not to the player.
            getTimeModel().saveBpm(bpm);
        }

        /** The deck's volume in percent of full volume. */
        public void setVolume(double percent) {
            // The double is narrowed to float for the player, so 75.0 stays 75.0f; this method
            // checks no range.
            player.setVolume((float) percent);
        }
    }

    /** The deck's transport as EnableLoadedAction starts it (same as {@link #getPlaybackControl()}). */
    public final PlaybackControl getPlayerControl() {
        return getPlaybackControl();
    }

    /** The deck's play and sync controls as the Hercules and Denon jog timers and focus keys reach them. */
    public final DeckControls getControls() {
        // Passes this deck to a new DeckControls on each call; nothing is kept.
        return new DeckControls(this);
    }

    /** The deck's focus and pitch bend controls as the Hercules deck mapper reaches them. */
    public final DeckSection getSection() {
        return new DeckSection();
    }

    /** Same as {@link #getSection()} (the pitch timer's pitch bend release). */
    public final DeckSection getPlayerControls() {
        return getSection();
    }

    /**
     * The deck as the Hercules deck mapper drives it: the player focus keys focus the deck
     * (ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYERn), its timers end a pitch bend and a jog hold.
     */
    public final class DeckSection {

        public DeckSection getControl() {
            return this;
        }

        /** The pitch bend of the deck (setEngaged(false) ends it). */
        public BendControl getSelector() {
            // getSelector and getPitchControl each build a new BendControl that holds both bend
            // buttons, so press starts both bends.
            return getPitchControl();
        }

        /** Both pitch bend buttons, held and let go together. */
        public BendControl getPitchControl() {
            return new BendControl(getPitchBendDown(), getPitchBendUp());
        }

        /** The player focus key: the deck's playlist takes the keyboard focus. */
        public void toggleEffect() {
            focusPlaylist();
        }

        /** The scratch timer: false lets the jog hold go (see releaseScratch). */
        public void setActive(boolean active) {
            // true starts the jog hold through beginScratch, and false ends it through
            // releaseScratch.
            if (active) {
                beginScratch();
            } else {
                releaseScratch();
            }
        }

        /** The pitch timer: false ends the pitch bend. */
        public void setCue(boolean active) {
            // true presses both bends and false releases both, through a new BendControl each
            // time.
            if (active) {
                getPitchControl().press();
            } else {
                getPitchControl().release();
            }
        }
    }

    /** True when the deck's track has played to its end (the player is finished). */
    public final boolean isFinished() {
        return isFinishing();
    }

    /** The load LEDs refresh: the deck's playlist is redrawn. */
    public final void refresh() {
        // Needs trackList to be set; the redraw is the playlist's own.
        trackList.refresh();
    }

    /** The deck's display parts that a load brings up to date: its track table (see getView). */
    public final DeckFocusView getDisplayPanel() {
        return getView();
    }

    /** The deck's LCD, reset when a track is loaded (see LcdScreen.clear). */
    public final LcdScreen getOverview() {
        return getTimeModel();
    }

    /** The pitch bend of the deck as MixerController2's pitch bend timers let it go. */
    public final DeckSection getToolbar() {
        // getToolbar, getPlayerControls and getSection each give a new DeckSection.
        return getSection();
    }

    /** Loop out (ACTION_SP_SET_LOOP_OUT), as a controller clicks it. */
    public final DeckButtonControl getLoopOutToggle() {
        // Same wrapping as getMuteToggle, over the same loopOutButton.
        return new DeckButtonControl(loopOutButton);
    }

    /**
     * Loads the first of the selected wait-list rows (view rows) into the deck and runs the tasks
     * after; null when none is selected.
     */
    public final SwingWorker addListAndRun(int[] rows, boolean loadIn, Runnable... afterTask) {
        // A null or empty selection, or a row that holds no track, returns null without loading.
        if (rows == null || rows.length == 0) {
            return null;
        }
        // The rows are read against the wait-list's table, not this deck's. Only rows[0] is used,
        // so {5, 2} loads the track at view row 5.
        AbstractTrackTable table = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
        Track item = table.getTrackAtRow(rows[0]);
        if (item == null) {
            return null;
        }
        return loadTrack(item, loadIn, afterTask);
    }

    /** Loads the track selected in the deck's list (ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE). */
    public final SwingWorker playNext(Runnable... afterTask) {
        return loadSelectedTrack(afterTask);
    }

    /** Same as {@link #updatePlayback(boolean)} (the Denon channel knob's stop task). */
    public final PlayerStateEvent updatePlaybackFlag(boolean refresh) {
        // Passes refresh through and returns updatePlayback's event unchanged.
        return updatePlayback(refresh);
    }
}
