package solvato;

/**
 * Registry action for saving cue point 4 of a deck.
 */
final class SaveCuepoint4Action extends CuepointAction {

	SaveCuepoint4Action(ActionRegistry registry, String name) {
		super(name, 3, true);
	}
}
