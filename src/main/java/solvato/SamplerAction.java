/*
 * Each constant carries a key, a readable description and the control section it belongs to.
 * ACTION_KNOB is the only constant in SPECIAL; the cue load and delete actions and the loop range
 * switch are all in SOUNDPLAYER.
 */
package solvato;

/**
 * The sampler actions of the Zomo MC-1000: the parameter knob, the loop range switch, and loading
 * and deleting the three cue points. ZomoMc1000Keymap binds the strokes to these constants and
 * SamplerController registers the handlers under them.
 */
public enum SamplerAction implements ActionEnum {

	ACTION_KNOB("action_knob", "action knob", ControlSection.SPECIAL),
	ACTION_SP_CHANGE_LOOP_RANGE("sp.change_loop_range", "change loop range", ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUE_1("sp.load_cue_1", "load cue 1", ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUE_2("sp.load_cue_2", "load cue 2", ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUE_3("sp.load_cue_3", "load cue 3", ControlSection.SOUNDPLAYER),
	ACTION_SP_DELETE_CUE_1("sp.delete_cue_1", "delete cue 1", ControlSection.SOUNDPLAYER),
	ACTION_SP_DELETE_CUE_2("sp.delete_cue_2", "delete cue 2", ControlSection.SOUNDPLAYER),
	ACTION_SP_DELETE_CUE_3("sp.delete_cue_3", "delete cue 3", ControlSection.SOUNDPLAYER);

	private String key;
	private String description;
	private ControlSection category;

	SamplerAction(String key, String description, ControlSection category) {
		this.key = key;
		// A null or empty description falls back to the key, so a constant given none would show
		// its key, such as action_knob, as its description.
		if (description == null || description.length() <= 0) {
			description = key;
		}
		this.description = description;
		this.category = category;
	}
}
