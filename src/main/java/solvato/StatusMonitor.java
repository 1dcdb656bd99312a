/*
 * Keeps the mixer's reset button enabled only while neither deck's mixer nor the fading panel's
 * controller has one of the checked states set. It also repeatedly calls updatePlayback(true) on
 * each active deck that has a track. It listens to both mixers, the controller and the player
 * broadcaster. start launches two threads: StatusUpdateThread calls updateState every
 * updateInterval ms, and UiPollThread runs pauseDeck on the Swing thread every pollInterval ms.
 * Button changes are queued with invokeLater, and stop ends both loops through shared flags.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class StatusMonitor implements PlayerStateListener, StateListener {

    private static StatusMonitor instance;
    private Thread             updateThread;
    /**
     * Loop flag for StatusUpdateThread; set by stop.
     */
    boolean                    stopped                                           = false;

    Logger                     logger                                            = Logger.getLogger(StatusMonitor.class
                                                                                       .getName());

    /**
     * Read on each loop iteration, so changing it affects the next sleep.
     */
    public static long         updateInterval                                    = 1000;
    public static long         pollInterval                                      = 55;
    SoundPlayerPanel           deckA;
    SoundPlayerPanel           deckB;

    private StatusMonitor() {
        SystemPreferences.getInstance();
        // DualSoundPlayer and FadingPanel2 must already exist before the first getInstance call.
        deckA = DualSoundPlayer.getInstance().getPlayer1();
        deckB = DualSoundPlayer.getInstance().getPlayer2();
        deckA.getMixer().addListener(this);
        deckB.getMixer().addListener(this);
        FadingPanel2.getMixerInstance().getController().addListener(this);
        try {
            // If registration throws, the stack trace is printed and construction continues; the
            // update thread still refreshes the state.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PrioException e) {
            e.printStackTrace();
        }
    }

    private void refreshState() {
        ControlState2 state1 = DualSoundPlayer.getInstance().getPlayer1().getMixer();
        ControlState2 state2 = DualSoundPlayer.getInstance().getPlayer2().getMixer();
        boolean inControl = FadingPanel2.getMixerInstance().getController().isStateSet(
            2);
        if (state1.isStateSet(1) || state2.isStateSet(
            1)
                || state1.isStateSet(3) || state2.isStateSet(
                    3)
                || state1.isStateSet(2) || state2.isStateSet(
                    2) || inControl) {
            DisableSplashTask disabl = new DisableSplashTask(this);
            if (FadingPanel2.getMixerInstance().getResetButton().isEnabled()) {
                SwingUtilities.invokeLater(disabl);
            }
        }
        else {
            EnableSplashTask enabl = new EnableSplashTask(this);
            if (!FadingPanel2.getMixerInstance().getResetButton().isEnabled()) {
                SwingUtilities.invokeLater(enabl);
            }
        }

    }

    /**
     * Each call starts a fresh pair of threads and replaces the references to any earlier ones.
     */
    public final void start() {
        updateThread = new StatusUpdateThread(this);
        updateThread.start();
        pollThread = new UiPollThread(this);
        pollThread.start();
    }

    /**
     * Loop flag for UiPollThread; set together with stopped.
     */
    boolean finished = false;

    public final void stop() {
        stopped = true;
        finished = true;
        // Only the poll thread is joined; the update thread exits on its own once its current
        // sleep of up to updateInterval ms ends.
        if (pollThread != null) {
            try {
                pollThread.join();
            } catch (InterruptedException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Gets the singleton instance.
     * 
     * @return the single instance
     */
    public static StatusMonitor getInstance() {
        // Unlike ActivationWindow.getInstance this is not synchronized, so make the first call
        // from a single thread.
        if (instance == null) {
            instance = new StatusMonitor();
        }
        return instance;
    }

    @Override
    public final void onStateChanged() {
        updateState();
    }

    public final void updateState() {

        ControlState2 state1 = DualSoundPlayer.getInstance().getPlayer1().getMixer();
        ControlState2 state2 = DualSoundPlayer.getInstance().getPlayer2().getMixer();
        boolean inControl = FadingPanel2.getMixerInstance().getController().isStateSet(
            2);
        // Any of states 1, 2 or 3 on either deck, or state 2 on the controller, disables the
        // button; for example, deck A in state 3 disables it even while deck B is idle.
        if (state1.isStateSet(1) || state2.isStateSet(
            1)
                || state1.isStateSet(3) || state2.isStateSet(
                    3)
                || state1.isStateSet(2) || state2.isStateSet(
                    2) || inControl) {
            DisableSplashTask disabl = new DisableSplashTask(this);
            // A task is queued only when the button's current state differs, so calls every second
            // do not flood the event queue.
            if (FadingPanel2.getMixerInstance().getResetButton().isEnabled()) {
                SwingUtilities.invokeLater(disabl);
            }
        }
        else {
            EnableSplashTask enabl = new EnableSplashTask(this);
            if (!FadingPanel2.getMixerInstance().getResetButton().isEnabled()) {
                SwingUtilities.invokeLater(enabl);
            }
        }
    }

    private Thread pollThread;

    /**
     * Applies pauseDeck to both decks on the caller's thread.
     */
    private void syncDecks() {
        pauseDeck(deckA);
        pauseDeck(deckB);
    }

    static void pauseDeck(SoundPlayerPanel deck) {
        // Decks with no track, or not active, are left untouched; otherwise updatePlayback(true)
        // runs, every pollInterval ms via UiPollTask.
        if (deck.getTrack() == null) {
            return;
        }
        if (!deck.isActive()) {
            return;
        }
        deck.updatePlayback(true);

    }

    @Override
    public void playerStateChanged(PlayerEvent event) {
        SoundPlayerPanel source = event.player;
    }
}
