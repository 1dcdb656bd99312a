/*
 * Pairs the ShortMessage command codes from javax.sound.midi with display labels, so lists show
 * readable names through toString while code reads status.
 */
package solvato;

import javax.sound.midi.ShortMessage;

public enum MidiMessageType
{
   CONTROL_CHANGE(ShortMessage.CONTROL_CHANGE, "Control Change"),
   NOTE_ON(ShortMessage.NOTE_ON, "Note On"),
   NOTE_OF(ShortMessage.NOTE_OFF, "Note Off"),
   PITCH_BEND(ShortMessage.PITCH_BEND, "Pitch Bend"),
   PROGRAM_CHANGE(ShortMessage.PROGRAM_CHANGE, "Program Change");
   
   public int status;
   private String label;

   public static MidiMessageType[] getAll()
   {
      // Returns a copy, so callers may change the array freely.
      return values().clone();
   }

   /**
    * Looks up by constant name, such as NOTE_OF, not by label; an unknown name throws
    * IllegalArgumentException.
    */
   private static MidiMessageType fromName(String name)
   {
      return Enum.valueOf(MidiMessageType.class, name);
   }
   
   private MidiMessageType(int status, String label)
   {
      this.status = status;
      this.label = label;
   }

   @Override
   public final String toString()
   {
      return label;
   }
}
