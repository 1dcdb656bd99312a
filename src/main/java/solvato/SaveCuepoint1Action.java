package solvato;

/**
 * Registry action for saving cue point 1 of a deck.
 */
final class SaveCuepoint1Action extends CuepointAction {

	SaveCuepoint1Action(ActionRegistry registry, String name) {
		super(name, 0, true);
	}
}
