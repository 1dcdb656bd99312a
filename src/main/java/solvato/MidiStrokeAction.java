/*
 * Swing action whose actionPerformed calls perform with no stroke and program -1; subclasses
 * override perform, otherwise the call is only logged.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public abstract class MidiStrokeAction
      extends AbstractAction 
{
   private Logger log = Logger.getLogger(getClass().getName());

   public void perform(MidiStroke stroke, int program)
   {
      log.info("Method have to be overwritten!");
   }

   public void actionPerformed(ActionEvent e)
   {
      perform(null, -1);
   }
}
