package solvato;

/**
 * Registry action for saving cue point 2 of a deck.
 */
final class SaveCuepoint2Action extends CuepointAction {

	SaveCuepoint2Action(ActionRegistry registry, String name) {
		super(name, 1, true);
	}
}
