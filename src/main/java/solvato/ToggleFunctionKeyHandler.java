/*
 * On a press, with data2 at or above ledOnValue, flips the deck's jog mode from 0 to 2 or from
 * anything else to 0, then lights the deck's jog mode button only when the mode is now 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleFunctionKeyHandler extends AbstractMidiReceiver {

	ToggleFunctionKeyHandler(AbstractDeckController abstractDeckController) {
		super();
		this.parent = abstractDeckController;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		if (midiStroke.getData2() >= parent.ledOnValue) {
			switch (AbstractDeckController.getJogModeForDeck(deck)) {
			case 0:
				// Argument order is mode, then deck.
				AbstractDeckController.setJogModeForDeck(2, deck);
				break;
			case 2:
				AbstractDeckController.setJogModeForDeck(0, deck);
				break;
			default:
				AbstractDeckController.setJogModeForDeck(0, deck);
				break;
			}

			if (deck == 1)
				parent.sendButtonState(parent.jogModeStrokeDeck1,
						AbstractDeckController.getJogModeForDeck(deck) == 2);
			else
				parent.sendButtonState(parent.jogModeStrokeDeck2,
						AbstractDeckController.getJogModeForDeck(deck) == 2);
		}
	}

	private AbstractDeckController parent;

}
