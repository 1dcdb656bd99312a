/*
 * Lists shortcut actions, each carrying a dotted key string, a readable text and the
 * ControlSection it belongs to, exposed through the ActionEnum interface.
 */
package solvato;

public enum ShortcutAction implements ActionEnum {
	/**
	 * Declaration order sets ordinal() and the order of values(), so inserting a constant shifts
	 * every later one. For example, cuepoint 5 sits after the knob and deck actions rather than
	 * next to cuepoints 1 to 4.
	 */
	ACTION_SP_SHIFT("sp.shift", "sp shift", ControlSection.SOUNDPLAYER),

	ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ControlSection.SOUNDPLAYER),

	ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ControlSection.SOUNDPLAYER),

	ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ControlSection.SOUNDPLAYER),

	ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4", ControlSection.SOUNDPLAYER),

	ACTION_MASTER_START_STOP_RECORDING("mixer.start_stop_recording", "mixer start stop recording", ControlSection.SPECIAL),

	ACTION_SWITCH_CUE_SAMPLER("sp.switch_cue_sampler", "sp switch cue sampler", ControlSection.SOUNDPLAYER),

	ACTION_KNOB("action_knob", "action knob", ControlSection.SPECIAL),

	ACTION_CHANGE_DECK("action_change_deck", "action change deck", ControlSection.SPECIAL),

	ACTION_SP_CUEPOINT_5("sp.cuepoint_5", "sp cuepoint 5", ControlSection.SOUNDPLAYER),

	ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ControlSection.SOUNDPLAYER),

	ACTION_SP_LOOPBUTTON_1("sp.loopbutton1", "sp loopbutton1", ControlSection.SOUNDPLAYER),

	ACTION_SP_LOOPBUTTON_2("sp.loopbutton2", "sp loopbutton2", ControlSection.SOUNDPLAYER),

	ACTION_SP_LOOPBUTTON_3("sp.loopbutton3", "sp loopbutton3", ControlSection.SOUNDPLAYER),

	ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ControlSection.FILEARCHIVE),

	ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ControlSection.FILEARCHIVE);

	private String key;

	private String label;

	private ControlSection category;

	/**
	 * Returns a separate array, so changes to it leave later values() results untouched.
	 */
	private static ShortcutAction[] copyValues() {
		return values().clone();
	}

	/**
	 * Takes the constant name, such as "ACTION_KNOB", not the key "action_knob", and throws
	 * IllegalArgumentException for unknown names.
	 */
	private static ShortcutAction parseName(String value) {
		return Enum.valueOf(ShortcutAction.class, value);
	}

	/**
	 * The key is stored unchanged, for example "sp.shift" for ACTION_SP_SHIFT.
	 */
	ShortcutAction(String newKey, String newLabel, ControlSection newCategory) {
		this.key = newKey;

		if (newLabel == null || newLabel.equals("")) {
			newLabel = this.key;
		}

	}

}
