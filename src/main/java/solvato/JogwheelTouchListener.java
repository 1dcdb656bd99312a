/*
 * Reacts to the touchable-jogwheel checkbox by storing its state in the DJ4Set preferences and
 * suspending MidiReceiverBase timers while the box is checked, resuming them when it is cleared.
 */
package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JogwheelTouchListener implements ItemListener {
   private CustomCheckBox checkBox;
   private HerculesDj4SetActions panel;

   JogwheelTouchListener(HerculesDj4SetActions panel, CustomCheckBox checkBox) {
      this.checkBox = checkBox;
   }

   @Override
   public final void itemStateChanged(ItemEvent event) {
      MidiPreferences_Hercules_DJ4Set.getInstance().setTouchableJogwheel(this.checkBox.isSelected());
      MidiReceiverBase.setTimersSuspended(this.checkBox.isSelected());
   }
}
