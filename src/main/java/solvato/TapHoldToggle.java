package solvato;

import com.solvato.midi.MidiStroke;

/**
 * An effect on/off button of the console, read the way CueTapHoldToggle reads the cue button: a
 * press only records its time, and the release switches the effect if the button was held under
 * TAP_MILLIS (a longer hold switches nothing).
 */
abstract class TapHoldToggle extends AbstractMidiReceiver {

	/** A press shorter than this is a tap (as CueTapHoldToggle counts it). */
	static final long TAP_MILLIS = 250L;

	private final Synq2000Controller owner;
	private final java.util.HashMap<Integer, Long> pressTimes = new java.util.HashMap<Integer, Long>();

	TapHoldToggle(Synq2000Controller owner) {
		this.owner = owner;
	}

	/** The effect's on/off button of the channel's mixer strip. */
	abstract javax.swing.AbstractButton button(MixerModel strip);

	@Override
	public final void perform(MidiStroke stroke, int channel) {
		long time = System.currentTimeMillis();
		if (stroke.getData2() > owner.midiCenterValue) {
			pressTimes.put(channel, time);
			return;
		}
		Long pressed = pressTimes.remove(channel);
		if (pressed == null || time - pressed >= TAP_MILLIS) {
			return;
		}
		MixerModel strip = channel == 1 ? MixerPanel2.getInstance().getLeftSection()
				: MixerPanel2.getInstance().getRightSection();
		javax.swing.AbstractButton button = button(strip);
		if (button != null) {
			button.setSelected(!button.isSelected());
		}
	}
}
