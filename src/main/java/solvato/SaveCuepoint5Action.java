package solvato;

/**
 * Registry action for saving cue point 5 of a deck.
 */
final class SaveCuepoint5Action extends CuepointAction {

	SaveCuepoint5Action(ActionRegistry registry, String name) {
		super(name, 4, true);
	}
}
