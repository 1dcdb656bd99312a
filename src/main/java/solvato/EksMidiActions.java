/*
 * Defines six constants for the controller's file-archive and playlist navigation. Each holds a
 * dotted key string, a label and a ControlSection: four are in FILEARCHIVE and two in PLAYLIST.
 * EksOtusRawKeymap binds MIDI strokes to them, and MidiDeckController3 registers one receiver per
 * constant.
 */
package solvato;

/**
 * This enumeration collects exclusive actions for the EKS Otus controller.
 */
public enum EksMidiActions implements ActionEnum
{

	ACTION_MIDI_SCROLL_FA_TREE("fa.scroll_fa_table", "scroll fa table",
		ControlSection.FILEARCHIVE),

	ACTION_MIDI_SCROLL_FA("fa.scroll_fa_tree", "scroll fa tree", ControlSection.FILEARCHIVE),

	ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE("fa.expand_or_collapse_fa_tree",
		"expand or collaps fa tree", ControlSection.FILEARCHIVE),

	ACTION_MIDI_LOAD_SELECTED_TRACK_FA("fa.load_selected_track", "fa load selected track",
		ControlSection.FILEARCHIVE),

	/**
	 * The keymap binds this constant to CC 67 and to CC 64, so two different controls scroll the
	 * same playlist.
	 */
	ACTION_MIDI_SCROLL_PLAYLIST("pl.scroll_playlist", "pl scroll playlist", ControlSection.PLAYLIST),

	ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER("pl.load_into_player", "pl load into player",
		ControlSection.PLAYLIST);

	/**
	 * Holds the bundle keys of this gui action.
	 */
	private String key;
	private String label;
	private ControlSection group;

	/**
	 * Constructor.
	 */
	EksMidiActions(String key, String label, ControlSection group)
	{
		this.key = key;

		if (label == null || label.length() <= 0)
		{
			label = this.key;
		}
	}
}
