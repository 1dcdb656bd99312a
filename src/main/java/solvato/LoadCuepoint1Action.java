package solvato;

/**
 * Registry action for loading cue point 1 of a deck.
 */
final class LoadCuepoint1Action extends CuepointAction {

	LoadCuepoint1Action(ActionRegistry registry, String name) {
		super(name, 0, false);
	}
}
