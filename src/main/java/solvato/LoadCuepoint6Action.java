package solvato;

/**
 * Registry action for loading cue point 6 of a deck.
 */
final class LoadCuepoint6Action extends CuepointAction {

	LoadCuepoint6Action(ActionRegistry registry, String name) {
		super(name, 5, false);
	}
}
