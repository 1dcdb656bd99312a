package solvato;

/**
 * MIDI actions of the sound player function buttons.
 */
public enum SoundPlayerMidiAction implements MidiAction {

  /**
   * Each entry holds a key, a display label and its control section.
   */
  ACTION_MIDI_FUNCTION_1_ON("sp.function_1_on", "function 1 on", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_1_OFF("sp.function_1_off", "function 1 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_2_ON("sp.function_2_on", "function 2 on", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_2_OFF("sp.function_2_off", "function 2 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_3_ON("sp.function_3_on", "function 3 on", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_3_OFF("sp.function_3_off", "function 3 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_4_ON("sp.function_4_on", "function 4 on", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_4_OFF("sp.function_4_off", "function 4 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_5_ON("sp.function_5_on", "function 5 on", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_5_OFF("sp.function_5_off", "function 5 off", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_6_ON("sp.function_6_on", "function 6 on", ControlSection.SOUNDPLAYER),
  ACTION_MIDI_FUNCTION_6_OFF("sp.function_6_off", "function 6 off", ControlSection.SOUNDPLAYER),
  /**
   * Ordinals follow this order, so inserting an entry shifts every later ordinal.
   */
  ACTION_MIDI_SWITCH_FUNCTION_MODE("sp.switch_function_mode", "switch function mode", ControlSection.SOUNDPLAYER);

  /** action key */
  private String key;

  /** display label */
  private String label;

  /** related control section */
  private ControlSection group;

  /*
   * (non-Javadoc) Provides a copy of the enum entries.
   * @return entries
   */
  private static SoundPlayerMidiAction[] getValues() {
    // Each caller gets its own array, so changing it leaves the enum untouched.
    return values().clone();
  }

  /*
   * (non-Javadoc) Looks up an entry by its constant name.
   * @param name string
   * @return fetched element
   */
  private static SoundPlayerMidiAction fromName(String name) {
    // Matches the constant name, such as ACTION_MIDI_FUNCTION_1_ON, not the key. Unknown names
    // throw IllegalArgumentException, and null throws NullPointerException.
    return Enum.valueOf(SoundPlayerMidiAction.class, name);
  }

  /**
   * Constructs the entry.
   * @param name action key
   * @param tt display label
   * @param section control section
   */
  private SoundPlayerMidiAction(String name, String tt, ControlSection section) {
    key = name;
    // A null or empty tt is replaced by the key. For example, ("sp.switch_function_mode", "")
    // leaves tt as "sp.switch_function_mode".
    if ((tt == null) || (tt.length() <= 0))
      tt = key;
  }
}
