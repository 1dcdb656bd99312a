package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.Timer;

/**
 * Play toggle with three display states: off, on and blinking. In mode 1 the state is shown on the
 * LED button; otherwise on this button's own selection and rollover.
 */
public final class PlayButton extends AbstractPlayerButton {

    private static int ON_STATE = 1;
    private static int BLINKING_STATE = 2;
    private static int OFF_STATE = 0;
    /** 1: the play state is shown on the deck's play LED; otherwise on this button itself. */
    static int mode = 0;
    boolean running = false;

    private PlayLedButton playLedButton;
    private int displayState = OFF_STATE;
    private Timer blinkTimer;
    /**
     * While true, itemStateChanged ignores selection changes, so a selection set from code does
     * not call togglePlay again.
     */
    private boolean suppressItemEvents = false;
    boolean started = false;
    private CueButton sound;
    private boolean pending;

    public PlayButton(SoundPlayerPanel panel) {
        super(panel, "soundplayer,b_play1", "play");
        if (panel != null) {
            playLedButton = panel.getPlayLedButton();
        }
        addMouseListener(new PlayButtonMouseListener(this));

        skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='play']");
        // Uses the pressed icon as the selected icon, so the on state looks held down.
        setSelectedIcon(getPressedIcon());
    }

    @Override
    public final String getRegistryKey() {
        return "button.play." + skinner.getPlayerNumber();
    }

    /**
     * Starts playback on a new thread and shows the on state with item events suppressed, so
     * togglePlay is not triggered.
     */
    public void setOnSilently() {
        Thread thread = new Thread(new PlayStartRunnable(this));
        thread.start();
        setSuppressed(true);
        setOn();
        setSuppressed(false);
    }

    /** Chooses where all play buttons show their state (see mode). */
    static void setMode(int newMode) {
        mode = newMode;
    }

    private void setSuppressed(boolean w) {
        suppressItemEvents = w;
    }

    /**
     * Returns early when already off, so listeners are told only about a real change.
     */
    public void setOff() {
        if (displayState == OFF_STATE) {
            return;
        }
        if (mode == 1) {
            setOffNow();
        } else {
            stopBlinkAndSetOff();
        }
        notifyObservableButtonListeners(ButtonState.STATE_OFF);
    }

    public void restartBlinking(boolean ramp) {
        skinner.stopFrameSearch();
        startBlinking();
    }

    @Override
    public void doClick(int delay) {
        togglePlay();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }

    void setStarted(boolean x) {
        this.started = x;
    }

    private boolean isStarted() {
        return started;
    }

    /**
     * The check always passes because running is cleared just before it; the ramp thread sets it
     * back to true while it runs.
     */
    public void rampUp() {
        running = false;
        if (!running) {
            playThread = new Thread(new PlayRampRunnable(this));
            playThread.start();
        }
    }

    static float sqrt(float f) {
        return (float) Math.sqrt(f);
    }

    static float square(float f) {
        return f * f;
    }

    public void rampDownAsync() {
        rampDown(false);
    }

    private Thread playThread;
    private Thread rampThread;
    private boolean locked;

    /**
     * The cue button is fetched from the deck on first use and kept.
     */
    private CueButton getSound() {
        if (sound == null) {
            sound = deck.getCueButton();
        }
        return sound;
    }

    /**
     * Returns at once while a ramp is running or the deck is inactive. With waitForEnd the caller
     * blocks until the ramp ends; an interrupt is only logged.
     */
    public void rampDown(boolean waitForEnd) {
        if (running) {
            return;
        }

        if (!deck.isActive()) {
            // nothing to stop
            return;
        }
        rampThread = new Thread(new StopRampRunnable(this));
        rampThread.start();
        if (waitForEnd) {
            try {
                rampThread.join();
            } catch (InterruptedException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }

    public SoundPlayerPanel getContext() {
        return deck;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (suppressItemEvents) {
            return;
        }
        if (event.getStateChange() == ItemEvent.SELECTED) {
            togglePlay();
        }
    }

    /**
     * Does nothing without a loaded track. While cueing, it only switches the display between on
     * and blinking. A finishing track is stopped, restarted and shown as on, and a playing track
     * switches to blinking. Only the paused and stopped branches clear started.
     */
    public void togglePlay() {
        if (deck.getTrack() == null) {
            return;
        }
        if (deck.isCueing()) {
            if (displayState == ON_STATE) {
                startBlinking();
            } else if (displayState == BLINKING_STATE) {
                setOn();
            }
            return;
        } else if (deck.isFinishing()) {
            skinner.setPaused(true);
            skinner.start();
            deck.setFinishing(false);
            setOn();
            return;
        } else if (skinner.isPlaying()) {
            deck.setPaused(true);
            startBlinking();
            return;
        } else if (skinner.isPaused() && skinner.getPosition() > 0) {
            deck.setPaused(false);
            setOn();
        } else {
            deck.stopCue();
            setOn();
        }
        setStarted(false);
    }

    /** Same as togglePlay (the controllers' play key). */
    public void trigger() {
        togglePlay();
    }

    /** Starts playback and shows it on, as a press held on an idle deck does. */
    public void startHold() {
        setOnSilently();
    }

    /** Same as startHold: starts an inactive deck. */
    public void activate() {
        setOnSilently();
    }

    /** The reverse of activate: stops an active deck with the stop ramp (see rampDown). */
    public void deactivate() {
        rampDown(false);
    }

    /** Shows the player's state again: on while playing, blinking while paused, off otherwise. */
    public void refresh() {
        if (skinner.isPlaying()) {
            setOn();
        } else if (skinner.isPaused() && skinner.getPosition() > 0) {
            startBlinking();
        } else {
            setOff();
        }
    }

    /** Back to the off state (the deck was reset). */
    public void resetState() {
        setOff();
    }

    private JButton asButton() {
        return this;
    }

    public int getState() {
        return displayState;
    }

    /**
     * No-op when already blinking. The cue button is always turned off first.
     */
    public void startBlinking() {
        if (displayState == BLINKING_STATE) {
            return;
        }
        getSound().turnOff();

        if (mode == 1) {
            blinkNow();
        } else {
            startBlink();
        }
    }

    /**
     * The timer is created once, ticks every 400 ms and fires its first tick at once. Rollover
     * must be enabled for the toggled rollover to show.
     */
    private void startBlink() {
        if (blinkTimer == null) {
            blinkTimer = new Timer(400, new BlinkTimerListener(this));
            blinkTimer.setInitialDelay(0);
        }
        setRolloverEnabled(true);
        setSelected(false);
        if (!blinkTimer.isRunning()) {
            blinkTimer.start();
        }
        displayState = BLINKING_STATE;
        notifyObservableButtonListeners(ButtonState.STATE_BLINKING);
    }

    private void blinkNow() {
        displayState = BLINKING_STATE;
        getSound().turnOff();
        playLedButton.setPlayPaused();
        notifyObservableButtonListeners(ButtonState.STATE_BLINKING);
    }

    /**
     * No-op when already on, so listeners hear only real changes.
     */
    private void setOn() {
        if (displayState == ON_STATE) {
            return;
        }

        if (mode == 1) {
            setOnNow();
        } else {
            stopBlinkAndSetOn();
        }

        notifyObservableButtonListeners(ButtonState.STATE_ON);

    }

    private void setOnNow() {
        displayState = ON_STATE;
        getSound().turnOff();
        playLedButton.setPlayOn();
        notifyObservableButtonListeners(ButtonState.STATE_ON);
    }

    /**
     * Selected with rollover disabled shows the steady pressed icon.
     */
    private void stopBlinkAndSetOn() {
        getSound().turnOff();

        if (blinkTimer != null) {
            blinkTimer.stop();
        }
        setRolloverEnabled(false);
        setSelected(true);
        displayState = ON_STATE;
    }

    private void setOffNow() {
        displayState = OFF_STATE;
        playLedButton.setPlayOff();
        notifyObservableButtonListeners(ButtonState.STATE_OFF);
    }

    /**
     * Rollover stays enabled, so the highlight is cleared with a synthetic exit event.
     */
    private void stopBlinkAndSetOff() {
        if (blinkTimer != null) {
            blinkTimer.stop();
        }
        setRolloverEnabled(true);
        setSelected(false);
        displayState = OFF_STATE;
        // clear the rollover highlight
        processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false));
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // reapply the current state
        if (displayState == ON_STATE) {
            setOn();
        } else if (displayState == OFF_STATE) {
            setOff();
        } else if (displayState == BLINKING_STATE) {
            startBlinking();
        }
    }
}
