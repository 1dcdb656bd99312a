/*
 * Item listener that copies the check box's selection into the touchable-jogwheel preference and
 * suspends the deck controllers' timers while it is selected, resuming them when cleared.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JogwheelTouchListener2 implements ItemListener
{
  
  private ThemedCheckBox checkBox;
  private JogwheelPanel2 panel;
  
  JogwheelTouchListener2(JogwheelPanel2 jogwheelpanel, ThemedCheckBox jogwheelcheckbox)
    {
      super();
      checkBox = jogwheelcheckbox;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent itemevent)
    {
      MidiPreferences_Synq_DMC2000 prefs = MidiPreferences_Synq_DMC2000.getInstance();
      // The check box's current state is read rather than the event's, so both calls receive the
      // same value.
      prefs.setTouchableJogwheel(checkBox.isSelected());
      AbstractDeckController.setTimersSuspended(checkBox.isSelected());
    }
}
