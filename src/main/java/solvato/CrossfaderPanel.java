/*
 * Abstract crossfader section of the mixer that keeps its controls in fields and declares getters
 * for subclasses to implement. Nearly all of its final methods are aliases. Each returns the
 * crossfader, the fading panel, a monitor or mute button, or one of the three fade buttons under a
 * name some caller uses, or it clicks the automix or next button. Some aliases read the fields
 * directly and others go through the abstract getters, so a subclass must keep the two pointing at
 * the same objects.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

/**
 * The crossfader section of the mixer as the mixer, the fades and the controllers see it: the
 * crossfader, the fade buttons, the crossfader assignment and meters of both decks, and the
 * automatic fades. {@link MixerWindow} is the section itself.
 */
public abstract class CrossfaderPanel extends CrossfaderSection {

    /** The crossfader. */
    public CrossfaderModel crossfaderSlider;

    public SystemPreferences preferences;

    /** The mixer's fading panel (automix, fading mode and duration). */
    public FadingPanel2 faderEngine;

    /** The panel the controls are laid out on. */
    JPanel panel;

    /**
     * A MonitorButton despite its name; the aliases below reach the left one through
     * getLeftCrossfaderPanel(), not through this field.
     */
    public MonitorButton leftCrossfaderPanel;

    public MonitorButton rightCrossfaderPanel;

    /**
     * MuteButton2 fields despite their names; the mute aliases reach them through getLeftMeter()
     * and getRightMeter().
     */
    public MuteButton2 leftMeter;

    public MuteButton2 rightMeter;

    /** True while a fade holds the crossfader. */
    Boolean fadingLock = false;

    /**
     * Direction of the current fade: true while it goes to deck 1, false while it goes to deck 2
     * (set by the fades, read by the fader position task).
     */
    boolean fadeUpward = true;

    /**
     * Starts true; nothing in this class reads or writes it afterwards.
     */
    Boolean crossfaderEnabled = true;

    /**
     * Implementations map deckId to one of the two monitor buttons; getBankButton passes its
     * argument on unchanged.
     */
    public abstract MonitorButton getCrossfaderPanel(int deckId);

    public abstract MonitorButton getLeftCrossfaderPanel();

    public abstract MonitorButton getRightCrossfaderPanel();

    /**
     * Implementations map deckId to one of the two mute buttons; getAltBankButton passes its
     * argument on unchanged.
     */
    public abstract MuteButton2 getMeter(int deckId);

    public abstract MuteButton2 getLeftMeter();

    public abstract MuteButton2 getRightMeter();

    /**
     * The three fade buttons are getFadeInButton (the left button), getFadeOutButton (the reset
     * button) and getFadeToggleButton (the right button), as their return types show.
     */
    public abstract CrossfadeLeftButton getFadeInButton();

    public abstract CrossfaderResetButton getFadeOutButton();

    public abstract CrossfaderRightButton getFadeToggleButton();

    /** The crossfader; the section's crossfader is always a CrossfaderSlider2. */
    public abstract CrossfaderSlider2 getCrossfader();

    public abstract CrossfadeTransition getFadeAnimator();

    public abstract FadingPanel2 getFaderEngine();

    /**
     * Both fade starters return the FadeTransition they create; how linked and the listeners are
     * used is up to the implementation.
     */
    public abstract FadeTransition startFade(boolean linked, Animation... listeners);

    public abstract FadeTransition fadeWithSetting(boolean linked, DeckPanelBase sourceDeck, Animation listener);

    /**
     * interruptFades is documented as the same operation; CrossfadeLeftButton calls that name when
     * it is deselected.
     */
    public abstract void cancelFades();

    public abstract boolean isFading();

    /** The crossfader (always a CrossfaderSlider2). */
    public final CrossfaderSlider2 getCrossfaderSlider() {
        // Goes through the abstract getter, whereas getSlider casts the field.
        return getCrossfader();
    }

    /** Same as {@link #cancelFades()}. */
    public abstract void interruptFades();

    // ------------------------------------------------------------------------------------------
    // The section's controls under the names the controllers and the remote control use.
    // ------------------------------------------------------------------------------------------

    /** The crossfader; the section's crossfader is always a CrossfaderSlider2. */
    public final CrossfaderSlider2 getSlider() {
        // Precondition: crossfaderSlider must be a CrossfaderSlider2 or null; any other
        // CrossfaderModel makes this cast throw ClassCastException.
        return (CrossfaderSlider2) crossfaderSlider;
    }

    /** The mixer's fading panel (automix toggle, next button, fading mode). */
    public final FadingPanel2 getFadingPanel() {
        // getFadingPanel, getTransportPanel, getButtonPanel and getAutoDjControls all return the
        // faderEngine field directly, which is null until it is assigned.
        return faderEngine;
    }

    /** The fading panel under the name the remote control and the deep-button actions use. */
    public final FadingPanel2 getTransportPanel() {
        return faderEngine;
    }

    /** Same as {@link #getFadingPanel()}. */
    public final FadingPanel2 getButtonPanel() {
        return faderEngine;
    }

    /** Same as {@link #getFadingPanel()}. */
    @Override
    public final FadingPanel2 getAutoDjControls() {
        // Overrides the CrossfaderSection method and is final here, so subclasses cannot redirect
        // it.
        return faderEngine;
    }

    /** The button that fades to deck 1. */
    public final CrossfadeLeftButton getLeftButton() {
        // Routed through the abstract getters, so it follows whatever the subclass returns rather
        // than a field.
        return getFadeInButton();
    }

    /** The button that fades to deck 2. */
    public final CrossfaderRightButton getRightButton() {
        return getFadeToggleButton();
    }

    /** Deck 1's mute button. */
    public final MuteButton2 getMuteButtonPlayer1() {
        // The mute aliases getMuteButtonPlayer1/2, getDeckOne/TwoMute and getLeft/RightMuteButton
        // all resolve to getLeftMeter or getRightMeter.
        return getLeftMeter();
    }

    /** Deck 2's mute button. */
    public final MuteButton2 getMuteButtonPlayer2() {
        return getRightMeter();
    }

    /** Same as {@link #getMuteButtonPlayer1()}. */
    public final MuteButton2 getDeckOneMute() {
        return getLeftMeter();
    }

    /** Same as {@link #getMuteButtonPlayer2()}. */
    public final MuteButton2 getDeckTwoMute() {
        return getRightMeter();
    }

    /** Same as {@link #getMuteButtonPlayer1()}. */
    public final MuteButton2 getLeftMuteButton() {
        return getLeftMeter();
    }

    /** Same as {@link #getMuteButtonPlayer2()}. */
    public final MuteButton2 getRightMuteButton() {
        return getRightMeter();
    }

    /** Deck 1's monitor (headphone) button. */
    public final MonitorButton getMonitorButtonPlayer1() {
        // Likewise, every monitor alias for deck 1 returns getLeftCrossfaderPanel and every one
        // for deck 2 returns getRightCrossfaderPanel.
        return getLeftCrossfaderPanel();
    }

    /** Deck 2's monitor (headphone) button. */
    public final MonitorButton getMonitorButtonPlayer2() {
        return getRightCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer1()}. */
    public final MonitorButton getLeftMonitor() {
        return getLeftCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer2()}. */
    public final MonitorButton getRightMonitor() {
        return getRightCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer1()}. */
    public final MonitorButton getLeftMonitorButton() {
        return getLeftCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer2()}. */
    public final MonitorButton getRightMonitorButton() {
        return getRightCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer1()}. */
    public final MonitorButton getMonitorButton1() {
        return getLeftCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer2()}. */
    public final MonitorButton getMonitorButton2() {
        return getRightCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer1()}. */
    public final MonitorButton getMonitorOne() {
        return getLeftCrossfaderPanel();
    }

    /** Same as {@link #getMonitorButtonPlayer2()}. */
    public final MonitorButton getMonitorTwo() {
        return getRightCrossfaderPanel();
    }

    /** The monitor (headphone cue) button of the deck (ACTION_MONITORBUTTON_PLAYER...). */
    public final MonitorButton getBankButton(int deckId) {
        // Passes deckId unchanged to getCrossfaderPanel.
        return getCrossfaderPanel(deckId);
    }

    /** The mute button of the deck (ACTION_MUTEBUTTON_PLAYER...). */
    public final MuteButton2 getAltBankButton(int deckId) {
        // Passes deckId unchanged to getMeter.
        return getMeter(deckId);
    }

    /** The left deck's monitor (headphone cue) button. */
    public final MonitorButton getCueLeftButton() {
        return getLeftCrossfaderPanel();
    }

    /** The right deck's monitor (headphone cue) button. */
    public final MonitorButton getCueRightButton() {
        return getRightCrossfaderPanel();
    }

    /** The crossfader (ACTION_MIXER_CROSSFADER). */
    public final CrossfaderModel getFader() {
        // Returns the field as its declared CrossfaderModel type, without the cast that getSlider
        // performs.
        return crossfaderSlider;
    }

    /*
     * The auto-DJ controls (automix, next, talk-over: getAutoDjControls) under the names the
     * controllers reach them by: OutputButtonBinder reads the automix, next and talk-over
     * buttons, the talk-over actions its talk-over button.
     */
    public final FadingPanel2 getAutoDjSection() {
        // These five go through getAutoDjControls, which returns faderEngine, so they give the
        // same panel as getFadingPanel.
        return getAutoDjControls();
    }

    public final FadingPanel2 getTalkoverSection() {
        return getAutoDjControls();
    }

    public final FadingPanel2 getTovSection() {
        return getAutoDjControls();
    }

    public final FadingPanel2 getTalkoverPanel() {
        return getAutoDjControls();
    }

    public final FadingPanel2 getCueSection() {
        return getAutoDjControls();
    }

    /** The crossfader, as the serial fader device drives it (UMSerIN). */
    public final CrossfaderModel getControl() {
        // Returns the same field as getFader; so does getFaderSettings.
        return crossfaderSlider;
    }

    /** The crossfader, whose last move tells the fading curves how to colour an asynchronous fade. */
    public final CrossfaderModel getFaderSettings() {
        return crossfaderSlider;
    }

    /**
     * The section's buttons in the order they stand: fade to deck 1, reset (crossfade), fade to
     * deck 2. The key actions ACTION_CROSSFADER_MOVE_TO_LEFT and _MOVE_TO_RIGHT click E and G.
     */
    public final CrossfadeLeftButton getFirstButton() {
        return getFadeInButton();
    }

    public final CrossfaderResetButton getSecondButton() {
        return getFadeOutButton();
    }

    public final CrossfaderRightButton getThirdButton() {
        return getFadeToggleButton();
    }

    /**
     * getButtonE and getButtonG return the first and third buttons; the middle button has no
     * letter alias here.
     */
    public final CrossfadeLeftButton getButtonE() {
        return getFadeInButton();
    }

    public final CrossfaderRightButton getButtonG() {
        return getFadeToggleButton();
    }

    /** The reset button, which crossfades to the other side (DeckMidiController lights it). */
    public final CrossfaderResetButton getCrossfadeButton() {
        // Same object as getSecondButton.
        return getFadeOutButton();
    }

    /*
     * The four deck buttons of the section as BcdDeckController and MidiDeckController4 reach
     * them: monitor one and two (getMonitorOne/Two), then the mute buttons of deck 1 and 2
     * (ACTION_MIXER_MUTE drives them).
     */
    public final MuteButton2 getPlayButtonThree() {
        // getPlayButtonThree/Four and getPlayerOne/TwoFader are more names for the deck 1 and deck
        // 2 mute buttons.
        return getLeftMeter();
    }

    public final MuteButton2 getPlayButtonFour() {
        return getRightMeter();
    }

    public final MuteButton2 getPlayerOneFader() {
        return getLeftMeter();
    }

    public final MuteButton2 getPlayerTwoFader() {
        return getRightMeter();
    }

    /** The master volume knob (ACTION_MIXER_MASTER_VOLUME). */
    public final VolumeSlider3 getFaderSlider() {
        // Not part of this section: on every call it walks from the MasterEffectsPanel singleton
        // to its volume slider, so that singleton must already be set up.
        return MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider();
    }

    /*
     * The fading panel under the names the controllers reach its rows by: the sync toggle
     * (getSyncSection), the talk-over (getButtonSection, getSettingsMap: ACTION_MIXER_TALKOVER_MANUAL),
     * the automix toggle (getControlPanel, getCrossfaderControls: ACTION_MIXER_AUTODJ_ON/OFF) and
     * the automix and next buttons (getMasterSection: ACTION_AUTODJ, ACTION_FADE_TO_NEXT).
     */
    public final FadingPanel2 getSyncSection() {
        // All five return the faderEngine field unchanged; the caller picks the row it needs from
        // that panel.
        return faderEngine;
    }

    public final FadingPanel2 getButtonSection() {
        return faderEngine;
    }

    public final FadingPanel2 getControlPanel() {
        return faderEngine;
    }

    public final FadingPanel2 getCrossfaderControls() {
        return faderEngine;
    }

    public final FadingPanel2 getMasterSection() {
        return faderEngine;
    }

    /** Switches the automix on or off (ACTION_AUTOMIX; the automix button's click). */
    public final void nextPreset() {
        // doClick fires the button's action listeners the way a real click does; faderEngine must
        // be set, because these four methods use it without a null check.
        faderEngine.getAutomixToggle().doClick();
    }

    /** Starts the next track (ACTION_NEXT_TRACK; the next button's click). */
    public final void previousPreset() {
        // Clicks the fading panel's next button.
        faderEngine.getNextButton().doClick();
    }

    /** Switches the automix on or off (ACTION_MIXER_AUTODJ; the automix button's click). */
    public final void selectNextPlaylist() {
        // Does exactly what nextPreset does.
        faderEngine.getAutomixToggle().doClick();
    }

    /** Starts the next track (ACTION_MIXER_NEXT; the next button's click). */
    public final void showPlaylistPanel() {
        // Does exactly what previousPreset does: clicks the next button.
        faderEngine.getNextButton().doClick();
    }
}
