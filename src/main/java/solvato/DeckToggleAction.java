/*
 * Toggles the high-EQ button of the left or right mixer section when a stroke's second data byte
 * is above SecondDeckMapping's midiCenterValue, and mirrors the resulting state on a controller
 * LED. Deck 1 picks the left section and LED leftDeckIndex, any other deck the right section and
 * rightDeckIndex; the static deckMode must be 0 or 1, and both branches do the same work.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckToggleAction extends AbstractMidiReceiver {
   private SecondDeckMapping mapping;

   DeckToggleAction(SecondDeckMapping mapping) {
      this.mapping = mapping;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      int value = stroke.getData2();
      // Deck 1 means the left section and any other value the right. deckMode 0 uses the
      // primary toggle and 1 the secondary. Other deckMode values do nothing.
      if (deck == 1) {
         if (SecondDeckMapping.deckMode == 0) {
            ControlItemBase toggleButton = AppContext2.getInstance().getLeftSection().getEqHighButton();
            // A value equal to midiCenterValue counts as not pressed, so only values strictly
            // above it flip the button.
            if (value > this.mapping.midiCenterValue) {
               toggleButton.setSelected(!toggleButton.isSelected());
               // The LED receives the state read after setSelected, keeping the hardware light in
               // step with the on-screen button.
               this.mapping.sendLedState(this.mapping.leftDeckIndex, toggleButton.isSelected());
               return;
            }
         } else if (SecondDeckMapping.deckMode == 1) {
            ControlItemBase toggleButton = AppContext2.getInstance().getLeftSection().getEqHighButton();
            if (value > this.mapping.midiCenterValue) {
               toggleButton.setSelected(!toggleButton.isSelected());
               this.mapping.sendLedState(this.mapping.leftDeckIndex, toggleButton.isSelected());
               return;
            }
         }
      } else if (SecondDeckMapping.deckMode == 0) {
         ControlItemBase toggleButton = AppContext2.getInstance().getRightSection().getEqHighButton();
         if (value > this.mapping.midiCenterValue) {
            toggleButton.setSelected(!toggleButton.isSelected());
            this.mapping.sendLedState(this.mapping.rightDeckIndex, toggleButton.isSelected());
            return;
         }
      } else if (SecondDeckMapping.deckMode == 1) {
         ControlItemBase toggleButton = AppContext2.getInstance().getRightSection().getEqHighButton();
         if (value > this.mapping.midiCenterValue) {
            toggleButton.setSelected(!toggleButton.isSelected());
            this.mapping.sendLedState(this.mapping.rightDeckIndex, toggleButton.isSelected());
            return;
         }
      }
   }
}
