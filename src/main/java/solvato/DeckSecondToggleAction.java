/*
 * Toggles the mid-EQ button of the left or right mixer section when a MIDI stroke's second data
 * byte is above the shared mapping's center value, then sends the button's new state to the
 * controller LED through SecondDeckMapping. The deck argument picks the section, and the static
 * deckMode must be 0 or 1 for anything to happen; the two mode branches currently run identical
 * code.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSecondToggleAction extends AbstractMidiReceiver {
   private SecondDeckMapping cont;

   DeckSecondToggleAction(SecondDeckMapping mapping) {
      this.cont = mapping;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      // Only values strictly above midiCenterValue toggle; a value equal to or below it leaves the
      // button and LED untouched, so a press followed by a low release value toggles once.
      int value = stroke.getData2();
      // Deck 1 means left, anything else right. deckMode 0 selects the primary second toggle
      // and 1 the secondary. Other modes are ignored.
      if (deck == 1) {
         if (SecondDeckMapping.deckMode == 0) {
            ControlItemBase toggleButton = AppContext2.getInstance().getLeftSection().getEqMidButton();
            if (value > this.cont.midiCenterValue) {
               toggleButton.setSelected(!toggleButton.isSelected());
               // isSelected is read after the flip, so the LED at leftSecondIndex shows the new
               // state, not the old one.
               this.cont.sendLedState(this.cont.leftSecondIndex, toggleButton.isSelected());
               return;
            }
         } else if (SecondDeckMapping.deckMode == 1) {
            ControlItemBase toggleButton = AppContext2.getInstance().getLeftSection().getEqMidButton();
            if (value > this.cont.midiCenterValue) {
               toggleButton.setSelected(!toggleButton.isSelected());
               this.cont.sendLedState(this.cont.leftSecondIndex, toggleButton.isSelected());
               return;
            }
         }
      } else if (SecondDeckMapping.deckMode == 0) {
         ControlItemBase toggleButton = AppContext2.getInstance().getRightSection().getEqMidButton();
         if (value > this.cont.midiCenterValue) {
            toggleButton.setSelected(!toggleButton.isSelected());
            // The right section reports on rightSecondIndex; every deck value other than 1 lands
            // here.
            this.cont.sendLedState(this.cont.rightSecondIndex, toggleButton.isSelected());
            return;
         }
      } else if (SecondDeckMapping.deckMode == 1) {
         ControlItemBase toggleButton = AppContext2.getInstance().getRightSection().getEqMidButton();
         if (value > this.cont.midiCenterValue) {
            toggleButton.setSelected(!toggleButton.isSelected());
            this.cont.sendLedState(this.cont.rightSecondIndex, toggleButton.isSelected());
            return;
         }
      }
   }
}
