/*
 * Skinned toggle button for crossfading to the left. All instances share one static toggle model,
 * so their selected state always agrees. Only an instance created for the fading widget reacts to
 * selection changes. A normal selection turns the auto-DJ transition on and schedules a
 * ReleaseDeselectAction on player 1, while a deselection interrupts the mixer's fades. While the
 * right button holds it, a selection just moves the crossfader fully left. The crossfader panel is
 * looked up lazily from the MixerPanel2 singleton when none is given.
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/**
 * A toggle button that starts or cancels the crossfade to the left player.
 */
public final class CrossfadeLeftButton extends ControlItemBase {
	/** The model containing the toggle state, shared by all instances. */
	private static DefaultButtonModel toggleModel = new JToggleButton.ToggleButtonModel();
	/**
	 * May be null after construction; it is read only through getMixer.
	 */
	private CrossfaderPanel mixer;
	/** True while the right mouse button holds the button: selecting then jumps the crossfader. */
	boolean ignoreEvents = false;
	/**
	 * Decides both the skin path and whether itemStateChanged does anything.
	 */
	private boolean fading;

	/**
	 * Create a new CrossfadeLeftButton for the fading widget.
	 *
	 * @param fading not used; the button is always created for the fading widget
	 */
	public CrossfadeLeftButton(final boolean fading) {
		// The mixer is left null here and is looked up later by getMixer.
		this(null, true);
	}

	/**
	 * Create a new CrossfadeLeftButton.
	 *
	 * @param mixer The crossfader panel section of the mixer associated to this button.
	 * @param fading true if the button belongs to the fading widget
	 */
	public CrossfadeLeftButton(final CrossfaderPanel mixer, final boolean fading) {
		super("mixer,b_crossfade_left", "crossfade_left_on");

		this.mixer = mixer;
		this.fading = fading;
		// All instances share the static model, so selecting one left-crossfade button selects
		// every other one too.
		setModel(toggleModel);
		addMouseListener(new RightButtonHoldListener(this));
		// The two skin paths place the same button either in the fading widget or in the mixer's
		// crossfader panel.
		if (this.fading)
			setSkinPath("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='crossfade_left']");
		else
			setSkinPath("mixer/crossfaderpanel/togglebutton[@id='crossfade_left']");
	}

	private CrossfaderPanel getMixer() {
		// Resolved on first need and cached; later calls reuse the same panel.
		if (mixer == null) {
			mixer = MixerPanel2.getInstance().getCrossfaderSection();
		}
		return mixer;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		// A non-fading instance shares the model but does nothing when it changes.
		if (!fading) {
			return;
		}
		// Normal click: selecting schedules a fade to player 1, which deselects this button when
		// it has run; deselecting interrupts the fades. Held with the right button, selecting
		// jumps the crossfader fully left.
		if (!ignoreEvents) {
			// Set for both selection and deselection, before either branch runs.
			AutoDj.getInstance().setTransitionActive(true);
			if (e.getStateChange() == ItemEvent.SELECTED) {
				ReleaseDeselectAction fadeAction = new ReleaseDeselectAction(this);
				AutoDj.scheduleTask(DualSoundPlayer.getInstance().getPlayer1(), fadeAction, false);
			} else {
				getMixer().interruptFades();
			}
			// The observable state follows the new selection as ON or OFF; the right-button branch
			// does not update it.
			setButtonState(e.getStateChange() == ItemEvent.SELECTED
					? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
		} else if (e.getStateChange() == ItemEvent.SELECTED) {
			// A deselection while the right button holds the button does nothing.
			getMixer().getCrossfader().moveToLeft();
		}
	}

	@Override
	public final void readState() {
		// No state of this button is kept across sessions.
	}

	@Override
	public final void saveState() {
		// No state of this button is kept across sessions.
	}

	@Override
	public final String getRegistryKey() {
		return "button.crossfader_left";
	}
}
