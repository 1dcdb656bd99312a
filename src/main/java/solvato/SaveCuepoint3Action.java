package solvato;

/**
 * Registry action for saving cue point 3 of a deck.
 */
final class SaveCuepoint3Action extends CuepointAction {

	SaveCuepoint3Action(ActionRegistry registry, String name) {
		super(name, 2, true);
	}
}
