/*
 * A vertical ScaledSlider whose integer value is the AGC gain times 1000, in the range 0 to 2000.
 * It listens to itself and pushes the gain to NativeAudioPlayer.setNormalizerGain on every value
 * change. reset returns it to the default setting's gain, which triggers that push too whenever
 * the value actually changes.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The target gain of the AGC in the master section: 0..2000 stands for a gain of 0.0 to 2.0
 * (the scale of the advanced AGC panel, whose gain slider follows it). A change goes to the
 * engine's normalizer gain.
 */
public final class TargetSlider extends ScaledSlider implements ChangeListener {

    /** The gain of the default AGC setting (1.0). */
    public static final int DEFAULT_TARGET = Math.round(AGCSetting.DEFAULT.gain * 1000.0f);

    /** Slider units per gain unit (as in AgcPanel). */
    private static final float SCALE = 1000.0f;

    public TargetSlider() {
        super(0, 2000, DEFAULT_TARGET);
        setOrientation(SwingConstants.VERTICAL);
        setOpaque(false);
        setFocusable(false);
        setToolTipText(ComponentFactory.getInstance().getText("master/agc/jlabel[@id='gain']/text"));
        addChangeListener(this);
    }

    /** The gain the slider stands for. */
    public final float getGain() {
        // For example, 1500 gives 1.5f and 0 gives 0.0f.
        return getValue() / SCALE;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        // Runs for every value change, including each step of a drag, so the engine follows the
        // slider continuously.
        NativeAudioPlayer.setNormalizerGain(getGain());
    }

    @Override
    public final void reset() {
        setValue(DEFAULT_TARGET);
    }
}
