package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A toggle button that starts or cancels the crossfade to the right player.
 */
public final class CrossfaderRightButton extends ControlItemBase implements Animation {
	/** The model containing the toggle state, shared by all instances. */
	private static DefaultButtonModel toggleModel = new JToggleButton.ToggleButtonModel();
	private CrossfaderPanel mixer;
	boolean holdActive = false;
	private SwingWorker worker;
	private boolean fading;
	private FadeTransition pending;
	
	/**
	 * Create a new CrossfaderRightButton for the fading widget. 
	 * 
	 * @param fading not used; the button is always created for the fading widget
	 */
	public CrossfaderRightButton(final boolean fading) {
		// The flag argument is ignored. Without a mixer, the crossfader section is looked up on
		// first use through getMixer.
		this(null, true);
	}

	/**
	 * Create a new CrossfaderRightButton. 
	 * 
	 * @param mixer The crossfader panel section of the mixer associated
	 *            to this button.
	 * @param fading true if the button belongs to the fading widget
	 */
	public CrossfaderRightButton(final CrossfaderPanel mixer, final boolean fading) {
		super("mixer,b_crossfade_right", "crossfade_right_on");

		this.mixer = mixer;
		this.fading = fading;
		// All instances share the static model, so selecting one right-crossfade button selects
		// every other one too.
		setModel(toggleModel);
		addMouseListener(new CrossfaderRightMouseListener(this));
		if(this.fading)
			setSkinPath("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='crossfade_right']");
		else
			setSkinPath("mixer/crossfaderpanel/togglebutton[@id='crossfade_right']");
	}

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
		// Normal click marks the transition active. Selecting schedules a RightFadeAction on
		// player 2, which deselects this button when it runs. Deselecting interrupts fades.
		if(!holdActive) {
            AutoDj.getInstance().setTransitionActive(true);
			boolean transitionOn = (e.getStateChange() == ItemEvent.SELECTED);
			if(transitionOn) {
			RightFadeAction fadeAction = 
				new RightFadeAction(this);
			AutoDj.getInstance();
			AutoDj.scheduleTask(DualSoundPlayer.getInstance().getPlayer2(), 
					    fadeAction, false);
			} else {
				getMixer().interruptFades();
			}
			setButtonState(e.getStateChange() == ItemEvent.SELECTED
					 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
		} else {
	        // Hold mode: selecting jumps the crossfader fully right, and the drawn button state is
	        // left unchanged.
	        if (e.getStateChange() == ItemEvent.SELECTED) {
	        	resetCrossfader();
	        }
		}
	}

	@Override
	public final void setFaderPosition(final float position) {}
	/** Reset. */
	@Override
	public final void reset() {
	}

	@Override
	public final void run() {
		setSelected(false);
	}

	@Override
	public final void release() {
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

	private void resetCrossfader() {
		getMixer().getCrossfader().moveToRight();
	}

	/**
	 * Same actions as the normal-click path, but it neither marks the transition active nor
	 * changes the drawn state.
	 */
	private void fadeTo(final boolean toPlayer2) {
		if(toPlayer2) {
            RightFadeAction fadeAction = new RightFadeAction(this);
            AutoDj.getInstance();
            AutoDj.scheduleTask(DualSoundPlayer.getInstance().getPlayer2(), fadeAction, false);
    	} else {
    	    getMixer().interruptFades();
    	}
		
    }

	@Override
	public final String getRegistryKey() {
		return "button.crossfader_right";
	}

}
