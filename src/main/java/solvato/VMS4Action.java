/*
 * Lists the VMS4-specific actions: mixer effect select, control and on/off, plus sample-player
 * slot select and on/off. Each carries a label key, a description and a ControlSection, and
 * VMS4ActionMapping binds these constants next to the shared ActionIds.
 */
package solvato;

public enum VMS4Action implements MidiAction {
	ACTION_MIXER_EFFECT_SELECT("mixer.effect.select", "effect select",
			ControlSection.MIXER),
	ACTION_MIXER_EFFECT_CONTROL("mixer.effect.control", "effect control",
			ControlSection.MIXER),
	ACTION_MIXER_EFFECT_ONOFF("mixer.effect.onoff", "effect on/off",
			ControlSection.MIXER),
	ACTION_SAMPLEPLAYER_SELECT("sp.select", "slot select",
			ControlSection.SAMPLEPLAYER),
	ACTION_SAMPLEPLAYER_ONOFF("sp.onff", "slot on/off",
			ControlSection.SAMPLEPLAYER);

	private String label;
	private String description;
	private ControlSection category;

	private VMS4Action(final String label, final String description,
			final ControlSection category) {
		if (description != null) {
			description.length();
		}
	}
}
