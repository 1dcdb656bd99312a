/*
 * Lists the controller actions that MIDI input can be mapped to. Each constant is built from a
 * dotted lookup key, a readable label and the ControlSection it belongs to. The groups are mixer
 * effects, sound-player cue points, loops and jog wheel, preferences, file archive, playlist and
 * function-button modes. Two private helpers return a copy of the constants and look one up by its
 * constant name.
 */
package solvato;

public enum ActionDefinition implements MidiAction
{

  /**
   * Effect controls shared by players one and two. For these three, the dotted key is the constant
   * name in lower case with the ACTION_ prefix dropped.
   */
  ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2("mixer.effects.flanger.player1_2", "mixer effects flanger player1_2", ControlSection.MIXER),
  ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2("mixer.effects.cutoff.player1_2", "mixer effects cutoff player1_2", ControlSection.MIXER),
  ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2("mixer.effects.resonance.player1_2", "mixer effects resonance player1_2", ControlSection.MIXER),
  ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2("mixer.effects.flanger.player1_2", "mixer effects flanger player1_2", ControlSection.MIXER),
  ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2("mixer.effects.cutoff.player1_2", "mixer effects cutoff player1_2", ControlSection.MIXER),
  ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2("mixer.effects.resonance.player1_2", "mixer effects resonance player1_2", ControlSection.MIXER),

  /**
   * Six cue-point triggers for the sound player, keyed sp.cuepoint_1 through sp.cuepoint_6.
   */
  ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ControlSection.SOUNDPLAYER),
  ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ControlSection.SOUNDPLAYER),
  ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ControlSection.SOUNDPLAYER),
  ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4", ControlSection.SOUNDPLAYER),
  ACTION_SP_CUEPOINT_5("sp.cuepoint_5", "sp cuepoint 5", ControlSection.SOUNDPLAYER),
  ACTION_SP_CUEPOINT_6("sp.cuepoint_6", "sp cuepoint 6", ControlSection.SOUNDPLAYER),
  /**
   * This action sits in SOUNDPLAYER although its key has no sp. prefix, so the section always
   * comes from the third argument and not from the key.
   */
  ACTION_SWITCH_FOCUSED_PLAYER("switch_focused_player", "switch focused player", ControlSection.SOUNDPLAYER),
  /**
   * Loop and jog-wheel actions. Their keys start with sp., and their labels are short words rather
   * than the dotted key.
   */
  ACTION_SP_SET_LOOP_IN_VESTAX("sp.loop.in","loop in",ControlSection.SOUNDPLAYER),
  ACTION_SP_SET_LOOP_OUT_VESTAX("sp.loop.out","loop out",ControlSection.SOUNDPLAYER),
  ACTION_SP_SET_LOOP_ACTIVATE_VESTAX("sp.loop.activate","activate",ControlSection.SOUNDPLAYER),
  ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX("sp.loop.increase","loop increase",ControlSection.SOUNDPLAYER),
  ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX("sp.loop.decrease","loop decrease",ControlSection.SOUNDPLAYER),
  ACTION_SP_JOGWHEEL_VESTAX("sp.jogwheel", "jogwheel", ControlSection.SOUNDPLAYER),
  ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP("sp.loop4","loop4 ",ControlSection.SOUNDPLAYER),
  

  /**
   * A preference toggle, placed in SPECIAL with the action knob and the two function-button mode
   * setters.
   */
  ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE("prefs.save_load_cue_mode","save_load_cue_mode ",ControlSection.SPECIAL),
  ACTION_MIXER_CHANGE_PITCH_RANGE("mixer.change_pitch_range","mixer change pitch range",ControlSection.MIXER),
  ACTION_MIXER_FX_BUTTON_1("mixer.fx_button1","mixer fx button1",ControlSection.MIXER),
  ACTION_MIXER_FX_BUTTON_2("mixer.fx_button2","mixer fx button2",ControlSection.MIXER),
  ACTION_MIXER_FX_KNOB_1("mixer.fx_knob1","mixer fx knob1",ControlSection.MIXER),
  /**
   * File-archive navigation; every FILEARCHIVE key here starts with fa.
   */
  ACTION_MIDI_SCROLL_FA_TREE("fa.scroll_fa_table", "scroll fa table", ControlSection.FILEARCHIVE),
  ACTION_MIDI_SCROLL_FA("fa.scroll_fa_tree", "scroll fa tree", ControlSection.FILEARCHIVE),
  ACTION_KNOB("action_knob", "action knob", ControlSection.SPECIAL),
  /**
   * The auto-DJ switches use short keys with no section prefix, yet they belong to MIXER.
   */
  ACTION_MIXER_AUTODJ_ON("adj_on","adj on",ControlSection.MIXER),
  ACTION_MIXER_AUTODJ_OFF("adj_off","adj off",ControlSection.MIXER),
  
  ACTION_SET_MODE_SAMPLER("functions_buttons_mode_sampler","functions buttons mode sampler", ControlSection.SPECIAL),
  ACTION_SET_MODE_LOOP("functions_buttons_mode_loop","functions buttons mode loop",ControlSection.SPECIAL),
  ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE("fa.expand_or_collapse_fa_tree", "expand or collaps fa tree", ControlSection.FILEARCHIVE),
  ACTION_MIDI_LOAD_SELECTED_TRACK_FA("fa.load_selected_track", "fa load selected track", ControlSection.FILEARCHIVE),
  /**
   * Playlist actions, keyed with a pl. prefix.
   */
  ACTION_MIDI_SCROLL_PLAYLIST("pl.scroll_playlist", "pl scroll playlist", ControlSection.PLAYLIST),
  ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER("pl.load_into_player", "pl load into player", ControlSection.PLAYLIST),;
  /**
   * Dotted key passed to the constructor.
   */
  private String key;
  private String label;
  private ControlSection category;

  /**
   * values() already builds a new array on each call, so the clone makes a second copy; changes to
   * either copy never reach the enum.
   */
  private static ActionDefinition[] copyValues()
  {
    return values().clone();
  }

  /**
   * Matches the constant name, such as ACTION_KNOB, not the dotted key. An unknown name throws
   * IllegalArgumentException and null throws NullPointerException.
   */
  private static ActionDefinition parse(String s)
  {
    return Enum.valueOf(ActionDefinition.class, s);
  }

  /**
   * Runs once per constant when the enum class is initialised.
   */
  ActionDefinition(String key, String label, ControlSection category)
  {
    this.key = key;
    if (label == null || label.equals("")) {
      label = key;
    }
  }

  
}
