/*
 * Names the MIDI actions for six function buttons, each as an on constant and an off constant,
 * plus one constant that switches the function mode. Every constant belongs to the sound player
 * section.
 */
package solvato;

public enum MidiFunctionAction
  implements MidiAction
{
  /**
   * Each pair shares a line. The first argument is a dotted key, the second a readable text and
   * the third the section.
   */
  ACTION_MIDI_FUNCTION_1_ON("sp.function_1_on", "function 1 on", ControlSection.SOUNDPLAYER),  ACTION_MIDI_FUNCTION_1_OFF("sp.function_1_off", "function 1 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_2_ON("sp.function_2_on", "function 2 on", ControlSection.SOUNDPLAYER),  ACTION_MIDI_FUNCTION_2_OFF("sp.function_2_off", "function 2 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_3_ON("sp.function_3_on", "function 3 on", ControlSection.SOUNDPLAYER),  ACTION_MIDI_FUNCTION_3_OFF("sp.function_3_off", "function 3 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_4_ON("sp.function_4_on", "function 4 on", ControlSection.SOUNDPLAYER),  ACTION_MIDI_FUNCTION_4_OFF("sp.function_4_off", "function 4 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_5_ON("sp.function_5_on", "function 5 on", ControlSection.SOUNDPLAYER),  ACTION_MIDI_FUNCTION_5_OFF("sp.function_5_off", "function 5 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_6_ON("sp.function_6_on", "function 6 on", ControlSection.SOUNDPLAYER),  ACTION_MIDI_FUNCTION_6_OFF("sp.function_6_off", "function 6 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_SWITCH_FUNCTION_MODE("sp.switch_function_mode", "switch function mode", ControlSection.SOUNDPLAYER);
  
  private String label;
  private String description;
  private ControlSection category;
  
  /**
   * Keeps the dotted key in label. Arguments must come in the order key, text, section, as each
   * constant above passes them.
   */
  private MidiFunctionAction(String label, String description, ControlSection category)
  {
    this.label = label;
    if ((description == null) || (description.length() <= 0)) {}
	}
}
