/*
 * Starts the main window once and then drives the two shared decks through their Swing controls.
 * The results are checked in the native engine through PlayerNative, looked up by channel id.
 * Every test writes its own click track into the home folder, loads it with load, and waits on the
 * BPM detection before it touches tempo or beats. Because the decks, preferences and key-lock mode
 * are shared between tests, each test that changes them stops its decks and puts the setting back,
 * often in a finally block. The helpers mouse, find and waitFor send events through the window,
 * search the component tree, and poll engine state that changes asynchronously.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A deck's own controls in the main window, as a DJ uses them: two click tracks of different
 * tempo in the decks (as the library hands a track to a deck); each deck's BPM display shows its
 * tempo, deck 2's sync button brings its tempo to deck 1's in the engine, deck 1's pitch slider
 * changes its tempo, the cue button returns the playing deck to its cue point and the play
 * button starts it from there, pauses it and goes on, the loop in and out buttons make a loop
 * the deck plays in, and a deck stopped the way Auto-DJ stops a faded-out deck stays stopped.
 * Then one job each: the beat loop, the cue snap on a playing deck, the key-lock switch, the
 * pre-listen player's stop, scratch ticks, the mixer's sync switch on two playing decks, a vinyl
 * drag on a playing deck with Play after it, Play after a click on a stopped deck's position bar
 * and the normalisation on load.
 */
class DeckControlsTest {

    /**
     * Set once by the main-window start, and used as the folder for every generated WAV.
     */
    private static File home;

    @BeforeAll
    static void startMainWindow() throws Exception {
        home = BehindTheChecks.startMainWindow();
    }

    @Test
    void deckControlsWorkOnTwoClickTracks() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        load(deck1, writeClickTrack(new File(home, "c120.wav"), 120));
        load(deck2, writeClickTrack(new File(home, "c125.wav"), 125));
        // The engine's state is read through this channel id, not through the button states, so
        // the checks look at what actually plays.
        int ch1 = deck1.getPlayer().getChannelId();

        // each deck's BPM display shows its track's tempo
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        waitFor("deck 2's BPM shown", 20000, () -> Math.abs(deck2.getTimeModel().getBpm() - 125) < 0.5);
        waitFor("deck 1's BPM label", 5000, () -> Math.abs(Double.parseDouble(deck1.getTimeModel().getBpmLabel().getText()) - 120) < 0.5);
        waitFor("deck 2's BPM label", 5000, () -> Math.abs(Double.parseDouble(deck2.getTimeModel().getBpmLabel().getText()) - 125) < 0.5);

        // deck 2's sync button: its tempo goes to deck 1's, 120 / 125 = 96 % (key lock is on, so
        // the engine's time stretcher takes it); deck 1 stays at 100 %
        SwingUtilities.invokeAndWait(() -> deck2.syncButton.doClick());
        // 120 / 125 = 0.96, so deck 2's slider shows −4 % and its key-lock tempo 96 %.
        assertEquals(-4.0, deck2.getPitchSlider().getPitch(), 0.05);
        assertEquals(96.0, deck2.getPlayer().getKeyLockTempo(), 0.05);
        assertEquals(100.0, deck1.getPlayer().getKeyLockTempo(), 0.05);

        // deck 1's pitch slider moved 2 % up: the engine plays it at 102 %
        PitchSlider slider = deck1.getPitchSlider();
        // Moves the slider by 2 % expressed in slider units: scaleMaximum / maxPitch units make
        // one percent.
        SwingUtilities.invokeAndWait(() -> slider.setValue(slider.getValue()
                + (int) Math.round(2 * slider.getScaleMaximum() / slider.getMaxPitch())));
        assertEquals(2.0, slider.getPitch(), 0.05);
        assertEquals(102.0, deck1.getPlayer().getKeyLockTempo(), 0.05);

        // the cue button on the playing deck: back to the cue point (the start), stopped, cue lit;
        // the play button starts it from there, and the cue button brings it back again
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(ch1));
        // 600 ms of play moves the position well past the start, so the cue's return to under 50
        // ms is visible.
        Thread.sleep(600);
        SwingUtilities.invokeAndWait(() -> deck1.getCueButton().doClick());
        assertFalse(PlayerNative.IsPlaying(ch1));
        assertTrue(deck1.getPlayer().getPosition() < 50, "at " + deck1.getPlayer().getPosition());
        assertTrue(deck1.getCueButton().isSelected());
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 playing from its cue", 10000, () -> PlayerNative.IsPlaying(ch1));
        assertFalse(deck1.getCueButton().isSelected());
        Thread.sleep(400);
        // 400 ms of play must give at least 300 ms of progress, which leaves 100 ms for the start
        // to take effect.
        assertTrue(deck1.getPlayer().getPosition() >= 300, "at " + deck1.getPlayer().getPosition());
        SwingUtilities.invokeAndWait(() -> deck1.getCueButton().doClick());
        assertFalse(PlayerNative.IsPlaying(ch1));
        assertTrue(deck1.getPlayer().getPosition() < 50, "at " + deck1.getPlayer().getPosition());

        // the play button on the playing deck pauses it where it is, and goes on from there
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(ch1));
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        assertFalse(PlayerNative.IsPlaying(ch1), "the play button didn't pause the deck");
        long paused = deck1.getPlayer().getPosition();
        assertTrue(paused >= 300, "at " + paused);
        Thread.sleep(200);
        // An unchanged position after 200 ms shows that the deck really paused and did not carry
        // on silently.
        assertEquals(paused, deck1.getPlayer().getPosition());
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 going on", 10000, () -> PlayerNative.IsPlaying(ch1));
        assertTrue(deck1.getPlayer().getPosition() >= paused);

        // a loop from the loop in and loop out buttons while the deck plays: it keeps playing
        // inside the loop
        SwingUtilities.invokeAndWait(() -> deck1.loopInButton.doClick());
        Thread.sleep(700);
        SwingUtilities.invokeAndWait(() -> deck1.loopOutButton.doClick());
        long in = deck1.getPlayer().getLoopIn();
        long out = deck1.getPlayer().getLoopOut();
        assertTrue(PlayerNative.IsLooping(ch1));
        assertTrue(in >= 0 && out > in, in + ".." + out);
        // Waiting for two loop lengths means the deck must have wrapped at least once, so a
        // position inside in..out proves the loop holds.
        Thread.sleep(2 * (out - in));
        long pos = deck1.getPlayer().getPosition();
        assertTrue(PlayerNative.IsPlaying(ch1));
        assertTrue(pos >= in && pos <= out, pos + " not in " + in + ".." + out);

        // stopped as Auto-DJ stops a faded-out deck: it stays stopped at its cue
        SwingUtilities.invokeAndWait(() -> deck1.stopPlayback(true));
        Thread.sleep(2500);
        // An empty task run with invokeAndWait waits until the event thread has handled every
        // event queued during the 2.5 s, including any restart the stop might have caused.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(PlayerNative.IsPlaying(ch1), "deck 1 started again after its stop");
        assertTrue(deck1.getCueButton().isSelected());
    }

    /** The beat loop button on a playing deck: on, it loops; off again, the deck plays on. */
    @Test
    void beatLoopEndsOnAPlayingDeck() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        load(deck1, writeClickTrack(new File(home, "beats120.wav"), 120));
        int ch = deck1.getPlayer().getChannelId();
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        // Starts one second in, so a loop can be set around the current beat.
        deck1.getPlayer().seek(1000);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(ch));

        SwingUtilities.invokeAndWait(() -> deck1.loopBeat.doClick());
        assertTrue(PlayerNative.IsLooping(ch));
        long out = deck1.getPlayer().getLoopOut();
        SwingUtilities.invokeAndWait(() -> deck1.loopBeat.doClick());
        assertFalse(deck1.loopBeat.isSelected());
        assertFalse(PlayerNative.IsLooping(ch), "the beat loop is still on in the engine");
        // Getting 200 ms past the old loop end is possible only if the engine stopped looping.
        waitFor("deck 1 past the loop's end " + out, 6000, () -> deck1.getPlayer().getPosition() > out + 200);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
    }

    /**
     * The cue set on a playing deck (seekToCurrent, as the encue action sets it) with snap cue
     * points on lands on the beat nearest it: at 1.3 s, in the later half of a 500 ms beat, the
     * next one at 1.5 s; with the option off, where it was asked.
     */
    @Test
    void cueOnAPlayingDeckSnapsToTheBeat() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        load(deck1, writeClickTrack(new File(home, "snap120.wav"), 120));
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(deck1.getPlayer().getChannelId()));
        SystemPreferences prefs = SystemPreferences.getInstance();
        long[] cue = new long[1];
        try {
            for (boolean snap : new boolean[] {true, false}) {
                prefs.sp_setSnapCuePoints(snap);
                SwingUtilities.invokeAndWait(() -> {
                    deck1.getPlayer().seek(1300);
                    deck1.seekToCurrent();
                    cue[0] = deck1.getPlayer().getPosition();
                });
                // At 120 BPM a beat is 500 ms. 1300 lies 300 ms into the beat from 1000 to 1500,
                // which is past its middle, so snapping goes to 1500. Without snapping the cue
                // stays at 1300, within 10 ms.
                assertEquals(snap ? 1500 : 1300, cue[0], 10, "snap cue points " + snap);
            }
        } finally {
            prefs.sp_setSnapCuePoints(false);
            SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        }
    }

    /**
     * The key-lock switch moves the slider's tempo from one engine path to the other: pitch mode
     * changes speed and key, key lock the tempo alone, never both at once.
     */
    @Test
    void keyLockSwitchMovesTheTempoToTheOtherPath() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        load(deck1, writeClickTrack(new File(home, "keylock.wav"), 120));
        AbstractPlayer player = deck1.getPlayer();
        PitchSwitchButton keyLock = deck1.getPitchSwitchButton();
        PitchSlider slider = deck1.getPitchSlider();
        int mode = keyLock.getMode();
        // Mode 0 is pitch mode, and the test starts from it. The starting mode is kept so it can
        // be restored at the end.
        if (mode != 0) {
            SwingUtilities.invokeAndWait(keyLock::doClick);
        }
        // In pitch mode a 4 % setting changes the playback rate to 104 %, and the key-lock tempo
        // stays at 100 %.
        SwingUtilities.invokeAndWait(() -> slider.updatePitch(4));
        assertEquals(104.0, player.getPitchPercent(), 0.05);
        assertEquals(100.0, player.getKeyLockTempo(), 0.05);

        SwingUtilities.invokeAndWait(keyLock::doClick); // key lock on: the tempo keeps 104 %
        assertEquals(1, keyLock.getMode());
        assertEquals(100.0, player.getPitchPercent(), 0.05);
        assertEquals(104.0, player.getKeyLockTempo(), 0.05);
        SwingUtilities.invokeAndWait(() -> slider.updatePitch(6));
        assertEquals(100.0, player.getPitchPercent(), 0.05);
        assertEquals(106.0, player.getKeyLockTempo(), 0.05);

        SwingUtilities.invokeAndWait(keyLock::doClick); // back to pitch mode
        assertEquals(106.0, player.getPitchPercent(), 0.05);
        assertEquals(100.0, player.getKeyLockTempo(), 0.05);
        // Resets the slider and the key-lock mode in a single event-thread task, so the next test
        // finds the deck as it was.
        SwingUtilities.invokeAndWait(() -> {
            slider.updatePitch(0);
            if (keyLock.getMode() != mode) {
                keyLock.doClick();
            }
        });
    }

    /** A track pre-listened from the library stops with the pre-listen player's play/stop button. */
    @Test
    void preListenPlayerStopsItsTrack() throws Exception {
        Track track = new Track(writeClickTrack(new File(home, "prelisten.wav"), 120).getPath());
        FileArchive.getInstance().registerTrack(track, true);
        AbstractTrackTable table = find(MainWindow2.getInstance().getContentPane(), AbstractTrackTable.class).get(0);
        PreviewPlayer preview = PreviewPlayer.getInstance();
        int ch = preview.getPlayer().getChannelId();
        // as the library's pre-listen action announces the table's track
        SwingUtilities.invokeAndWait(() -> PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
                new PlayerEvent(24, new SampleTooltip(track, table, 0))));
        waitFor("pre-listen playing", 5000, () -> PlayerNative.IsPlaying(ch));
        // State 1 goes with a playing pre-listen player. After the button click the state must be
        // 0.
        assertEquals(1, preview.getState());

        PreviewPlayStopButton playStop = find(preview, PreviewPlayStopButton.class).get(0);
        assertTrue(playStop.isShowing() && playStop.isSelected());
        SwingUtilities.invokeAndWait(playStop::doClick);
        assertEquals(0, preview.getState());
        // The engine is checked 200 ms after the click, because the stop reaches it after the
        // button's state has changed.
        Thread.sleep(200);
        assertFalse(PlayerNative.IsPlaying(ch), "the engine still plays the pre-listened track");
    }

    /**
     * Twenty small ticks of the jog's scratch action (vinyl mode) on a paused deck move it a few
     * hundredths of a second: 20 of the 400 steps of a turn at 33 rpm.
     */
    @Test
    void scratchTicksMoveAPausedDeckALittle() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        load(deck1, writeClickTrack(new File(home, "scratch.wav"), 120));
        assertTrue(SystemPreferences.getInstance().isVinylMode());
        int ch = deck1.getPlayer().getChannelId();
        assertFalse(PlayerNative.IsPlaying(ch));
        // the load's silence detection seeks once more on its own thread
        waitFor("deck 1 held at 5.1 s", 5000, () -> {
            deck1.getPlayer().seek(5100);
            Thread.sleep(300);
            return deck1.getPlayer().getPosition() == 5100;
        });
        ScratchAction scratch = (ScratchAction) ActionRegistry.getInstance().getAction(
                ActionType.ACTION_SP_JOGWHEEL_SCRATCHING.actionId);
        for (int i = 0; i < 20; i++) {
            SwingUtilities.invokeAndWait(() -> scratch.scratch(1, 1, false));
            Thread.sleep(10);
        }
        long pos = deck1.getPlayer().getPosition();
        // One turn at 33 rpm takes 60000 / 33 ≈ 1818 ms, and one step of 400 is about 4.5 ms, so
        // 20 steps come to about 90 ms. With integer arithmetic: 1200000 / 33 = 36363, and 36363 /
        // 400 = 90, giving 5190 ± 10.
        assertEquals(5100 + 20 * 60000 / 33 / 400, pos, 10);
        Thread.sleep(500); // the scratch ends
        assertFalse(PlayerNative.IsPlaying(ch));
        // The position must not move once the scratch has ended, which shows the paused deck was
        // not started.
        assertEquals(pos, deck1.getPlayer().getPosition());
    }

    /**
     * The mixer's sync switch while both decks play: the deck that ends first (deck 2 with equal
     * lengths) takes deck 1's tempo, and its beats are brought onto deck 1's by a short change of
     * its tempo, without a jump.
     */
    @Test
    void syncBringsTheBeatsOfTwoPlayingDecksTogether() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        load(deck1, writeClickTrack(new File(home, "sync120.wav"), 120));
        load(deck2, writeClickTrack(new File(home, "sync125.wav"), 125));
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        waitFor("deck 2's BPM shown", 20000, () -> Math.abs(deck2.getTimeModel().getBpm() - 125) < 0.5);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        // 150 ms is 0.3 of deck 1's 500 ms beat, so the beats start out clearly apart.
        Thread.sleep(150); // deck 2 a third of a beat behind
        SwingUtilities.invokeAndWait(() -> deck2.getPlayButton().togglePlay());

        SyncButton sync = FadingPanel2.getMixerInstance().getSyncToggle();
        SwingUtilities.invokeAndWait(sync::doClick);
        try {
            long last = deck2.getPlayer().getPosition();
            // Fifty samples 40 ms apart: every step has to move forward by less than 80 ms, so
            // both a backward seek and a jump fail here.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(40);
                long pos = deck2.getPlayer().getPosition();
                assertTrue(pos > last && pos < last + 80, "deck 2 jumped from " + last + " to " + pos);
                last = pos;
            }
            assertTrue(PlayerNative.IsPlaying(deck1.getPlayer().getChannelId()) && PlayerNative.IsPlaying(deck2.getPlayer().getChannelId()));
            assertEquals(96.0, deck2.getPlayer().getKeyLockTempo(), 0.05);
            // Each deck's position is turned into a phase within its own beat length in the track
            // (500 ms at 120 BPM, 480 ms at 125 BPM). Taking the smaller of apart and 1 − apart
            // counts 0.98 and 0.01 as 0.03 apart.
            double beat1 = deck1.getPlayer().getPosition() % 500 / 500.0;
            double beat2 = deck2.getPlayer().getPosition() % 480 / 480.0;
            double apart = Math.abs(beat1 - beat2);
            assertTrue(Math.min(apart, 1 - apart) < 0.05, "beats " + beat1 + " and " + beat2);
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                sync.doClick();
                deck1.getPlayButton().togglePlay();
                deck2.getPlayButton().togglePlay();
            });
        }
    }

    /**
     * In vinyl mode a drag on a playing deck's waveform holds the track under the mouse: 40 px to
     * the left moves it 40 px of waveform on; released, the deck plays on from there.
     */
    @Test
    void vinylDragOnAPlayingDeckMovesItAndItPlaysOn() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        load(deck1, writeClickTrack(new File(home, "drag.wav"), 120));
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        assertTrue(SystemPreferences.getInstance().isVinylMode());
        int ch = deck1.getPlayer().getChannelId();
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        waitFor("deck 1 playing", 10000, () -> PlayerNative.IsPlaying(ch));

        WaveformPanel waves = WaveformPanel.getInstance();
        // Milliseconds per pixel are the product of the panel's zoom and deck 1's waveform zoom.
        double msPerPx = waves.getView().decks.getZoom() * waves.getView().decks.getWaveform(1).getZoom();
        // The upper quarter of the panel's height lies in deck 1's half, and the x coordinate is
        // its centre.
        int x = waves.getWidth() / 2, y = waves.getHeight() / 4; // deck 1's half
        mouse(waves, MouseEvent.MOUSE_PRESSED, x, y);
        long start = deck1.getPlayer().getPosition();
        // The drag goes 40 px to the left in 10 px steps, 30 ms apart, the way a real drag
        // arrives.
        for (int dx = 0; dx <= 40; dx += 10) {
            Thread.sleep(30);
            mouse(waves, MouseEvent.MOUSE_DRAGGED, x - dx, y);
        }
        Thread.sleep(300);
        // While the button is held, the position must be 40 px of waveform ahead of where the
        // press found it, within 40 ms.
        assertEquals(start + 40 * msPerPx, deck1.getPlayer().getPosition(), 40, "held where dragged");
        mouse(waves, MouseEvent.MOUSE_RELEASED, x - 40, y);
        long released = deck1.getPlayer().getPosition();
        Thread.sleep(300);
        assertTrue(PlayerNative.IsPlaying(ch), "deck 1 stopped");
        // Over 300 ms after the release the deck must have advanced about 300 ms, within 60 ms, so
        // it resumed at normal speed.
        assertEquals(released + 300, deck1.getPlayer().getPosition(), 60);
        // Play after the drag: it plays on; Play again pauses it, and once more plays it
        for (boolean plays : new boolean[] {true, false, true}) {
            SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
            assertEquals(plays, PlayerNative.IsPlaying(ch), "deck 1 playing");
        }
        SwingUtilities.invokeAndWait(() -> deck1.stopPlayback(true));
    }

    /** A left-button mouse event at x, y of the component, sent through its window as a user's. */
    private static void mouse(Component c, int id, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Window w = SwingUtilities.getWindowAncestor(c);
            Point p = SwingUtilities.convertPoint(c, x, y, w);
            w.dispatchEvent(new MouseEvent(w, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    p.x, p.y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /**
     * A click at a quarter of a stopped deck's position bar moves it there; Play starts it from
     * there, and the engine stays on for deck 2's Play.
     */
    @Test
    void playStartsAStoppedDeckWhereItsBarMovedIt() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        load(deck1, writeClickTrack(new File(home, "bar.wav"), 120));
        load(deck2, writeClickTrack(new File(home, "bar2.wav"), 125));
        waitFor("deck 1's BPM shown", 20000, () -> Math.abs(deck1.getTimeModel().getBpm() - 120) < 0.5);
        BarSearchSlider bar = deck1.getSlider();
        mouse(bar, MouseEvent.MOUSE_PRESSED, bar.getWidth() / 4, bar.getHeight() / 2);
        // The click tracks last ten seconds, so a quarter of the bar is at 2500 ms, within 50 ms.
        assertEquals(2500, deck1.getPlayer().getPosition(), 50);
        SwingUtilities.invokeAndWait(() -> deck1.getPlayButton().togglePlay());
        assertFalse(NativeAudioPlayer.modelOff, "the engine was shut down");
        assertTrue(PlayerNative.IsPlaying(deck1.getPlayer().getChannelId()), "deck 1 didn't start");
        // Play must start from the bar's position, within 100 ms, and not from the start or the
        // cue.
        assertEquals(2500, deck1.getPlayer().getPosition(), 100);
        SwingUtilities.invokeAndWait(() -> deck2.getPlayButton().togglePlay());
        assertTrue(PlayerNative.IsPlaying(deck2.getPlayer().getChannelId()), "deck 2 didn't start");
        SwingUtilities.invokeAndWait(() -> {
            deck1.stopPlayback(true);
            deck2.stopPlayback(true);
        });
    }

    /** Normalise on load sets the deck's channel fader to the offset's level (0 dB: fader up). */
    @Test
    void normaliseOnLoadSetsTheFaderToTheOffset() throws Exception {
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        // Looks up the mixer section that belongs to deck 1 by its index.
        VolumeFader fader = MixerPanel2.getSection(deck1.getIndex()).getVolumeSlider();
        SystemPreferences prefs = SystemPreferences.getInstance();
        assertTrue(prefs.isVolumeNormalization());
        prefs.setGainOffsetWithoutRG(-6);
        try {
            load(deck1, writeClickTrack(new File(home, "minus6.wav"), 120));
            // −6 dB is an amplitude ratio of 10^(−6/20) ≈ 0.501, so the fader stands at half of
            // its 10000 scale. The offset is set back to 0 even when the load fails.
            assertEquals(5000, fader.getScaledValue(), 1); // 50 %
        } finally {
            prefs.setGainOffsetWithoutRG(0);
        }
        load(deck1, writeClickTrack(new File(home, "zero.wav"), 120));
        // With an offset of 0 dB the fader is at the top of its scale.
        assertEquals(10000, fader.getScaledValue(), 1);
        assertTrue(fader.isShowing());
    }

    /**
     * Depth-first over the whole component tree, in each container's child order. A match is added
     * before its own descendants, so index 0 is the first match in that order.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * The track is registered in the library first, then loaded, and the test waits at most 10 s
     * for the load to report success. assertSame checks that the deck holds this exact object.
     */
    static void load(Deck deck, File wav) throws Exception {
        Track track = new Track(wav.getPath());
        FileArchive.getInstance().registerTrack(track, true);
        assertTrue((Boolean) deck.loadTrack(track).get(10, TimeUnit.SECONDS));
        assertSame(track, deck.getTrack());
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * The condition is checked before the deadline is, so one that already holds passes even when
     * the time is 0. Polls every 20 ms, and any exception from the condition fails the test.
     */
    static void waitFor(String what, long ms, Condition condition) throws Exception {
        long until = System.currentTimeMillis() + ms;
        while (!condition.holds()) {
            assertTrue(System.currentTimeMillis() < until, "timed out: " + what);
            Thread.sleep(20);
        }
    }

    /** A 16-bit PCM WAV of ten seconds with a short click on every beat of the tempo. */
    static File writeClickTrack(File f, double bpm) throws Exception {
        // The beat length is in samples at 44.1 kHz: 120 BPM gives 22050 and 125 BPM gives 21168.
        // The burst is 2205 samples, which is 50 ms.
        int beat = (int) Math.round(44100 * 60.0 / bpm);
        int burst = 44100 / 20;
        return BehindTheChecks.writeWav(f, 10, i -> {
            int k = i % beat;
            // Within the burst, a sine advancing 0.3 rad per sample fades linearly from an
            // amplitude of 30000 down to 0. The rest of each beat is silence.
            return k < burst ? (short) (30000 * Math.sin(k * 0.3) * (1 - (double) k / burst)) : 0;
        });
    }
}
