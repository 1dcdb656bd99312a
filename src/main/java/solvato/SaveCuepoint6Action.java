package solvato;

/**
 * Registry action for saving cue point 6 of a deck.
 */
final class SaveCuepoint6Action extends CuepointAction {

	SaveCuepoint6Action(ActionRegistry registry, String name) {
		super(name, 5, true);
	}
}
