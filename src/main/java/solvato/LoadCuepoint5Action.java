package solvato;

/**
 * Registry action for loading cue point 5 of a deck.
 */
final class LoadCuepoint5Action extends CuepointAction {

	LoadCuepoint5Action(ActionRegistry registry, String name) {
		super(name, 4, false);
	}
}
