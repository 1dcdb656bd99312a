package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

public final class FrameSearchForwardButton extends AbstractPlayerButton {


    public FrameSearchForwardButton(SoundPlayerPanel soundPlayerPanel) {
        // Holding the button repeats the step. The repeat interval is ten times the frame search
        // length, so a length of 5 gives 50.
        super(soundPlayerPanel, "soundplayer,b_search_forward",
				"frameSearchForward");
        setName("ButtonFrameSearchForward");
        skinPath = "dualsoundplayer/soundplayer/searchpanel/button[@id='fsf']";
        repeatOnHold = true;
        addMouseListener(new FrameSearchForwardMouseListener(this));
        repeatInterval = SystemPreferences.getInstance().getFrameSearchLength() * 10;
        setEnableMultiFire(true);
        updateUI();
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // Left and right multi-fire commands pick the two search variants. Any other command is
        // ignored.
        if (actionCommand.equals("multifire_left_button")) {
            searchFrames(true);
        } else if (actionCommand.equals("multifire_right_button")) {
            searchFrames(false);
        }
    }

    public final void stepForward() {
        // Same step as a left-button press.
        searchFrames(true);
    }

    /**
     * runs one forward frame search step and updates the display
     */
    final void searchFrames(boolean bool) {

        // After the step, the deck's waveform overlay is moved to the new start time, and the
        // position is marked as changed.
        skinner.searchForward(bool);
        MainWindow2.getInstance()
				.getMainPanel()
				.getWaveformPanel()
				.getView()
				.getOverlays()
				.getOverlay(skinner.getChannelId())
				.setPosition(skinner.getPosition());
        deck.getPlayButton().refresh();
        deck.setPositionChanged(true);

    }

    @Override
    public final String getRegistryKey() {
        return "button.framesearchforward." + skinner.getChannelId();
    }

    /** One search step, as a jog step or a knob turn gives it (same as {@link #stepForward()}). */
    public final void step() {
        stepForward();
    }

    /** Same as {@link #step()}. */
    public final void press() {
        stepForward();
    }

    /** Same as {@link #step()}. */
    public final void trigger() {
        stepForward();
    }

    /** Same as {@link #step()} (MidiDeckController's jog step up). */
    public final void start() {
        stepForward();
    }
}
