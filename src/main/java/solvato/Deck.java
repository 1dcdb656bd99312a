/*
 * Builds and drives the panel for one player channel: the constructor creates the transport, cue,
 * loop, pitch and sync controls, copies them into the inherited fields through exposeControls,
 * places them in a MigLayout grid, registers the deck on CommandBus and applies the skin.
 * updatePlayback is the refresh step called from outside and after every seek: it updates the
 * level display, the time labels and the position slider, and posts player state events while
 * setting per-channel suppression flags on CommandBus. Loading always goes through loadTrack,
 * which starts a TrackLoadTask2 worker; the picker methods choose the track from the playlist
 * table or the waitlist first. Tempo sync reads beat grid results from both decks' waveforms, sets
 * a pitch offset, then scheduleSync corrects the beat phase with one-shot Swing timers that
 * stopDsp cancels. The methods share the current track and the cuePending, finishing and
 * pendingStart flags.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Insets;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.Element;

/*
 * Sound player deck panel with the transport, cue, loop, pitch and sync controls of one player.
 */
public final class Deck extends SoundPlayerPanel implements ConnectionHandler {

    /**
     * Used by syncTempo to fetch the other deck by channel id.
     */
    private AppRegistry registry;
    PlayButton playToggle;
    FrameSearchForwardButton frameSearchForward;
    FrameSearchBackwardButton frameSearchBackward;
    LoopInButton loopIn;
    LoopOutButton loopOut;
    TrackForwardButton trackForward;
    TrackBackwardButton trackBackward;
    private BarSearchSlider barSearchSlider;
    PitchBendDownButton pitchBendDown;
    PitchBendUpButton pitchBendUp;
    PitchValueDownButton pitchValueDown;
    PitchUpButton pitchUp;
    PitchResetButton pitchReset;
    /**
     * One-shot timer created in scheduleSync with the fading duration as delay and stopped in
     * stopDsp, together with the inherited syncTimer and syncHalfTimer.
     */
    private Timer syncFadeTimer;
    private PlayLedButton playLed;
    private CueLedButton cueLed;
    /**
     * Shows elapsed and remaining time and also supplies the BPM that fadeWithNeighbor prefers,
     * unless the screen is in amber mode or shows no BPM.
     */
    private LcdScreen timeLabels;
    private ResourceManager skin;
    /**
     * Set by setCueEnabled and by reloadPlayer during frame search; cleared whenever playback
     * starts through startPlayback or togglePlayback, and whenever setFadeActive runs.
     */
    private boolean cuePending = false;
    PitchSwitchButton pitchSwitch;
    CueStartButton cueStart;
    private BarSearchPanel barSearchPanel;
    /**
     * Fetched lazily on the first refresh, from the left section for channel 1 and the right
     * section otherwise.
     */
    private LevelsPanel timeDisplay;
    /**
     * Read once at construction; finish warnings also need the matching preference at each
     * refresh.
     */
    private boolean songFinishWarnings = AudioEngine.isFeatureEnabled(10);
    private boolean mixingEnabled;
    private ErrorLogWriter errorLogWriter;
    PitchConfigButton pitchConfig;
    private boolean skinLoaded = true;
    /**
     * Holds the most recent load worker; each loadTrack call replaces it.
     */
    private ModelWorker modelWorker = null;
    /**
     * Updated under its own lock in updateControlStates so updates from different threads do not
     * interleave.
     */
    private ControlState2 mixer;
    private static int CODE_ONE = 1;
    private static int CODE_TWO = 2;
    private static int CODE_THREE = 3;
    private static int CODE_FOUR = 4;
    private static int CODE_FIVE = 5;
    LoopBeatButton loopBeat;
    LoopBeatLeftButton loopBeatLeft;
    LoopBeatRightButton loopBeatRight;
    private MigLayout layout;
    private PitchPanel pitchPanel;
    JPanel waveformPanel;
    private JPanel searchPanel;
    private JPanel playPanel;
    private SyncPanel syncPanel;
    private ImageBorder activeBorder;
    private ImageBorder skinBorder;
    /**
     * Set by stopAndRestart and cleared by resetPitch; read through isPendingStart.
     */
    private boolean pendingStart = false;
    private boolean finishing = false;
    /**
     * Decided once at construction; when true the layout also gets the artist control for channel
     * 1 or 2.
     */
    private boolean homeEdition = (AudioEngine.isHome() || AudioEngine.isHomeDemo());

    public final void setFinishing(boolean v) {
        finishing = v;
    }

    /**
     * The order matters: every control must exist before exposeControls copies them, the panels
     * are built after that, and the layout places the panels last.
     */
    public Deck(AppRegistry owner, AudioData player) {
        super();
        this.registry = owner;
        this.player = player;
        log = Logger.getLogger(getClass().getName());
        skin = ResourceManager.getInstance();
        preferences = SystemPreferences.getInstance();
        setName("SoundPlayer " + player.getChannelId());
        mixer = new ControlState2(this);
        // Initial control state 1 with true, the same state kind that unloadTrack sets from
        // whether the player has no file.
        mixer.updateStates(new ITunesImporter[]{new ITunesImporter(1, true)});
        setOpaque(false);
        setFocusable(false);
        // trackList and the inherited playlist field refer to one and the same PlaylistPanel2.
        trackList = new PlaylistPanel2(this);
        playlist = trackList;
        timeLabels = new LcdScreen(this);
        playLed = new PlayLedButton(this);
        cueLed = new CueLedButton(this);
        playToggle = new PlayButton(this);
        cueToggle = new CueButton(this);
        // The cue toggle starts selected, which isCueSelected reports.
        cueToggle.setSelected(true);
        cueStart = new CueStartButton(this);
        frameSearchForward = new FrameSearchForwardButton(this);
        frameSearchBackward = new FrameSearchBackwardButton(this);
        trackForward = new TrackForwardButton(this);
        trackBackward = new TrackBackwardButton(this);
        pitchBendDown = new PitchBendDownButton(this);
        pitchBendUp = new PitchBendUpButton(this);
        pitchValueDown = new PitchValueDownButton(this);
        pitchUp = new PitchUpButton(this);
        pitchReset = new PitchResetButton(this);
        pitchSwitch = new PitchSwitchButton(this);
        pitchControl = new PitchSlider(this);
        pitchConfig = new PitchConfigButton(this);
        loopBeatLeft = new LoopBeatLeftButton(this);
        loopBeatRight = new LoopBeatRightButton(this);
        loopBeat = new LoopBeatButton(this);
        loopIn = new LoopInButton(this);
        loopOut = new LoopOutButton(this);
        syncButton = new SyncButton2(this);
        barSearchPanel = new BarSearchPanel(this);
        // The slider is taken from the panel, so it changes whenever the bar search panel is
        // recreated.
        barSearchSlider = barSearchPanel.searchSlider;
        exposeControls();
        waveformPanel = createLoopPanel();
        searchPanel = createSearchPanel();
        playPanel = createPlayPanel();
        pitchPanel = createPitchPanel();
        syncPanel = new SyncPanel(this);
        // Four columns: three growing ones separated by 8 to 20 pixel gaps for loop, search and
        // play, and a minimum-size fourth for pitch and sync; the time labels and bar search span
        // the first three columns.
        layout = new MigLayout(" insets 10 10 10 10 , fill ",
        		"[grow]8:20:push[grow]8:20:push[grow]5:push[min!]",
        		"[top][bottom][center,fill][fill]");

        setLayout(layout);
        add(timeLabels, "h 78!, growx, span 3 0, cell 0 0 ");
        add(waveformPanel, "cell 0 1, grow 20, wmin 0, wmax 120 ");
        add(searchPanel, "cell 1 1, grow 20, wmin 0, wmax 120 ");
        add(playPanel, "cell 2 1,grow 60,gap 0 0 10 0");
        add(barSearchPanel, "cell 0 2, span 3 2, growx");
        add(pitchPanel, "cell 3 0, span 0 3,grow");
        add(syncPanel, "cell 3 3, gap 0 0 0 0");

        // Channel 1 gets the left artist control and channel 2 the right one, both in the time
        // label cell; for any other id nothing is added, yet the artist panel is still made
        // visible.
        if (homeEdition) {
            if (player.getChannelId() == 1) {
                Application2 app = Application2.getInstance();
                add(app.artistPanel.getLeftControl(), "cell 0 0 ,grow, gap 3 0 1 1, center, w 76! , h 76!");
            } else if (player.getChannelId() == 2) {
                Application2 app = Application2.getInstance();
                add(app.artistPanel.getRightControl(), "cell 0 0 ,grow, gap 3 0 1 1, center, w 76! , h 76!");
            }
            Application2 app = Application2.getInstance();
            app.artistPanel.setVisible(true);
        }

        // If registration fails the stack trace is printed and construction goes on, so the deck
        // works but receives no bus events.
        try {
            CommandBus.getInstance().addListener(this, 0);
        } catch (ListenerException e) {
            e.printStackTrace();
        }

        applySkin();

        // The drop target is set last, after the skin is applied.
        setDropTarget(new PlaylistDropTarget(this));
    }

    /**
     * Sets the same drop target as the end of the constructor.
     */
    private void installDropTarget() {
        setDropTarget(new PlaylistDropTarget(this));
    }

    public final ControlState2 getMixer() {
        return mixer;
    }

    /**
     * Synchronized on the deck. Returns the last event built in this pass, or null when there is
     * no track, the player is not enabled, or no branch built one; the early events are superseded
     * by later ones in the same pass.
     */
    public final synchronized PlayerStateEvent updatePlayback(boolean refresh) {
        PlayerStateEvent state = null;

        if (timeDisplay == null) {
            timeDisplay = player.getChannelId() == 1
                    ? AppContext2.getInstance().getLeftSection().refresh() : AppContext2.getInstance().getRightSection().refresh();
        }
        // With refresh false the levels always update; with refresh true only while AppContext2
        // reports it is showing.
        if (!refresh || AppContext2.getInstance().isShowing()) {
            timeDisplay.setLevels(player.getSpectrumBuffer());
        }
        long currentTime = player.getPosition();

        if (currentFile != null) {
            long length = player.getLength();
            long cueOutTime = currentFile.getCueOutTime();
            // remainingTime holds the current position, so the elapsed string below is built from
            // it, and the remaining time is cueOut minus that position.
            long remainingTime = currentTime;
            long remainingTimeInMs = currentFile.getCueOutTime() - remainingTime;

            if (remainingTimeInMs < 0) {
                remainingTimeInMs = 0;
            }

            // Fields are minutes (not wrapped at 60), seconds and hundredths; for cueOut 200000
            // and position 125430 the remaining 74570 ms gives "-01:14:57".
            String remainingTimeStr = String.format("-%02d:%02d:%02d",
                    remainingTimeInMs / 1000 / 60,
                    (remainingTimeInMs / 1000) % 60,
                    (remainingTimeInMs / 10) % 100);
            String currentTimeStr = String.format("%02d:%02d:%02d",
                    remainingTime / 1000 / 60,
                    (remainingTime / 1000) % 60,
                    (remainingTime / 10) % 100);
            timeLabels.setRemainingTime(remainingTimeStr);
            timeLabels.setElapsedTime(currentTimeStr);

            // A length of 0 or less gives 0 percent; position 60000 of 240000 gives 25.0.
            double percent = length > 0 ? (currentTime * 100.0 / length) : 0.0;
            barSearchSlider.setPercent(percent);

            if (player.isEnabled()) {
                // With the warning time at 30 s, cueOut 200000 and position 175000, the gap 25000
                // is below 30000, so type 18 is posted and suppressed for this channel while type
                // 19 is released; above the threshold the roles swap.
                if (songFinishWarnings && preferences.isSoundPlayerSongFinishWarningEnabled()) {
                    if ((cueOutTime - remainingTime)
                            < preferences.getSoundPlayerSongFinishWarningTime() * 1000) {
                        state = new PlayerStateEvent(this, 18, currentFile);
                        CommandBus.getInstance().notifyPlayerStateChanged(state);

                        CommandBus.getInstance().setSuppressed(state.type, true, player.getChannelId());
                        CommandBus.getInstance().setSuppressed(19, false, player.getChannelId());
                    } else {
                        state = new PlayerStateEvent(this, 19, currentFile);
                        CommandBus.getInstance().notifyPlayerStateChanged(state);

                        CommandBus.getInstance().setSuppressed(state.type, true, player.getChannelId());
                        CommandBus.getInstance().setSuppressed(18, false, player.getChannelId());
                    }
                }

                // Only a non-looping player reaches the end check; a cueOut below 0 never counts
                // as reached.
                if (!player.isLooping()) {
                    if ((cueOutTime >= 0 && currentTime >= cueOutTime)) {
                        state = new PlayerStateEvent(this, 10, currentFile);
                        CommandBus.getInstance().notifyPlayerStateChanged(state);
                        CommandBus.getInstance().setSuppressed(state.type, true, player.getChannelId());
                    } else {
                        CommandBus.getInstance().setSuppressed(10, false, player.getChannelId());
                    }

                    // 10 * 1000 is ten seconds in milliseconds; inside that window before cueOut,
                    // and past it, type 10 is released for this channel.
                    if (cueOutTime >= 0 && currentTime + 10 * 1000 >= cueOutTime) {
                        CommandBus.getInstance().setSuppressed(10, false, player.getChannelId());
                    }
                    // With a 5000 ms fade and cueOut 200000 the trigger starts at position 195000;
                    // a cueOut shorter than the fade, or negative, triggers on every pass. Channel
                    // 1 posts type 20 and channel 2 type 21.
                    if (AutoDj.getInstance().isActive()) {
                        if ((cueOutTime >= 0 && currentTime >= cueOutTime - TransportControl.getMixerInstance().getFadingDurationMs())
                                || cueOutTime - TransportControl.getMixerInstance().getFadingDurationMs() < 0) {
                            if (player.getChannelId() == 1) {
                                state = new PlayerStateEvent(this, 20, currentFile);
                            } else if (player.getChannelId() == 2) {
                                state = new PlayerStateEvent(this, 21, currentFile);
                            }
                            CommandBus.getInstance().notifyPlayerStateChanged(state);
                            // While the crossfader fades, the suppressed type follows the fade
                            // direction (FORWARD: 20 on channel 1, BACKWARD: 21 on channel 2),
                            // whichever deck runs this code.
                            if (AppContext2.getInstance().getCrossfaderSection().isFading()) {
                                CrossfaderPanel section = AppContext2.getInstance().getCrossfaderSection();
                                CrossfadeTransition fadeAnimator = section.getFadeAnimator();
                                Direction fadingDirection = fadeAnimator.direction;
                                if (fadingDirection == Direction.FORWARD) {
                                    CommandBus.getInstance().setSuppressed(20, true, 1);
                                } else if (fadingDirection == Direction.BACKWARD) {
                                    CommandBus.getInstance().setSuppressed(21, true, 2);
                                }
                            } else {
                                if (player.getChannelId() == 1) {
                                    CommandBus.getInstance().setSuppressed(20, true, 1);
                                } else if (player.getChannelId() == 2) {
                                    CommandBus.getInstance().setSuppressed(21, true, 2);
                                }
                            }
                        } else {
                            // Before the trigger point the deck releases its own type, but only
                            // while no crossfade is running.
                            if (!AppContext2.getInstance().getCrossfaderSection().isFading()) {
                                if (player.getChannelId() == 1) {
                                    CommandBus.getInstance().setSuppressed(20, false, player.getChannelId());
                                } else if (player.getChannelId() == 2) {
                                    CommandBus.getInstance().setSuppressed(21, false, player.getChannelId());
                                }
                            }
                        }
                    }
                }
            }
        }

        return state;
    }

    /**
     * Same level refresh as the start of updatePlayback, without the time, slider or event work.
     */
    private void refreshTimeDisplay(boolean refresh) {
        if (timeDisplay == null) {
            timeDisplay = player.getChannelId() == 1
                    ? AppContext2.getInstance().getLeftSection().refresh() : AppContext2.getInstance().getRightSection().refresh();
        }
        if (!refresh || AppContext2.getInstance().isShowing()) {
            timeDisplay.setLevels(player.getSpectrumBuffer());
        }
    }

    @Override
    public final int getIndex() {
        return player.getChannelId();
    }

    /**
     * With no track the length is -1, so the remaining time clamps to 0 and shows "-00:00:00";
     * position 61250 shows elapsed "01:01:25".
     */
    void updateTimeLabels(long pos) {
        long length = -1;
        if (currentFile != null) {
            length = currentFile.getCueOutTime();
        }

        long remainingTime = length - pos;

        if (remainingTime < 0) {
            remainingTime = 0;
        }

        String remainingTimeStr = String.format("-%02d:%02d:%02d",
                remainingTime / 1000 / 60,
                (remainingTime / 1000) % 60,
                (remainingTime / 10) % 100);
        String currentTimeStr = String.format("%02d:%02d:%02d",
                pos / 1000 / 60,
                (pos / 1000) % 60,
                (pos / 10) % 100);
        timeLabels.setRemainingTime(remainingTimeStr);
        timeLabels.setElapsedTime(currentTimeStr);
    }

    private void setPositionPercent(double i) {
        barSearchSlider.setPercent(i);
    }

    private static void postEvent(PlayerStateEvent e) {
        CommandBus.getInstance().notifyPlayerStateChanged(e);
    }

    /**
     * Returns null when waitlist mode and isUM25 are both on. With removePlayedFiles the track is
     * taken from row 1 if the current row is 0, otherwise from row 0, so the current top row is
     * not taken.
     */
    public final Track pickNextTrack(boolean useBpm, boolean withRepetition) {
        Track track = null;

        if (!preferences.isWaitlistMode() || !SystemPreferences.getInstance().isUM25()) {
            if (preferences.isRemovePlayedFiles()) {
                if (trackList.getTable().getCurrentRow() == 0) {
                    track = trackList.getTable().takeItem(1);
                } else {
                    track = trackList.getTable().takeItem(0);
                }
            } else {
                track = trackList.getTable().pickItem(
                        useBpm,
                        withRepetition);
            }
        }
        return track;
    }

    public final PitchValueDownButton getPitchValueDownButton() {
        return pitchValueDown;
    }

    public final PitchUpButton getPitchUpButton() {
        return pitchUp;
    }

    @Override
    public final Track getTrack() {
        return currentFile;
    }

    public final boolean isContainedTrack(Track3 item) {
        // Either side null gives false. Identity is tested first; Track arguments go
        // through Track3.copyOf before equals.
        if (item == null || currentFile == null) {
            return false;
        }

        if (item == currentFile) {
            return true;
        }

        if (item instanceof Track) {
            item = Track3.copyOf(item);
        }

        if (item.equals(currentFile)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean startPlayback(boolean ignoreCuePending) {
        // Returns false with no file loaded. With ignoreCuePending the start goes through the play
        // button click (press time 0 ms); otherwise the player starts directly. Either path acts
        // only when the player does not play (not enabled, or paused).
        if (currentFile != null) {
            if (ignoreCuePending) {
                if (!player.isEnabled() || player.isPaused()) {
                    playToggle.doClick(0);
                }
            } else {
                if (!player.isEnabled() || player.isPaused()) {
                    player.start();
                }
            }

            // Success is judged after the start attempt: only an enabled player clears cuePending
            // and finishing and posts a type 1 event, and this also returns true when the player
            // was already running.
            if (player.isEnabled()) {
                cuePending = false;
                finishing = false;

                PlayerStateEvent state = new PlayerStateEvent(this, 1, currentFile);
                CommandBus.getInstance().notifyPlayerStateChanged(state);
                return true;
            }
        }

        return false;
    }

    /**
     * Same as the three-argument overload with loadIn false.
     */
    public final SwingWorker loadTrack(final Track item, Runnable... afterTask) {
        return loadTrack(item, false, afterTask);
    }

    /**
     * The same item is passed twice to the worker, which is started at once and also returned so
     * callers can wait on it; the afterTask runnables are handed to the worker.
     */
    public final SwingWorker loadTrack(final Track item, boolean loadIn, Runnable... afterTask) {
        modelWorker = new TrackLoadTask2(this, item, item, loadIn, afterTask);
        modelWorker.execute();
        return modelWorker;
    }

    /**
     * currentFile must be set, as its file name fills the first slot of the message; a null item
     * shows " - nothing - " in the second. Returns the choice from DialogUtil.showConfirm with
     * option type 0.
     */
    public final int confirmLoad(Track item) {
        String title = ConfigLookup.getInstance().getString("soundplayer/dialogs/load_file_confirmation/title");
        String msgStr = ConfigLookup.getInstance().getString("soundplayer/dialogs/load_file_confirmation/message");
        String nextFilename = " - nothing - ";
        if (item != null) {
            nextFilename = item.getFileName();
        }
        msgStr = String.format(msgStr, currentFile.getFileName(), nextFilename);

        int choice = DialogUtil.showConfirm(
                AppContext4.getMainFrame(),
                msgStr,
                title,
                0);
        return choice;
    }

    public final void updateControlStates(ITunesImporter... evs) {
        synchronized (mixer) {
            mixer.updateStates(evs);
        }
    }

    /**
     * A playing deck is first stopped through reloadPlayer(true), which also queues a
     * ClickDefaultRunnable. Afterwards the track and LCD are cleared, pitch is reset if the
     * preference asks for it, both loop buttons are reset, control states 1 and 2 are updated and
     * a type 14 event is posted.
     */
    public final void unloadTrack() {
        if (player.isEnabled()) {
            reloadPlayer(true);
        }

        player.getPlaybackOffset();

        currentFile = null;
        timeLabels.setTrack(null);
        if (preferences.isResetPitchOnLoad()) {
            pitchControl.resetPitch(true);
        }
        if (loopBeat != null) {
            loopBeat.resetLoop();
        }
        if (loopOut != null) {
            loopOut.clearLoop();
        }
        updateControlStates(
                new ITunesImporter(1, player.getFile() == null),
                new ITunesImporter(2, false));
        CommandBus.getInstance().notifyPlayerStateChanged(
                new PlayerStateEvent(this, 14));
    }

    @Override
    public final boolean isActive() {
        return player.isEnabled();
    }

    public final void refreshState() {
        reloadPlayer(false);
    }

    private void setCurrentFile(Track currentFile) {
        this.currentFile = currentFile;
    }

    /**
     * The refresh right after the seek makes the labels and slider show the new position at once.
     */
    public final void seekTo(long position) {
        player.seek(position);

        updatePlayback(true);
    }

    private Deck self() {
        return this;
    }

    private PitchPanel getPitchPanel() {
        return pitchPanel;
    }

    private void recreatePlaylistPanel() {
        trackList = new PlaylistPanel2(this);
        playlist = trackList;
    }

    /**
     * Repeats the constructor's control setup; the new instances appear on screen only when
     * rebuildLayout adds them.
     */
    private void recreateControls() {
        timeLabels = new LcdScreen(this);
        playLed = new PlayLedButton(this);
        cueLed = new CueLedButton(this);
        playToggle = new PlayButton(this);
        cueToggle = new CueButton(this);
        cueToggle.setSelected(true);
        cueStart = new CueStartButton(this);
        frameSearchForward = new FrameSearchForwardButton(this);
        frameSearchBackward = new FrameSearchBackwardButton(this);
        trackForward = new TrackForwardButton(this);
        trackBackward = new TrackBackwardButton(this);
        pitchBendDown = new PitchBendDownButton(this);
        pitchBendUp = new PitchBendUpButton(this);
        pitchValueDown = new PitchValueDownButton(this);
        pitchUp = new PitchUpButton(this);
        pitchReset = new PitchResetButton(this);
        pitchSwitch = new PitchSwitchButton(this);
        pitchControl = new PitchSlider(this);
        pitchConfig = new PitchConfigButton(this);
        loopBeatLeft = new LoopBeatLeftButton(this);
        loopBeatRight = new LoopBeatRightButton(this);
        loopBeat = new LoopBeatButton(this);
        loopIn = new LoopInButton(this);
        loopOut = new LoopOutButton(this);
        syncButton = new SyncButton2(this);
        barSearchPanel = new BarSearchPanel(this);
        barSearchSlider = barSearchPanel.searchSlider;
        exposeControls();
    }

    /**
     * Hands the controls to the panels that lay them out (pitch, play, search and loop panels)
     * under the names they take them by. Runs each time the controls are created.
     */
    private void exposeControls() {
        pitchSwitchButton = pitchSwitch;
        pitchConfigButton = pitchConfig;
        pitchUpButton = pitchUp;
        pitchDownButton = pitchValueDown;
        pitchResetButton = pitchReset;
        // The inherited pitchSlider and pitchLabel fields receive the bend down and bend up
        // buttons, not the PitchSlider held in pitchControl.
        pitchSlider = pitchBendDown;
        pitchLabel = pitchBendUp;
        playButton = playToggle;
        cueStartButton = cueStart;
        trackForwardButton = trackForward;
        trackBackwardButton = trackBackward;
        frameSearchForwardButton = frameSearchForward;
        frameSearchBackwardButton = frameSearchBackward;
        loopInButton = loopIn;
        loopOutButton = loopOut;
        loopLeftButton = loopBeatLeft;
        loopRightButton = loopBeatRight;
        loopBeatButton = loopBeat;
    }

    private PitchPanel createPitchPanel() {
        return new PitchPanel(this);
    }

    private JPanel createSyncPanel() {
        return new SyncPanel(this);
    }

    /**
     * Builds the same grid and cell placement as the constructor, using whatever controls the
     * fields hold now.
     */
    private void rebuildLayout() {
        waveformPanel = createLoopPanel();
        searchPanel = createSearchPanel();
        playPanel = createPlayPanel();
        pitchPanel = createPitchPanel();
        syncPanel = new SyncPanel(this);
        layout = new MigLayout(" insets 10 10 10 10 , fill ",
        		"[grow]8:20:push[grow]8:20:push[grow]5:push[min!]",
        		"[top][bottom][center,fill][fill]");

        setLayout(layout);
        add(timeLabels, "h 78!, growx, span 3 0, cell 0 0 ");
        add(waveformPanel, "cell 0 1, grow 20, wmin 0, wmax 120 ");
        add(searchPanel, "cell 1 1, grow 20, wmin 0, wmax 120 ");
        add(playPanel, "cell 2 1,grow 60,gap 0 0 10 0");
        add(barSearchPanel, "cell 0 2, span 3 2, growx");
        add(pitchPanel, "cell 3 0, span 0 3,grow");
        add(syncPanel, "cell 3 3, gap 0 0 0 0");

        if (homeEdition) {
            if (player.getChannelId() == 1) {
                Application2 app = Application2.getInstance();
                add(app.artistPanel.getLeftControl(), "cell 0 0 ,grow, gap 3 0 1 1, center, w 76! , h 76!");
            } else if (player.getChannelId() == 2) {
                Application2 app = Application2.getInstance();
                add(app.artistPanel.getRightControl(), "cell 0 0 ,grow, gap 3 0 1 1, center, w 76! , h 76!");
            }
            Application2 app = Application2.getInstance();
            app.artistPanel.setVisible(true);
        }

    }

    private JPanel createSearchPanel() {
        return new SearchPanel(this);
    }

    private JPanel createLoopPanel() {
        return new LoopPanel(this);
    }

    private JPanel createPlayPanel() {
        return new PlayPanel(this);
    }

    public final void setMixingEnabled(boolean v) {
        mixingEnabled = v;
    }

    private boolean isMixingEnabled() {
        return mixingEnabled;
    }

    /**
     * Styles the panel from the "dualsoundplayer/soundplayer" element, looks up a border whose id
     * carries the channel number (channel 2 gives "activesoundplayer2"), then sets the background
     * border, which is the border left in place.
     */
    private void applySkin() {
        if (skin == null) {
            log.warning("No skin loaded!");
            return;
        }
        log.info("Create SoundPlayer Skin...");

        Element playerElement = skin.selectElement("dualsoundplayer/soundplayer");
        ElementStyler.applyElement(playerElement, this);

        // load player border
        Element playerColorSchemeEl = skin.getColorScheme();
        Element borderEl = ResourceManager.selectChildElement(playerColorSchemeEl, String.format("border[@id='activesoundplayer%d']", player.getChannelId()));
        if (borderEl != null) {
            new ImageBorder(this, skin.buildSkinResourceUrl(borderEl.getAttributeValue("img")), new Insets(10, 10, 10, 10));
            setBorder(skinBorder);
        }

        URL playerBorder;
        playerBorder = getClass().getResource("/res/pics/test/um_border.png");
        // Any exception, for example a missing background element, keeps the bundled default
        // image.
        try {
            Element bg = ResourceManager.selectChildElement(playerElement, "background");
            playerBorder = skin.buildSkinResourceUrl(bg.getAttributeValue("img"));
        } catch (Exception cssException) {
            // keep the default border image
        }
        skinBorder = new ImageBorder(this, playerBorder, new Insets(10, 10, 10, 10));

        setBorder(skinBorder);
    }

    /**
     * Runs the same steps as applySkin.
     */
    private void applySkinDirect() {
        if (skin == null) {
            log.warning("No skin loaded!");
            return;
        }
        log.info("Create SoundPlayer Skin...");

        Element playerElement = skin.selectElement("dualsoundplayer/soundplayer");
        ElementStyler.applyElement(playerElement, this);

        // load player border
        Element playerColorSchemeEl = skin.getColorScheme();
        Element borderEl = ResourceManager.selectChildElement(playerColorSchemeEl, String.format("border[@id='activesoundplayer%d']", player.getChannelId()));
        if (borderEl != null) {
            new ImageBorder(this, skin.buildSkinResourceUrl(borderEl.getAttributeValue("img")), new Insets(10, 10, 10, 10));
            setBorder(skinBorder);
        }

        URL playerBorder;
        playerBorder = getClass().getResource("/res/pics/test/um_border.png");
        try {
            Element bg = ResourceManager.selectChildElement(playerElement, "background");
            playerBorder = skin.buildSkinResourceUrl(bg.getAttributeValue("img"));
        } catch (Exception cssException) {
            // keep the default border image
        }
        skinBorder = new ImageBorder(this, playerBorder, new Insets(10, 10, 10, 10));

        setBorder(skinBorder);
    }

    private boolean isSkinLoaded() {
        return skinLoaded;
    }

    private void setSkinLoaded(boolean v) {
        skinLoaded = v;
    }

    public final CueStartButton getCueStartButton() {
        return cueStart;
    }

    public final FrameSearchBackwardButton getFrameSearchBackward() {
        return frameSearchBackward;
    }

    public final LoopInButton getLoopInButton() {
        return loopIn;
    }

    public final LoopOutButton getLoopOutButton() {
        return loopOut;
    }

    public final PitchResetButton getPitchResetButton() {
        return pitchReset;
    }

    public final PitchSwitchButton getPitchSwitchButton() {
        return pitchSwitch;
    }

    public final PitchSlider getPitchSlider() {
        return pitchControl;
    }

    public final BarSearchSlider getBarSearchSlider() {
        return barSearchSlider;
    }

    public final AppRegistry getOwner() {
        return registry;
    }

    public final PitchSlider getPitchControl() {
        return pitchControl;
    }

    public final LcdScreen getTimeModel() {
        return timeLabels;
    }

    public final PlayLedButton getPlayLed() {
        return playLed;
    }

    public final CueLedButton getCueLed() {
        return cueLed;
    }

    public final PlaylistPanel2 getPlaylistView() {
        return trackList;
    }

    @Override
    public final AudioData getPlayer() {
        return player;
    }

    private void setPlayer(AudioData player) {
        this.player = player;
    }

    @Override
    public final String toString() {
        return "Player-ID=" + player.getChannelId() + " - " + super.toString();
    }

    @Override
    public final boolean isTrackLoaded(Track track) {

        return (trackList.getModel().contains(track));
    }

    public final FrameSearchForwardButton getFrameSearchForward() {
        return frameSearchForward;
    }

    public final PitchBendDownButton getPitchBendDown() {
        return pitchBendDown;
    }

    public final PitchBendUpButton getPitchBendUp() {
        return pitchBendUp;
    }

    public final TrackForwardButton getTrackForward() {
        return trackForward;
    }

    /**
     * In waitlist mode the next waitlist entry for this deck is read with peekNext, whereas
     * createLoadWorker uses takeNext; otherwise the playlist table picks with the given flags.
     */
    public final Track pickTrackForLoad(boolean useBpm,
            boolean withRepetition) {
        Track track;
        if (preferences.isWaitlistMode()) {
            Application2 app = Application2.getInstance();
            track = app.waitlistPanel.getPlaylistPanel().getTable().peekNext(this);
        } else {
            track = trackList.getTable().pickItem(useBpm, withRepetition);
        }
        return track;
    }

    public final double getPitchValue() {
        return pitchControl.getPitch();
    }

    @Override
    public final int getSpeedStep() {

        // Returns the number of rows in the playlist table.
        return trackList.getTable().getRowCount();
    }

    /**
     * Returns cueOut minus the position, which goes negative past cueOut, and 0 without a track.
     */
    private long getRemainingTime() {
        if (currentFile == null) {
            return 0;
        }

        long duration = currentFile.getCueOutTime();
        long timeRemaining = duration - player.getPosition();

        return timeRemaining;
    }

    public final void focusPlaylist() {
        trackList.getTable().requestFocus();

        pitchPanel.activate();
    }

    public final void reloadState() {
        pitchSwitch.readState();
        trackList.reload();
    }

    /**
     * Loads with loadIn true; returns null and starts nothing when no row is selected.
     */
    public final SwingWorker loadSelectedTrack(Runnable... afterTask) {
        final Track item = trackList.getTable().getSelectedTrack();

        if (item != null) {
            return loadTrack(item, true, afterTask);
        }
        return null;
    }

    /**
     * Applies only when the preference is on, the player is not enabled and compareVersions ranks
     * the app version above "3.0.2"; it then tries saved cue slot 0.
     */
    private boolean loadFirstCuePoint() {
        if (preferences.sp_isLoadFirstCuePoint() && !player.isEnabled()
                && AppContext3.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.0.2") > 0) {
            if (jumpToSavedCue(0)) {
                return true;
            }
            preferences.sp_isLoadFirstBeat();
        }
        return false;
    }

    /**
     * Looks up the slot in the archive's cue map for the current track; for key 3 and map
     * {3=45000} the deck seeks to 45000. A missing map, a missing slot or a negative position
     * returns false without seeking.
     */
    public final boolean jumpToSavedCue(int key) {
        Track item = currentFile;
        HashMap<Integer, Long> currentCueMap;

        currentCueMap = FileArchive.getInstance().getCuePointMap(item);
        if (currentCueMap != null) {
            Long cuePos = currentCueMap.get(key);
            if (cuePos != null && cuePos >= 0) {
                jumpToCuePoint(cuePos);
                return true;
            }
        }
        return false;
    }

    /**
     * -1 means no cue point and does nothing; the event below carries -1 as its value, which is
     * the case playerStateChanged skips when it arrives as a negative Integer.
     */
    public final void jumpToCuePoint(long cuePos) {

        if (cuePos == -1) {
            return;
        }

        log.info("load cue point: " + cuePos);
        player.seek(cuePos);
        player.seek(cuePos);

        CommandBus.getInstance().notifyPlayerStateChanged(
                new PlayerStateEvent(this, 11, -1, currentFile));
        updatePlayback(true);
    }

    /**
     * Converts with Track.fromTrack and loads with loadIn false.
     */
    public final SwingWorker loadTrack(Track3 track, Runnable... afterTask) {
        final Track item = Track.fromTrack(track);

        return loadTrack(item, afterTask);
    }

    /**
     * Needs at least two points. The loop is cleared first, and only a start below the end sets
     * the loop start, seeks there and arms loop out at the end; for [10000, 18000] the deck loops
     * 10000 to 18000, while equal or reversed points leave the loop cleared.
     */
    public final void setLoopRange(long[] points) {
        if (points != null && points.length > 1) {
            this.player.setLoopPoints(-1, -1);
            if (points[0] < points[1]) {
                this.player.setLoopStart(points[0]);
                this.player.seek(points[0]);
                loopOut.activateAt(Long.valueOf(points[1]));
                updatePlayback(true);
            }
        }
    }

    /**
     * Picks from the playlist with useBpm true and no repetition, then loads with loadIn false.
     */
    @Override
    public final SwingWorker createTaskWorker() {
        final Track item = pickNextTrack(true, false);

        return loadTrack(item);
    }

    private SwingWorker loadNextTrack(Runnable... afterTask) {
        final Track item = pickTrackForLoad(true, true);
        return loadTrack(item, afterTask);
    }

    private SwingWorker loadFromPlaylist(boolean probBased, boolean random) {
        Track item = pickNextTrack(true, false);

        return loadTrack(item);
    }

    private SwingWorker loadFromWaitlist(boolean probBased, boolean random) {
        Track item = pickTrackForLoad(probBased, random);

        return loadTrack(item);
    }

    private SwingWorker loadTrackAsync(
            boolean probBased,
            boolean random,
            Runnable... afterTask) {
        final Track item = pickTrackForLoad(true, true);
        return loadTrack(item, afterTask);
    }

    /**
     * Unlike the other loaders, the track choice is left to a TaskWorker that receives both flags;
     * it is started before being returned.
     */
    private SwingWorker startAutoLoad(boolean probBased, boolean random) {
        final TaskWorker task = new TaskWorker(this, probBased, random);
        task.execute();
        return task;
    }

    /**
     * In waitlist mode the entry is taken from the waitlist for this deck, otherwise
     * nextQueued(true) is used; the load uses loadIn true, and null is returned with nothing
     * queued.
     */
    @Override
    public final SwingWorker createLoadWorker() {
        final Track item;
        if (preferences.isWaitlistMode()) {
            Application2 app = Application2.getInstance();
            item = app.waitlistPanel.getPlaylistPanel().getTable().takeNext(this);
        } else {
            item = trackList.getTable().nextQueued(true);
        }

        if (item != null) {
            return loadTrack(item, true);
        }
        return null;
    }

    private SwingWorker loadNextQueued(boolean probBased, boolean random) {
        final Track nextQueued;

        if (preferences.isWaitlistMode()) {
            Application2 app = Application2.getInstance();
            nextQueued = app.waitlistPanel.getPlaylistPanel().getTable().takeNext(this);
        } else {
            nextQueued = trackList.getTable().nextQueued(true);
        }
        return (nextQueued != null ?
                loadTrack(nextQueued, true) : null);
    }

    private Track pickQueuedTrack(boolean probBased) {
        return trackList.getTable().nextQueued(probBased);
    }

    private void fadeOutCurrent() {
        setFadeActive(true);
    }

    /**
     * true pauses and marks the deck finishing; false resumes and restores full gain. Both clear
     * cuePending and post a type 2 event.
     */
    public final void setFadeActive(boolean fadeOut) {
        player.setPaused(fadeOut);
        if (!fadeOut) {
            player.setGain(1.0);
        }
        cuePending = false;
        finishing = fadeOut;

        PlayerStateEvent state = new PlayerStateEvent(this, 2, currentFile);
        CommandBus.getInstance().notifyPlayerStateChanged(state);
    }

    public final boolean isCuePending() {
        return cuePending;
    }

    /**
     * The argument has no effect; cuePending always becomes false.
     */
    public final void resetCuePending(boolean pending) {
        cuePending = false;
    }

    /** Sets or clears the cue pending state (the deck waits at its cue point). */
    @Override
    public final void setCueEnabled(boolean pending) {
        cuePending = pending;
    }

    /**
     * Runs updatePlayback with refresh true, so levels update only while AppContext2 is showing.
     */
    public final PlayerStateEvent updatePlaybackNow() {
        PlayerStateEvent state = updatePlayback(true);

        return state;
    }

    /**
     * In waitlist mode the item goes to the waitlist panel and the playlist table is not touched.
     */
    @Override
    public final void setTrack(Track item, boolean startAutomatically) {
        if (preferences.isWaitlistMode()) {
            Application2 app = Application2.getInstance();
            app.waitlistPanel.getPlaylistPanel().setCurrentItem(item, startAutomatically);
            return;
        }
        trackList.getTable().setCurrentItem(item, startAutomatically);
    }

    /**
     * The position is snapped first (see snapToCuePoint). A failed save is only logged, and the
     * type 11 event is posted either way.
     */
    public final void saveCuePoint(int code) {
        Track item = currentFile;
        long cuePos = snapToCuePoint(player.getPosition());

        if (!FileArchive.getInstance().addCuePoint(item, code, cuePos)) {
            log.warning("Couldn't save cue point " + cuePos + " for file " + item);
        }

        CommandBus.getInstance().notifyPlayerStateChanged(new PlayerStateEvent(this, 11, item));
    }

    public final void clearPlaylist() {
        trackList.clear();
    }

    @Deprecated
    public static void noOp() {

    }

    /**
     * getLocationOnScreen needs the slider to be showing, as Swing throws otherwise.
     */
    public final void showPitchConfigAt(boolean above) {
        WindowManager.getInstance(player.getChannelId()).showAt(above, pitchControl.getLocationOnScreen());
    }

    /**
     * The play button ramps down only for a playing deck with cuePending true; reloadPlayer(false)
     * runs in every case.
     */
    public final void stopWithCue(boolean cuePending) {

        if (player.isEnabled() && cuePending) {
            playToggle.rampDown(true);
        }
        reloadPlayer(false);
    }

    /**
     * Starts the player directly through startPlayback(false), without the play button.
     */
    public final void stopCue() {
        startPlayback(false);
    }

    /**
     * Same steps and result as startPlayback; silent is not read.
     */
    private boolean togglePlayback(boolean ignoreCue, boolean silent) {
        if (currentFile == null) {
            return false;
        }

        if (ignoreCue) {
            if (!player.isEnabled() || player.isPaused()) {
                playToggle.doClick(0);
            }
        } else {
            if (!player.isEnabled() || player.isPaused()) {
                player.start();
            }
        }
        if (player.isEnabled()) {
            cuePending = false;
            finishing = false;

            PlayerStateEvent state = new PlayerStateEvent(this, 1, currentFile);
            CommandBus.getInstance().notifyPlayerStateChanged(state);
            return true;
        }

        return false;
    }

    /**
     * During frame search with a file loaded, a pending cue seeks to 0, which snapToCuePoint never
     * moves since it only snaps positions above 0; without one, the current position is snapped
     * and sought and cuePending is set.
     */
    public final void reloadPlayer(boolean rampOut) {
        if (rampOut) {
            SwingUtilities.invokeLater(new ClickDefaultRunnable(this));
        }

        if ((player.getFile() != null) && player.isFrameSearchActive()) {
            if (cuePending) {
                seekToPosition(0);
            } else {
                seekToCurrent();
                cuePending = true;
            }
        }

        // This runs only when a file is loaded: the player pauses, gain goes back to full, the
        // position moves to the duration, finishing is cleared, and a refresh is queued on the event
        // thread.
        if (player.getFile() != null) {
            player.setPaused(true);
            player.setGain(1.0);
            player.seek(player.getDurationMs());
            finishing = false;
            SwingUtilities.invokeLater(new RefreshRunnable(this));
        }
    }

    /**
     * The other deck is channel 2 when this is channel 1 and channel 1 otherwise; it acts as the
     * master whose tempo this deck follows.
     */
    public final boolean syncTempo(boolean forceUpdate) {
        final DualDeckPanel view = WaveformPanel.getInstance().getView();

        final WaveformPanel2 panel = view.decks;
        final Deck master;
        final BeatGridOverlay mainWf, syncWf;
        int slave = (player.getChannelId() == 1 ? 2 : 1);

        mainWf = panel.getWaveform(player.getChannelId());
        syncWf = panel.getWaveform(slave);
        master = registry.getPlayer(slave);

        return fadeWithNeighbor(mainWf, syncWf, master, forceUpdate);
    }

    /**
     * Tries to adapt the pitch of this deck to the tempo of the other deck.
     *
     * @return <code>false</code> if no tempo could be matched
     */
    private boolean fadeWithNeighbor(
            final BeatGridOverlay mainWf,
            final BeatGridOverlay syncWf,
            final Deck master,
            boolean updateImmediate) {

        AudioData mainPlayer = this.player;
        AudioData syncPlayer = syncWf.getPlayer();

        if (mainPlayer == null || syncPlayer == null) {
            return false;
        }

        boolean active = mainPlayer.isEnabled() && !mainPlayer.isPaused();
        boolean otherDeckActive = syncPlayer.isEnabled() && !syncPlayer.isPaused();

        long startTime1 = mainPlayer.getPosition();
        long startTime2 = syncPlayer.getPosition();
        // 5000 ms is the default beat detection window; with updateImmediate the fading duration
        // replaces it, and a fade of 800 ms returns false.
        long maxDiff = 5000L;

        if (updateImmediate && (maxDiff = SystemPreferences.getInstance().getFadingDurationAsMS()) < 1000) {
            // fading too short to adapt immediately
            return false;
        }

        BeatGridResult result1 = mainWf.detectBeatGrid(startTime1, maxDiff);
        BeatGridResult result2 = syncWf.detectBeatGrid(startTime2, maxDiff);

        // Missing results become placeholders with first beat -1, which computeOffset treats as
        // unknown and answers with 0.
        if (result1 == null) {
            result1 = new BeatGridResult(-1L);
        }

        if (result2 == null) {
            result2 = new BeatGridResult(-1L);
        }

        // A BPM shown on the LCD replaces the display BPM, and also the sync BPM unless this is an
        // immediate update with both decks in the same running state and a detected sync BPM.
        if (!timeLabels.isAmberMode() && timeLabels.getBpm() > 0) {

            result1.displayBpm = timeLabels.getBpm();

            if (!updateImmediate || (active != otherDeckActive) || result1.syncBpm <= 0) {
                result1.syncBpm = result1.displayBpm;
            }
        }

        if (!master.timeLabels.isAmberMode() && master.timeLabels.getBpm() > 0) {
            result2.displayBpm = master.timeLabels.getBpm();

            if (!updateImmediate || (active != otherDeckActive) || result2.syncBpm <= 0) {
                result2.syncBpm = result2.displayBpm;
            }
        }

        if (result1.syncBpm <= 0 || result2.syncBpm <= 0) {
            // no BPM available at currently loaded file
            return false;
        }

        // bpm1 is the master's BPM scaled by its pitch: 128 at +2 % gives 130.56; with this deck
        // at 125 the difference is 5.56, which exceeds a limit of 4 on an immediate update. A
        // limit of 0 disables the check.
        int lowerLimit = preferences.mixer_getAutoDJSyncBPMLimit();
        double bpm1 = result2.displayBpm + master.pitchControl.getPitch() * result2.displayBpm / 100;
        double bpm2 = result1.displayBpm;
        double bpmDiff = bpm1 - bpm2;

        if (updateImmediate && (lowerLimit > 0 && Math.abs(bpmDiff) > lowerLimit)) {
            return false;
        }

        // Tempo in percent of normal: (2 + 100) * 128 / 125 = 104.448, so the pitch offset becomes
        // +4.448. Outside the slider bounds an immediate update resets the pitch to 0 and still
        // returns true.
        double neededTempo = (master.pitchControl.getPitch() + 100.0) * result2.displayBpm / result1.displayBpm;

        if (updateImmediate && (neededTempo - 100 < pitchControl.getLowerBound())) {
            pitchControl.setPitchOffset(0, true);
            return true;
        } else if (updateImmediate && (neededTempo - 100 > pitchControl.getUpperBound())) {
            pitchControl.setPitchOffset(0, true);
            return true;
        }

        pitchControl.setPitchOffset(neededTempo - 100, true);

        // Phase alignment follows only when the slider's resulting tempo is within 1 percent of
        // the needed one and both decks are in the same running state.
        double dist2new = pitchControl.getPitch() + 100;
        if (active == otherDeckActive && Math.abs(dist2new - neededTempo) < 1) {
            scheduleSync(result1, result2, master);
        }

        return true;
    }

    /**
     * Stops the deck's tempo processing: the beat sync timers (see scheduleSync) stop, so no sync
     * correction reaches the player any more.
     */
    public final void stopDsp() {
        if (syncTimer != null) {
            syncTimer.stop();
        }
        if (syncHalfTimer != null) {
            syncHalfTimer.stop();
        }
        if (syncFadeTimer != null) {
            syncFadeTimer.stop();
        }
    }

    /**
     * Shuts the deck down (DualSoundPlayer.shutdownAsync): a playing deck stops, its sync timers
     * stop, and with saveState the pitch slider stores its state.
     */
    public final void shutdown(boolean saveState) {
        if (isPlaying()) {
            stopWithCue(false);
        }
        stopDsp();
        if (saveState) {
            pitchControl.saveState();
        }
    }

    /**
     * Always returns true. Old timers are stopped first so they cannot fire against the new
     * correction; differing running states or an offset under 2 ms end here without new timers.
     */
    private boolean scheduleSync(BeatGridResult result1,
            BeatGridResult result2, Deck syncer) {
        double neededTempo;

        AudioData syncPlayer = syncer.player;
        boolean active = player.isEnabled() && !player.isPaused();
        boolean otherDeckActive = syncPlayer.isEnabled() && !syncPlayer.isPaused();
        stopDsp();

        double offset = computeOffset(result1, result2, syncer);
        if (active != otherDeckActive || Math.abs(offset) < 2) {
            // decks differ in state or beats already aligned
            return true;
        }

        // prepare timer
        syncTimer = new SyncTimer(1000, new BpmScaleListener(this, syncer, result2,
                result1));
        // Delays are 1000 ms for syncTimer, half of that for syncHalfTimer, and the fading
        // duration for syncFadeTimer; all fire once.
        syncTimer.setRepeats(false);
        syncHalfTimer = new Timer(syncTimer.getDelay() / 2, new TempoAdjustListener(this, result1,
                result2, syncer));
        syncHalfTimer.setRepeats(false);

        syncFadeTimer = new Timer((int) SystemPreferences.getInstance().getFadingDurationAsMS(), new BpmIncrementListener(this));
        syncFadeTimer.setRepeats(false);

        neededTempo = (syncer.pitchControl.getPitch() + 100.0) * result2.syncBpm / result1.syncBpm;

        // correct pitch using time shift as well
        double newTempo = neededTempo + 100 * offset / syncTimer.getDelay();

        // The tempo route needs a playing deck, a channel gain above 0 and a tempo between 0 and
        // 200; otherwise the position jumps by the offset, and a deck that is not playing stops
        // there without timers.
        if (active && !(CrossfadeController.getGainForChannel(player.getChannelId()) <= 0.0)
                && !(newTempo < 0.0) && !(newTempo > 200)) {
            setTempoRatio(newTempo);
        } else {
            player.seek(player.getPosition() + (long) offset);
            updatePlayback(true);

            if (!active) {
                return true;
            }
        }
        syncTimer.start();

        // The half timer starts only with a delay above 0 and below the main delay.
        if (syncHalfTimer.getDelay() > 0 && syncHalfTimer.getDelay() < syncTimer.getDelay()) {
            syncHalfTimer.start();
        }

        // The fade timer starts only if the tempo still differs from the current pitch and the
        // fading duration is longer than the main delay.
        if (neededTempo != pitchControl.getPitch() + 100 && syncFadeTimer.getDelay() > syncTimer.getDelay()) {
            syncFadeTimer.start();
        }

        return true;
    }

    /** The beat offset in ms between this deck and the syncing deck (see computeOffset). */
    @Override
    public final double calcBpmDelta(BeatGridResult result1, BeatGridResult result2, SoundPlayerPanel syncer) {
        return computeOffset(result1, result2, (Deck) syncer);
    }

    /**
     * Returns 0 when either first beat is unknown (below 0). Otherwise it is this deck's distance
     * to its first beat minus the other deck's distance scaled by the ratio of the two pitch
     * factors.
     */
    private double computeOffset(BeatGridResult result1, BeatGridResult result2, Deck syncer) {
        if ((result1 == null) || (result1.firstBeat < 0)) {
            return 0;
        }

        if ((result2 == null) || (result2.firstBeat < 0)) {
            return 0;
        }

        AudioData syncPlayer = syncer.player;

        double factor1 = 1 + this.pitchControl.getPitch() / 100;
        double factor2 = 1 + syncer.pitchControl.getPitch() / 100;

        double result = (result1.firstBeat - this.player.getPosition()) - (result2.firstBeat - syncPlayer.getPosition()) * factor1 / factor2;

        // Halving changes periodMs on the result1 object itself, which scheduleSync then hands to
        // the timer listeners. A 500 ms period with a 300 ms loop becomes 250.
        if (result1.periodMs > 0) {

            // halve the beat period until it fits into the loop
            while (player.isLooping() && player.getEndPos() > player.getStartPos()
                    && result1.periodMs > player.getEndPos() - player.getStartPos()) {
                result1.periodMs *= 0.5;
            }
            while (syncPlayer.isLooping() && syncPlayer.getEndPos() > syncPlayer.getStartPos()
                    && result1.periodMs > syncPlayer.getEndPos() - syncPlayer.getStartPos()) {
                result1.periodMs *= 0.5;
            }

            // round to +- half a beat
            result = (result + result1.periodMs * 1000.5) % result1.periodMs - result1.periodMs * 0.5;

            // can't set offset before start of track!
            while ((player.getPosition() + result) < 0) {
                result += result1.periodMs;
            }
        }
        return result;
    }

    /**
     * Pitch switch mode 1 uses the key-lock tempo call; any other mode uses plain tempo.
     */
    public final void setTempoRatio(double ratio) {
        if (pitchSwitch.getMode() == 1) {
            player.setTempoKeyLock(ratio);
            return;
        }
        player.setTempo(ratio);
    }

    /**
     * currentFile must be set; its settings and options are replaced by those of item.
     */
    public final void applyTrackSettings(Track item) {
        currentFile.setSettings(item.getSettings());
        currentFile.setOptions(item.getOptions());
    }

    /**
     * Skinning runs only once the constructor has assigned skin; a call made earlier does nothing.
     */
    @Override
    public final void updateUI() {
        if (skin != null) {
            applySkin();
        }
    }

    private void reapplySkin() {
        applySkin();
    }

    /**
     * This deck's own type 22 event unloads the track and ends the handling; its other events fall
     * through to the shared cases.
     */
    @Override
    public final void playerStateChanged(PlayerStateEvent e) {
        if (e.source == this) {
            switch (e.type) {
                case 22:
                    unloadTrack();
                    return;
                default:
                    break;
            }
        }

        switch (e.type) {
            case 11:
            case 34: {
                if (isContainedTrack(e.item)) {
                    // Events carrying a negative Integer value, such as those posted after cue
                    // jumps and snapped seeks, leave the track data as it is.
                    if (e.value instanceof Integer && ((Integer) e.value) < 0) {
                        return;
                    }
                    currentFile.updateFrom(e.item);
                }

                return;
            }

            default: {
                // Type 0 from any source releases the suppression of types 20 and 21 on channels 1
                // and 2.
                if (e.type == 0) {
                    CommandBus.getInstance().setSuppressed(20, false, 1);
                    CommandBus.getInstance().setSuppressed(21, false, 2);
                }
                return;
            }
        }
    }

    public final SyncButton2 getBpmSyncButton() {
        return syncButton;
    }

    /**
     * Play button states 2 and 0 both pause through setFadeActive(true), which also marks
     * finishing and posts a type 2 event; in every case gain returns to full and pendingStart is
     * cleared.
     */
    public final void resetPitch() {
        if (playToggle.getState() == 2) {
            setFadeActive(true);
        } else if (playToggle.getState() == 0) {
            setFadeActive(true);
        }
        player.setGain(1.0);
        pendingStart = false;
    }

    /**
     * The loaded check happens after player.update. A loaded player starts muted with fading in
     * on; a player that is not enabled first gets its play button reset and a direct start.
     * pendingStart and finishing are set even when nothing is loaded.
     */
    public final void stopAndRestart() {
        player.update();

        if (player.isLoaded()) {
            player.setFadingIn(true);
            player.setGain(0.0);

            if (!player.isEnabled()) {
                playToggle.resetState();
                stopCue();
            }

            player.start();
        }
        pendingStart = true;

        finishing = true;
    }

    public final boolean isPendingStart() {
        return pendingStart;
    }

    private void setPendingStart(boolean v) {
        pendingStart = v;
    }

    /**
     * Snaps and seeks the current position, then posts a type 11 event with value -1.
     */
    public final void seekToCurrent() {
        long pos = player.getPosition();

        seekToPosition(pos);
    }

    private void seekToPosition(long pos) {
        long snappedPos = snapToCuePoint(pos);

        player.seek(snappedPos);

        CommandBus.getInstance().notifyPlayerStateChanged(new PlayerStateEvent(this, 11, -1, currentFile));
    }

    private long snapToCuePoint(long pos) {
        // Snapping applies only for a position above 0, a playing (not paused) player, and the
        // preference on; otherwise pos is returned unchanged.
        if (pos > 0 && player.isEnabled() && !player.isPaused() && preferences.sp_isSnapCuePoints()) {
            DualDeckPanel view = WaveformPanel.getInstance().getView();
            WaveformPanel2 panel = view.decks;
            BeatGridOverlay wf = panel.getWaveform(player.getChannelId());

            // snap to next cue point
            long[] range = wf.getNextBeatRange(0.0);
            if (range != null && range.length > 0) {
                return range[0];
            }
        }
        return pos;
    }

    /**
     * True when loop out is on and the loop covers the track's cue range; a cue in of -1 counts as
     * 0, so a loop of 0 to 200000 with cueOut 200000 qualifies.
     */
    public final boolean isAtCuePoint() {
        if (currentFile == null) {
            return false;
        }
        long loopStart = currentFile.getCueInTime();
        long cueOutTime = currentFile.getCueOutTime();

        if (loopStart < 0) {
            loopStart = 0;
        }

        if (currentFile != null && loopOut.isSelected() && (player.getStartPos() <= loopStart && player.getEndPos() >= cueOutTime)) {
            return true;
        }

        return false;
    }

    /**
     * Both loop buttons are always deselected first, so false only clears; with true and a track,
     * loop in seeks to the cue in (at least 0) and loop out is armed at cueOut.
     */
    public final boolean applyLoopRange(boolean loop) {
        if (loopBeat.isSelected()) {
            loopBeat.setSelected(false);
        }
        if (loopOut.isSelected()) {
            loopOut.setSelected(false);
        }

        if (loop && (currentFile != null)) {
            long loopStart = currentFile.getCueInTime();
            long cueOutTime = currentFile.getCueOutTime();

            if (loopStart < 0) {
                loopStart = 0;
            }

            loopIn.seekTo(loopStart);
            loopOut.activateAt(Long.valueOf(cueOutTime));

            return true;
        }

        return false;
    }

    public final boolean isFinishing() {
        return finishing;
    }

    public final boolean isCueSelected() {
        return cueToggle.isSelected();
    }

    public final void resetTimeLabels() {
        LcdScreen.reserved();
    }

    public final LoopBeatButton getLoopBeatButton() {
        return loopBeat;
    }

    public final LoopBeatLeftButton getLoopBeatLeftButton() {
        return loopBeatLeft;
    }

    public final LoopBeatRightButton getLoopBeatRightButton() {
        return loopBeatRight;
    }

    /**
     * Returns the last load worker, or null before the first load.
     */
    public final ModelWorker getRequestedCue() {
        return modelWorker;
    }

	@Override
	public final CueButton getCueButton() {
		return cueToggle;
	}

	@Override
	public final PlayButton getPlayButton() {
		return playToggle;
	}
}
