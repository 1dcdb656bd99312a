package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/**
 * A toggle button that starts or cancels the crossfader reset fade.
 */
public final class CrossfaderResetButton extends ControlItemBase implements Animation {
    /** The model containing the toggle state, shared by all instances. */
    private static DefaultButtonModel toggleModel = new JToggleButton.ToggleButtonModel();
    private CrossfaderPanel mixer;
    private boolean fading;
    boolean holdActive = false;
    private FadeTransition pending;

    /**
     * Create a new CrossfaderResetButton for the fading widget.
     *
     * @param fading not used; the button is always created for the fading widget
     */
    public CrossfaderResetButton(final boolean fading) {
        // The flag argument is ignored. Without a mixer, the crossfader section is looked up on
        // first use through getMixer.
        this(null, true);
    }

    @Override
    public final void setFaderPosition(final float position) {}

    @Override
    public final String getRegistryKey() {
        return "button.crossfader_reset";
    }

    /** Reset. */
    @Override
    public final void reset() {
    }

    @Override
    public final void run() {
        // Called when the fade finishes. The button is deselected first, then the fade returned by
        // startFade is notified, if there is one.
        setSelected(false);
        if (pending != null) {
            pending.animationFinished(this);
        }
    }

    /** release. */
    @Override
    public final void release() {}

    /**
     * Create a new CrossfaderResetButton.
     *
     * @param mixer The crossfader panel section of the mixer associated to this button.
     * @param fading true if the button belongs to the fading widget
     */
    public CrossfaderResetButton(final CrossfaderPanel mixer, final boolean fading) {
        super("mixer,b_crossfade_reset", "crossfade_reset_on");

        this.mixer = mixer;
        this.fading = fading;
        // All instances share the static model, so selecting one reset button selects every other
        // one too.
        setModel(toggleModel);
        addMouseListener(new CrossfaderResetMouseListener(this));
        if(this.fading)
            setSkinPath("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='crossfade_reset']");
        else 
            setSkinPath("mixer/crossfaderpanel/togglebutton[@id='crossfade_reset']");

    }

    /**
     * Looks up the crossfader section on the first call when no mixer was passed in.
     */
    private CrossfaderPanel getMixer() {
        if (mixer == null) {
            mixer = MixerPanel2.getInstance().getCrossfaderSection();
        }
        return mixer;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Buttons outside the fading widget return before doing anything, including updating their
        // drawn state.
        if(!fading) {
            return;
        }
        // Normal click: selecting starts a fade and keeps its handle for run(). Deselecting
        // interrupts running fades.
        if (!holdActive) {
          if (e.getStateChange() == ItemEvent.SELECTED) {
        AutoDj.getInstance().setTransitionActive(true);
        pending = getMixer().startFade(false, this);
          } else {
              getMixer().interruptFades();
          }
        } else {
        	// Right-button hold: selecting cancels fades and moves the crossfader to the centre at
        	// once. Deselecting does nothing further.
        	if (e.getStateChange() == ItemEvent.SELECTED) {
              getMixer().cancelFades();
        	  getMixer().getCrossfader().moveToCenter();
        	}
        }
        setButtonState(e.getStateChange() == ItemEvent.SELECTED
                 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
    }

    @Override
    public final void readState() {
        // Currently there is no state that should be stored
        // across sessions for this button
    }

    @Override
    public final void saveState() {
        // Currently there is no state that should be stored
        // across sessions for this button
    }

    private void refreshFading() {
        if (!fading) {
            return;
        }
    }
}
