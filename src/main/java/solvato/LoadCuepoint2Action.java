package solvato;

/**
 * Registry action for loading cue point 2 of a deck.
 */
final class LoadCuepoint2Action extends CuepointAction {

	LoadCuepoint2Action(ActionRegistry registry, String name) {
		super(name, 1, false);
	}
}
