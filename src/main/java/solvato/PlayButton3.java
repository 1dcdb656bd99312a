/*
 * Play toggle of the mini window that reflects and drives the window's current SoundPlayerPanel. A
 * press fetches that panel and, by its player's state, either pauses it and starts a 400 ms blink,
 * or shows the button steadily on. The blink comes from BlinkListener feeding synthetic mouse
 * enter and exit events, so rollover has to stay enabled while it runs. The cue control bar is
 * fetched lazily from the window and reset when blinking starts or the button shows on; turnOff
 * and setPlayOff put the button back off.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public final class PlayButton3 extends SkinnableToggleButton implements ActionListener {
    private boolean pending;
    private PlayLedButton stateHandler;
    private CueLedButton stateSource;
    private Thread playThread;
    private Thread stopThread;
    private boolean fading;
    private boolean stopped;
    private MiniWindow miniWindow;
    /**
     * Package-visible so RightClickListener2 can reach the panel; it is refreshed from the window
     * on each press.
     */
    SoundPlayerPanel player;
    private CueButton2 controls;
    private Timer blinkTimer;
    private static int instances;

    public PlayButton3(MiniWindow miniWindow) {
        this.miniWindow = miniWindow;
        preferenceKey = "play";
        addActionListener(this);
        ComponentFactory.getInstance().register(this, "soundplayer,b_play1");
        this.addMouseListener(new RightClickListener2(this));
        loadSkin("minimode,togglebutton", "play");
    }

    private void onItemChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            this.handlePress();
        }
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        handlePress();
    }

    private void handlePress() {
        // Re-read on every press so it follows the panel the window last received in a
        // player-state event; a press before any such event returns without changing anything.
        this.player = this.miniWindow.getPlayer();
        if (this.player == null) {
            return;
        }
        this.skin = this.player.getPlayer();
        // An enabled player starts blinking. A player in frame search is unpaused and shown on.
        // Any other state stops the cue and is shown on.
        if (this.skin.isEnabled()) {
            this.skin.setPaused(true);
            getControls().reset();
            // The timer is built once and reused; an initial delay of 0 makes the first blink
            // immediate.
            if (this.blinkTimer == null) {
                this.blinkTimer = new Timer(400, new BlinkListener(this));
                this.blinkTimer.setInitialDelay(0);
            }

            // Rollover must be on for the synthetic enter and exit events to change the look; the
            // button stays deselected while it blinks.
            setRolloverEnabled(true);
            setSelected(false);
            // Only a stopped timer is started, so repeated presses leave a running blink as it is.
            if (!this.blinkTimer.isRunning()) {
                this.blinkTimer.start();
            }

        } else if (this.skin.isFrameSearchActive()) {
            this.player.setPaused(false);
            this.showOn();
        } else {
            this.player.stopCue();
            this.showOn();
        }
    }

    @SuppressWarnings("unused")
    private void restartBlink() {
        this.getControls().reset();
        if (this.blinkTimer == null) {
            this.blinkTimer = new Timer(400, new BlinkListener(this));
            this.blinkTimer.setInitialDelay(0);
        }

        setRolloverEnabled(true);
        setSelected(false);
        if (!this.blinkTimer.isRunning()) {
            this.blinkTimer.start();
        }

    }

    @SuppressWarnings("unused")
    private void showBlinking() {
        this.getControls().reset();
        stateHandler.setPlayPaused();
        this.setObservableButtonState(ObservableButtonState.STATE_BLINKING);
    }

    @SuppressWarnings("unused")
    private void startBlink() {
        if (this.blinkTimer == null) {
            this.blinkTimer = new Timer(400, new BlinkListener(this));
            this.blinkTimer.setInitialDelay(0);
        }

        this.setRolloverEnabled(true);
        this.setSelected(false);
        if (!this.blinkTimer.isRunning()) {
            this.blinkTimer.start();
        }

    }

    /**
     * Ends any blink and shows the button lit: with rollover off, hovering no longer changes the
     * look, and the observable state becomes ON.
     */
    private void showOn() {
        getControls().reset();
        if (this.blinkTimer != null) {
            this.blinkTimer.stop();
        }

        setRolloverEnabled(false);
        setSelected(true);
        setObservableButtonState(ObservableButtonState.STATE_ON);
    }

    @SuppressWarnings("unused")
    private void stopBlink() {
        this.getControls().reset();
        if (this.blinkTimer != null) {
            this.blinkTimer.stop();
        }

        this.setRolloverEnabled(false);
        this.setSelected(true);
    }

    @SuppressWarnings("unused")
    private void showOnDelayed() {
        this.getControls().reset();
        stateHandler.setPlayOn();
        this.setObservableButtonState(ObservableButtonState.STATE_ON);
    }

    /**
     * Fetched lazily because the window creates the control bar after this button, so calling
     * getControlBar during construction would return null.
     */
    private CueButton2 getControls() {
        if (this.controls == null) {
            this.controls = this.miniWindow.getControlBar();
        }

        return this.controls;
    }

    @SuppressWarnings("unused")
    private static void reset() {
    }

    /**
     * Stops blinking and forces the unhovered off look; the synthetic exit event (505) clears any
     * rollover left on by the last blink.
     */
    public final void turnOff() {
        if (this.blinkTimer != null) {
            this.blinkTimer.stop();
        }

        setRolloverEnabled(true);
        setSelected(false);
        processMouseEvent(new MouseEvent(this, 505, System.currentTimeMillis(), 0, 1, 1, 0, false));
        setObservableButtonState(ObservableButtonState.STATE_OFF);
    }

    /** Shows the play button off (its LED too), as the cue button asks when it stops play. */
    public final void setPlayOff() {
        showOff();
    }

    /**
     * Unlike turnOff, this leaves the blink timer, rollover and selection untouched; the LED
     * handler is updated only when one is set.
     */
    private void showOff() {
        if (stateHandler != null) {
            stateHandler.setPlayOff();
        }
        this.setObservableButtonState(ObservableButtonState.STATE_OFF);
    }

    private void resetOff() {
        if (this.blinkTimer != null) {
            this.blinkTimer.stop();
        }

        this.setRolloverEnabled(true);
        this.setSelected(false);
        this.processMouseEvent(new MouseEvent(this, 505, System.currentTimeMillis(), 0, 1, 1, 0, false));
    }

    @Override
    public final String getRegistryKey() {
        return "button.midimode.play";
    }
}
