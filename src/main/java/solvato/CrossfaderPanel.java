package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

/**
 * The crossfader section of the mixer as the mixer, the fades and the controllers see it: the
 * crossfader, the fade buttons, the crossfader assignment and meters of both decks, and the
 * automatic fades. {@link MixerWindow} is the section itself.
 */
public abstract class CrossfaderPanel extends JPanel {

    /** The crossfader. */
    public CrossfaderModel crossfaderSlider;

    public SystemPreferences preferences;

    /** The mixer's fading panel (automix, fading mode and duration). */
    public FadingPanel2 faderEngine;

    /** The panel the controls are laid out on. */
    JPanel panel;

    public MonitorButton leftCrossfaderPanel;

    public MonitorButton rightCrossfaderPanel;

    public MuteButton2 leftMeter;

    public MuteButton2 rightMeter;

    /** True while a fade holds the crossfader. */
    Boolean fadingLock = false;

    Boolean crossfaderEnabled = true;

    public abstract MonitorButton getCrossfaderPanel(int deckId);

    public abstract MonitorButton getLeftCrossfaderPanel();

    public abstract MonitorButton getRightCrossfaderPanel();

    public abstract MuteButton2 getMeter(int deckId);

    public abstract MuteButton2 getLeftMeter();

    public abstract MuteButton2 getRightMeter();

    public abstract CrossfadeLeftButton getFadeInButton();

    public abstract CrossfaderResetButton getFadeOutButton();

    public abstract CrossfaderRightButton getFadeToggleButton();

    public abstract CrossfaderModel getCrossfader();

    public abstract JPanel getPanel();

    public abstract CrossfadeTransition getFadeAnimator();

    public abstract FadingPanel2 getFaderEngine();

    public abstract void stopFading();

    public abstract void resumeFading();

    public abstract FadeTransition startFade(boolean linked, Animation... listeners);

    public abstract FadeTransition fadeWithSetting(boolean linked, DeckPanelBase sourceDeck, Animation listener);

    public abstract void cancelFades();

    public abstract void finishFading();

    public abstract boolean isFading();

    public abstract void loadState();

    public abstract void saveState();

    public abstract void setFaderPosition(double value);

    public abstract void setFadingDuration2();

    /** The crossfader. */
    public final CrossfaderModel getCrossfaderSlider() {
        return getCrossfader();
    }

    /** Same as {@link #cancelFades()}. */
    public final void interruptFades() {
        cancelFades();
    }
}
