package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

/**
 * The controls of one deck's channel strip in the mixer: EQ bands with their kills, monitor,
 * gain and pan knobs, the volume fader, and the effects (flanger, cut-off filter, resonance),
 * each knob with its on/off button. {@link DeckView} builds them.
 */
public abstract class MixerModel extends JPanel {

    /** The deck of this strip. */
    protected Deck deck;

    /** The deck's player, which every control of the strip drives. */
    protected AudioData track;

    protected SystemPreferences preferences = SystemPreferences.getInstance();

    protected EqBandSlider eqHighSlider;
    protected EqBandSlider eqMidSlider;
    protected EqBandSlider eqLowSlider;

    protected EqKillButton eqHighKill;
    protected EqKillButton eqMidKill;
    protected EqKillButton eqLowKill;

    protected MonitorKnob monitorKnob;
    protected GainKnob gainKnob;
    protected PanKnob panKnob;

    protected VolumeFader volumeFader;

    /** The flanger knob and its on/off button. */
    protected FlangerKnob effectSlot;
    protected FlangerButton tempoSlider;

    /** The cut-off filter knob and its on/off button. */
    protected CutoffKnob filterView;
    protected CueOffButton pitchSlider;

    /** The resonance knob and its on/off button. */
    protected ResonanceKnob eqView;
    protected ResonanceToggle waveformView;

    public final Deck getDeck() {
        return deck;
    }

    public final EqBandSlider getEqHighSlider() {
        return eqHighSlider;
    }

    public final EqBandSlider getEqMidSlider() {
        return eqMidSlider;
    }

    public final EqBandSlider getEqLowSlider() {
        return eqLowSlider;
    }

    public final EqKillButton getEqHighButton() {
        return eqHighKill;
    }

    public final EqKillButton getEqMidButton() {
        return eqMidKill;
    }

    public final EqKillButton getEqLowButton() {
        return eqLowKill;
    }

    /** Same as {@link #getEqHighButton()}. */
    public final EqKillButton getHighFxButton() {
        return eqHighKill;
    }

    /** Same as {@link #getEqMidButton()}. */
    public final EqKillButton getMidFxButton() {
        return eqMidKill;
    }

    /** Same as {@link #getEqLowButton()}. */
    public final EqKillButton getLowFxButton() {
        return eqLowKill;
    }

    public final MonitorKnob getMonitorKnob() {
        return monitorKnob;
    }

    public final GainKnob getGainSlider() {
        return gainKnob;
    }

    /** Same as {@link #getGainSlider()}. */
    public final GainKnob getTrimSlider() {
        return gainKnob;
    }

    public final PanKnob getPanKnob() {
        return panKnob;
    }

    /** The volume fader of the channel. */
    public final VolumeFader getFader() {
        return volumeFader;
    }

    /** Same as {@link #getFader()}. */
    public final VolumeFader getVolumeFader() {
        return volumeFader;
    }

    /** Same as {@link #getFader()}. */
    public final VolumeFader getVolumeSlider() {
        return volumeFader;
    }

    /** The cut-off filter knob. */
    public final CutoffKnob getFilterSlider() {
        return filterView;
    }

    public final FlangerKnob getFlangerKnob() {
        return effectSlot;
    }

    public final ResonanceKnob getResonanceKnob() {
        return eqView;
    }

    /** Lays the strip out again and repaints it. */
    public final void refresh() {
        revalidate();
        repaint();
    }

    /** The flanger on/off button. */
    public final FlangerButton getFlangerButton() {
        return tempoSlider;
    }

    /** The cut-off filter on/off button. */
    public final CueOffButton getCutoffButton() {
        return pitchSlider;
    }

    /** The resonance on/off button. */
    public final ResonanceToggle getResonanceButton() {
        return waveformView;
    }
}
