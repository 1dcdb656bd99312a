package solvato;

/**
 * Registry action for loading cue point 4 of a deck.
 */
final class LoadCuepoint4Action extends CuepointAction {

	LoadCuepoint4Action(ActionRegistry registry, String name) {
		super(name, 3, false);
	}
}
