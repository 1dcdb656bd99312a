package solvato;

/**
 * Registry action for loading cue point 3 of a deck.
 */
final class LoadCuepoint3Action extends CuepointAction {

	LoadCuepoint3Action(ActionRegistry registry, String name) {
		super(name, 2, false);
	}
}
