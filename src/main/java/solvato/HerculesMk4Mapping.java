package solvato;

import com.solvato.midi.MidiStroke;

/**
 * <code>IMidiMapping</code> for the <i>Hercules DJ Control MK4</i> device.
 */
public final class HerculesMk4Mapping extends MidiMappingDefaults {

	/**
	 * public HerculesMk4Mapping
	 *
	 * @param description a description fo the mapping
	 */
	public HerculesMk4Mapping(String description) {
		super(description);
	}

	@Override
	protected final void buildMappings() {
		// The defaults are bound first, and the talkover binding on note 46 is then added on top
		// of them.
		super.buildMappings();
		bind(new MidiStroke(0, STATUS_NOTE_ON, 46), ActionIds.ACTION_MIXER_MANUAL_TALKOVER);
	}
}
