/*
 * Defines a fixed catalogue of output messages, each carrying an identifier string, a display text
 * and a TargetType grouping it with the part of the application it belongs to. Most actions come
 * as an ON/OFF pair of constants, and all constants are declared in groups by target. Callers read
 * the identifier through getOscName or the public fields, and toString supplies the display text.
 * listForTarget walks every constant in declaration order and wraps those whose target matches, or
 * all of them when given null, in new SimpleOutputMessage objects. oscName and oscValue are public
 * and not final, and each constant exists once per class loader, so a reassignment is seen by
 * every user of that constant.
 */
package solvato;

import java.util.ArrayList;

/**
 * The control output messages, each with an identifier, a display name and
 * the target it belongs to.
 */
public enum ControlOutput {

    /**
     * Sound player group: the 83 constants from here through the pitch range pairs all carry
     * TARGET_SOUNDPLAYER. Identifiers mix underscores, spaces and dots as separators, and
     * getOscName returns each one exactly as written here, so any code matching on them must use
     * the same spelling.
     */
    OUT_SP_PLAY_ON("sp_play_on", "sp play on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PLAY_OFF("sp_play_off", "sp play off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PAUSE_ON("sp_pause_on", "sp pause on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PAUSE_OFF("sp_pause_off", "sp pause off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUE_ON("sp_cue_on", "sp cue on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUE_OFF("sp_cue_off", "sp cue off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPLAY_ON("sp_cueplay_on", "sp Cueplay on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPLAY_OFF("sp_cueplay_off", "sp Cueplay off", TargetType.TARGET_SOUNDPLAYER),
    /**
     * From here the identifiers keep the "sp" prefix with spaces between the words, while the
     * display names drop it. toString only ever shows the second string, so "searchForward on" is
     * what a user would see.
     */
    OUT_SP_SEARCH_FORWARD_ON("sp searchForward on", "searchForward on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SEARCH_FORWARD_OFF("sp searchForward off", "searchForward off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SEARCH_BackWARD_ON("sp searchBackward on", "searchBackward on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SEARCH_BackWARD_OFF("sp searchBackward off", "searchBackward off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_FRAMESEARCH_FORWARD_ON("sp framesearchForward on", "Framesearch Forward on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_FRAMESEARCH_FORWARD_OFF("sp framesearchForward off", "Framesearch Forward off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_FRAMESEARCH_BackWARD_ON("sp framesearchBackward on", "Framesearch Backward on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_FRAMESEARCH_BackWARD_OFF("sp framesearchBackward off", "Framesearch Backward off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_Track_FORWARD_ON("sp TrackForward on", "TrackForward on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_Track_FORWARD_OFF("sp TrackForward off", "TrackForward off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_Track_BackWARD_ON("sp TrackBackward on", "TrackBackward on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_Track_BackWARD_OFF("sp TrackBackward off", "TrackBackward off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHBEND_UP_ON("sp_pitchBendUp_on", "pitchBendUp on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHBEND_UP_OFF("sp_pitchBendUp_off", "pitchBendUp off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHBEND_DOWN_ON("sp_pitchBenddown_on", "pitchBenddown on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHBEND_DOWN_OFF("sp_pitchBenddown_off", "pitchBenddown off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHVALUE_UP_ON("sp_pitchValueUp_on", "pitchValueUp on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHVALUE_UP_OFF("sp_pitchValueUp_off", "pitchValueUp off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHVALUE_DOWN_ON("sp_pitchValuedown_on", "pitchValuedown on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHVALUE_DOWN_OFF("sp_pitchValuedown_off", "pitchValuedown off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SET_LOOP_IN_ON("sp_loop_in_on", "loop in on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SET_LOOP_IN_OFF("sp_loop_in_off", "loop in off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SET_LOOP_OUT_ON("sp_loop_out_on", "loop out on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SET_LOOP_OUT_OFF("sp_loop_out_off", "loop out off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SET_LOOP_ACTIVATE_ON("sp_loop_activate_on", "loop activate on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SET_LOOP_ACTIVATE_OFF("sp_loop_activate_off", "loop activate off", TargetType.TARGET_SOUNDPLAYER),
    /**
     * These two identifiers use a dot after the "sp" prefix rather than an underscore. The same
     * dotted form is used for the player level constants below.
     */
    OUT_SP_SWITCH_PITCH_TIME_ON("sp.switch_pitch_time_on", "Switch Pitch-Time-Stretching On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_SWITCH_PITCH_TIME_OFF("sp.switch_pitch_time_off", "Switch Pitch-Time-Stretching Off", TargetType.TARGET_SOUNDPLAYER),

    /**
     * Eleven single-value constants stepping from 0 to 100 in tens rather than ON/OFF pairs. The
     * step value appears in the constant name, the identifier and the display text, so all three
     * must change together if a step is added.
     */
    OUT_SP_LEVEL_0("sp.player_level_0", "Player Level 0%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_10("sp.player_level_10", "Player Level 10%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_20("sp.player_level_20", "Player Level 20%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_30("sp.player_level_30", "Player Level 30%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_40("sp.player_level_40", "Player Level 40%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_50("sp.player_level_50", "Player Level 50%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_60("sp.player_level_60", "Player Level 60%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_70("sp.player_level_70", "Player Level 70%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_80("sp.player_level_80", "Player Level 80%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_90("sp.player_level_90", "Player Level 90%", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LEVEL_100("sp.player_level_100", "Player Level 100%", TargetType.TARGET_SOUNDPLAYER),

    /**
     * Six numbered loop range slots, each an ON/OFF pair, giving twelve constants numbered 1 to 6.
     */
    OUT_SP_LOOPRANGE_1_ON("sp_looprange_1_on", "Looprange 1 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_1_OFF("sp_looprange_1_off", "Looprange 1 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_2_ON("sp_looprange_2_on", "Looprange 2 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_2_OFF("sp_looprange_2_off", "Looprange 2 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_3_ON("sp_looprange_3_on", "Looprange 3 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_3_OFF("sp_looprange_3_off", "Looprange 3 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_4_ON("sp_looprange_4_on", "Looprange 4 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_4_OFF("sp_looprange_4_off", "Looprange 4 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_5_ON("sp_looprange_5_on", "Looprange 5 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_5_OFF("sp_looprange_5_off", "Looprange 5 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_6_ON("sp_looprange_6_on", "Looprange 6 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_LOOPRANGE_6_OFF("sp_looprange_6_off", "Looprange 6 Off", TargetType.TARGET_SOUNDPLAYER),

    /**
     * Six numbered cue point slots, laid out the same way as the loop ranges above: slot number in
     * the name, the identifier and the display text.
     */
    OUT_SP_CUEPOINT_1_ON("sp_cuepoint_1_on", "Cuepoint 1 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_1_OFF("sp_cuepoint_1_off", "Cuepoint 1 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_2_ON("sp_cuepoint_2_on", "Cuepoint 2 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_2_OFF("sp_cuepoint_2_off", "Cuepoint 2 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_3_ON("sp_cuepoint_3_on", "Cuepoint 3 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_3_OFF("sp_cuepoint_3_off", "Cuepoint 3 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_4_ON("sp_cuepoint_4_on", "Cuepoint 4 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_4_OFF("sp_cuepoint_4_off", "Cuepoint 4 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_5_ON("sp_cuepoint_5_on", "Cuepoint 5 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_5_OFF("sp_cuepoint_5_off", "Cuepoint 5 Off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_6_ON("sp_cuepoint_6_on", "Cuepoint 6 On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_CUEPOINT_6_OFF("sp_cuepoint_6_off", "Cuepoint 6 Off", TargetType.TARGET_SOUNDPLAYER),

    /**
     * A single ON/OFF pair for the beat tick, still inside the sound player group.
     */
    OUT_SP_BEATTICK_ON("sp_beattick_on", "Beattick On", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_BEATTICK_OFF("sp_beattick_off", "Beattick Off", TargetType.TARGET_SOUNDPLAYER),

    /**
     * Five pitch range steps listed in ascending order, each as an ON/OFF pair. This is the last
     * sound player group before the mixer constants start.
     */
    OUT_SP_PITCHRANGE_8_ON("sp_pitch_range_8_on", "Pitch Range 8 on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_8_OFF("sp_pitch_range_8_off", "Pitch Range 8 off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_16_ON("sp_pitch_range_16_on", "Pitch Range 16 on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_16_OFF("sp_pitch_range_16_off", "Pitch Range 16 off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_32_ON("sp_pitch_range_32_on", "Pitch Range 32 on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_32_OFF("sp_pitch_range_32_off", "Pitch Range 32 off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_64_ON("sp_pitch_range_64_on", "Pitch Range 64 on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_64_OFF("sp_pitch_range_64_off", "Pitch Range 64 off", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_100_ON("sp_pitch_range_100_on", "Pitch Range 100 on", TargetType.TARGET_SOUNDPLAYER),
    OUT_SP_PITCHRANGE_100_OFF("sp_pitch_range_100_off", "Pitch Range 100 off", TargetType.TARGET_SOUNDPLAYER),

    /**
     * Mixer group: from here through the talk over pair there are 24 constants with TARGET_MIXER
     * (six EQ, six FX, four button, six crossfader, two talk over), which is exactly what
     * listForTarget(TargetType.TARGET_MIXER) returns, in this order.
     */
    OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON("eq_high_player_kill_on", "EQ High Player Kill on", TargetType.TARGET_MIXER),
    OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF("eq_high_player_kill_off", "EQ High Player Kill off", TargetType.TARGET_MIXER),
    OUT_MIXER_EQ_MID_PLAYER_KILL_ON("eq_mid_player_kill_on", "EQ Mid Player Kill on", TargetType.TARGET_MIXER),
    OUT_MIXER_EQ_MID_PLAYER_KILL_OFF("eq_mid_player_kill_off", "EQ Mid Player Kill off", TargetType.TARGET_MIXER),
    OUT_MIXER_EQ_LOW_PLAYER_KILL_ON("eq_low_player_kill_on", "EQ Low Player Kill on", TargetType.TARGET_MIXER),
    OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF("eq_low_player_kill_off", "EQ Low Player Kill off", TargetType.TARGET_MIXER),

    /**
     * Three effect switches, each with its own ON/OFF pair, in the order flanger, cutoff,
     * resonance.
     */
    OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON("fx_flanger_player_onoff_on", "FX Flanger Player OnOff on", TargetType.TARGET_MIXER),
    OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF("fx_flanger_player_onoff_off", "FX Flanger Player OnOff off", TargetType.TARGET_MIXER),
    OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON("fx_cutoff_player_onoff_on", "FX CutOff Player OnOff on", TargetType.TARGET_MIXER),
    OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF("fx_cutoff_player_onoff_off", "FX CutOff Player OnOff off", TargetType.TARGET_MIXER),
    OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON("fx_resonance_player_onoff_on", "FX Resonance Player OnOff on", TargetType.TARGET_MIXER),
    OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF("fx_resonance_player_onoff_off", "FX Resonance Player OnOff off", TargetType.TARGET_MIXER),

    /**
     * Monitor and mute buttons as two ON/OFF pairs.
     */
    OUT_MIXER_MONITORBUTTON_PLAYER_ON("monitorbutton_player_on", "Monitorbutton Player On", TargetType.TARGET_MIXER),
    OUT_MIXER_MONITORBUTTON_PLAYER_OFF("monitorbutton_player_off", "Monitorbutton Player Off", TargetType.TARGET_MIXER),
    OUT_MIXER_MUTEBUTTON_PLAYER_ON("mutebutton_player_on", "Mutebutton Player On", TargetType.TARGET_MIXER),
    OUT_MIXER_MUTEBUTTON_PLAYER_OFF("mutebutton_player_off", "Mutebutton Player Off", TargetType.TARGET_MIXER),

    /**
     * Crossfader moves to three positions, each an ON/OFF pair, with the dotted "mixer."
     * identifier prefix.
     */
    OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_ON("mixer.crossfader_left_on", "Move Crossfader to left On", TargetType.TARGET_MIXER),
    OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_OFF("mixer.crossfader_left_off", "Move Crossfader to left Off", TargetType.TARGET_MIXER),
    OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_ON("mixer.crossfader_center_on", "Move Crossfader to center On", TargetType.TARGET_MIXER),
    OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_OFF("mixer.crossfader_center_off", "Move Crossfader to center Off", TargetType.TARGET_MIXER),
    OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_ON("mixer.crossfader_right_on", "Move Crossfader to right On", TargetType.TARGET_MIXER),
    OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_OFF("mixer.crossfader_right_off", "Move Crossfader to right Off", TargetType.TARGET_MIXER),

    /**
     * Talk over pair; it closes the mixer group.
     */
    OUT_MIXER_TALK_OVER_ON("mixer.talk_over_on", "talk over on", TargetType.TARGET_MIXER),
    OUT_MIXER_TALK_OVER_OFF("mixer.talk_over_off", "talk over off", TargetType.TARGET_MIXER),

    /**
     * Widget group: sixteen slots as ON/OFF pairs make 32 constants. Here the display name is the
     * identifier string itself, so toString shows the raw underscore form, for example
     * "sampleplayer_slot1_on".
     */
    OUT_SAMPLEPLAYER_SLOT1_ON("sampleplayer_slot1_on", "sampleplayer_slot1_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT1_OFF("sampleplayer_slot1_off", "sampleplayer_slot1_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT2_ON("sampleplayer_slot2_on", "sampleplayer_slot2_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT2_OFF("sampleplayer_slot2_off", "sampleplayer_slot2_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT3_ON("sampleplayer_slot3_on", "sampleplayer_slot3_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT3_OFF("sampleplayer_slot3_off", "sampleplayer_slot3_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT4_ON("sampleplayer_slot4_on", "sampleplayer_slot4_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT4_OFF("sampleplayer_slot4_off", "sampleplayer_slot4_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT5_ON("sampleplayer_slot5_on", "sampleplayer_slot5_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT5_OFF("sampleplayer_slot5_off", "sampleplayer_slot5_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT6_ON("sampleplayer_slot6_on", "sampleplayer_slot6_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT6_OFF("sampleplayer_slot6_off", "sampleplayer_slot6_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT7_ON("sampleplayer_slot7_on", "sampleplayer_slot7_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT7_OFF("sampleplayer_slot7_off", "sampleplayer_slot7_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT8_ON("sampleplayer_slot8_on", "sampleplayer_slot8_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT8_OFF("sampleplayer_slot8_off", "sampleplayer_slot8_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT9_ON("sampleplayer_slot9_on", "sampleplayer_slot9_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT9_OFF("sampleplayer_slot9_off", "sampleplayer_slot9_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT10_ON("sampleplayer_slot10_on", "sampleplayer_slot10_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT10_OFF("sampleplayer_slot10_off", "sampleplayer_slot10_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT11_ON("sampleplayer_slot11_on", "sampleplayer_slot11_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT11_OFF("sampleplayer_slot11_off", "sampleplayer_slot11_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT12_ON("sampleplayer_slot12_on", "sampleplayer_slot12_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT12_OFF("sampleplayer_slot12_off", "sampleplayer_slot12_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT13_ON("sampleplayer_slot13_on", "sampleplayer_slot13_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT13_OFF("sampleplayer_slot13_off", "sampleplayer_slot13_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT14_ON("sampleplayer_slot14_on", "sampleplayer_slot14_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT14_OFF("sampleplayer_slot14_off", "sampleplayer_slot14_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT15_ON("sampleplayer_slot15_on", "sampleplayer_slot15_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT15_OFF("sampleplayer_slot15_off", "sampleplayer_slot15_off", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT16_ON("sampleplayer_slot16_on", "sampleplayer_slot16_on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_SLOT16_OFF("sampleplayer_slot16_off", "sampleplayer_slot16_off", TargetType.TARGET_WIDGET),

    /**
     * Preview button pair, still TARGET_WIDGET. Together with the slots and the entries below, up
     * to the fade pair, the widget group totals 50 constants.
     */
    OUT_SAMPLEPLAYER_PREVIEWBUTTON_ON("sampleplayer_previewbutton_on", "Sampleplayer Previewbutton on", TargetType.TARGET_WIDGET),
    OUT_SAMPLEPLAYER_PREVIEWBUTTON_OFF("sampleplayer_previewbutton_off", "Sampleplayer Previewbutton off", TargetType.TARGET_WIDGET),

    /**
     * Brake pair; the special effect constants that follow share the TARGET_WIDGET target.
     */
    OUT_SPECIAL_FX_BRAKE_ON("special_fx_brake_on", "Special FX Brake On", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_BRAKE_OFF("special_fx_brake_off", "Special FX Brake Off", TargetType.TARGET_WIDGET),

    /**
     * Spin in two directions, each an ON/OFF pair, making four constants.
     */
    OUT_SPECIAL_FX_SPIN_FORWARD_ON("special_fx_spin_forward_on", "Special FX Spin Forward On", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_SPIN_FORWARD_OFF("special_fx_spin_forward_off", "Special FX Spin Forward Off", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_SPIN_BACKWARD_ON("special_fx_spin_backward_on", "Special FX Spin Backward On", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_SPIN_BACKWARD_OFF("special_fx_spin_backward_off", "Special FX Spin Backward Off", TargetType.TARGET_WIDGET),

    /**
     * Reverse and beat grid pairs; the beat grid identifier splits "beat_grid" while the constant
     * name keeps BEATGRID.
     */
    OUT_SPECIAL_FX_REVERSE_ON("special_fx_reverse_on", "Special FX Reverse On", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_REVERSE_OFF("special_fx_reverse_off", "Special FX Reverse Off", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_BEATGRID_ON("special_fx_beat_grid_on", "Special FX Beat Grid On", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_BEATGRID_OFF("special_fx_beat_grid_off", "Special FX Beat Grid Off", TargetType.TARGET_WIDGET),

    /**
     * Speed up pair, the last of the special effect constants.
     */
    OUT_SPECIAL_FX_SPEED_UP_ON("special_fx_speed_up_on", "Special FX Speed Up On", TargetType.TARGET_WIDGET),
    OUT_SPECIAL_FX_SPEED_UP_OFF("special_fx_speed_up_off", "Special FX Speed Up Off", TargetType.TARGET_WIDGET),

    /**
     * AutoDJ and fade to next pairs; their identifiers start with "fadingwidget_" while their
     * target is still TARGET_WIDGET.
     */
    OUT_AUTODJ_ON("fadingwidget_autodj_on", "AutoDJ on", TargetType.TARGET_WIDGET),
    OUT_AUTODJ_OFF("fadingwidget_autodj_off", "AutoDJ off", TargetType.TARGET_WIDGET),
    OUT_FADE_TO_NEXT_ON("fadingwidget_fade_to_next_on", "Fade to Next Track on", TargetType.TARGET_WIDGET),
    OUT_FADE_TO_NEXT_OFF("fadingwidget_fade_to_next_off", "Fade to Next Track off", TargetType.TARGET_WIDGET),

    /**
     * Master group: eight constants, four ON/OFF pairs, in the order mute, equalizer, AGC,
     * recording. listForTarget(TargetType.TARGET_MASTER) returns wrappers in exactly this order.
     */
    OUT_MASTER_MUTE_ON("master_mute_on", "Master Mute on", TargetType.TARGET_MASTER),
    OUT_MASTER_MUTE_OFF("master_mute_off", "Master Mute off", TargetType.TARGET_MASTER),
    OUT_MASTER_EQ_ON_OFF_ON("master_eq_on_off_on", "Master Equalizer On", TargetType.TARGET_MASTER),
    OUT_MASTER_EQ_ON_OFF_OFF("master_eq_on_off_off", "Master Equalizer Off", TargetType.TARGET_MASTER),
    OUT_MASTER_AGC_ON_OFF_ON("master_agc_on_off_on", "Master AGC OnOff On", TargetType.TARGET_MASTER),
    OUT_MASTER_AGC_ON_OFF_OFF("master_agc_on_off_off", "Master AGC OnOff Off", TargetType.TARGET_MASTER),
    OUT_MASTER_RECORDING_ON_OFF_ON("master_recording_on_off_on", "Master Recording OnOff On", TargetType.TARGET_MASTER),
    OUT_MASTER_RECORDING_ON_OFF_OFF("master_recording_on_off_off", "Master Recording OnOff Off", TargetType.TARGET_MASTER),

    /**
     * Tables group: two ON/OFF pairs, four constants with TARGET_TABLES.
     */
    OUT_TABLES_SWITCH_SINGLE_TRACKS_ON("tables_switch_single_tracks_on", "Switch Single Continious On", TargetType.TARGET_TABLES),
    OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF("tables_switch_single_tracks_off", "Switch Single Continious Off", TargetType.TARGET_TABLES),
    OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON("tables_switch_party_dj_mode_on", "Switch Party/DJ Mode On", TargetType.TARGET_TABLES),
    OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF("tables_switch_party_dj_mode_off", "Switch Party/DJ Mode Off", TargetType.TARGET_TABLES),

    /**
     * General group: twelve constants with TARGET_GENERAL. The two archive identifiers end in "
     * on" and " off" after a space, while the other mode identifiers use an underscore, and
     * getOscName returns them as written.
     */
    OUT_GENERAL_MODE_ARCHIVE_ON("general_mode_archive on", "Mode Archive on", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_ARCHIVE_OFF("general_mode_archive off", "Mode Archive off", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_MIXER_ON("general_mode_mixer_on", "Mode Mixer on", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_MIXER_OFF("general_mode_mixer_off", "Mode Mixer off", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_MASTER_ON("general_mode_master_on", "Mode Master on", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_MASTER_OFF("general_mode_master_off", "Mode Master off", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_INPUTS_ON("general_mode_inputs_on", "Mode Inputs on", TargetType.TARGET_GENERAL),
    OUT_GENERAL_MODE_INPUTS_OFF("general_mode_inputs_off", "Mode Inputs off", TargetType.TARGET_GENERAL),

    /**
     * View pairs close the enum; the semicolon after the last constant ends the constant list so
     * that fields and methods can follow.
     */
    OUT_GENERAL_VIEW_2PLAYLIST_ON("general_view_2playlist_on", "View 2Playlist on", TargetType.TARGET_GENERAL),
    OUT_GENERAL_VIEW_2PLAYLIST_OFF("general_view_2playlist_off", "View 2Playlist off", TargetType.TARGET_GENERAL),
    OUT_GENERAL_VIEW_WAITLIST_ON("general_view_waitlist_on", "View Waitlist on", TargetType.TARGET_GENERAL),
    OUT_GENERAL_VIEW_WAITLIST_OFF("general_view_waitlist_off", "View Waitlist off", TargetType.TARGET_GENERAL);

    /**
     * Returns every constant in declaration order as an array the caller owns. values() builds a
     * fresh array on each call and clone copies it once more, so writing into the result never
     * changes any other caller's array.
     */
    static private ControlOutput[] copyValues() {
        return values().clone();
    }

    /**
     * Looks up a constant by its Java constant name, for example "OUT_MASTER_MUTE_ON", not by its
     * identifier or display text. Enum.valueOf throws IllegalArgumentException for an unknown name
     * and NullPointerException for a null one.
     */
    static private ControlOutput byName(String name) {
        return valueOf(ControlOutput.class, name);
    }

    /**
     * Identifier string; public and reassignable. Because each constant is a single shared
     * instance, changing it here changes what getOscName returns for everyone.
     */
    public String oscName;
    /** The same identifier as oscName. */
    public String oscValue;
    /**
     * Text returned by toString; set once in the constructor and only read afterwards.
     */
    private String displayName;
    /**
     * Group used by listForTarget. Each constant passes a non-null value, so the equals call on
     * this field in listForTarget cannot hit a null.
     */
    private TargetType target;
    private I18nManager2 context;

    /**
     * Runs once for each constant, in declaration order, while the enum class initializes.
     * oscValue starts as the same string as oscName, but the two are separate fields, so later
     * assigning one does not change the other.
     */
    ControlOutput(String oscName, String displayName, TargetType target) {
        // Called before any field is assigned, on each of the 181 constructor runs; its return
        // value is not stored.
        I18nManager2.getInstance();
        this.oscName = oscName;
        this.oscValue = oscName;
        this.displayName = displayName;
        this.target = target;

    }

    /**
     * Overrides Enum.toString to return the display text and is final, so no constant body can
     * change it. For example, string concatenation with OUT_MASTER_EQ_ON_OFF_ON yields "Master
     * Equalizer On", while name() still returns the constant name.
     */
    @Override
    final public String toString() {
        return this.displayName;
    }

    /**
     * Returns the current value of the public oscName field, so it reflects any reassignment made
     * through that field.
     */
    final public String getOscName() {
        return oscName;
    }

    /**
     * Builds a new list on every call, so two calls never share wrapper objects. A null argument
     * means no filter and yields all 181 constants. TARGET_MASTER yields 8 wrappers, from master
     * mute on to recording off, and a target that no constant carries yields an empty list, never
     * null. The list is raw-typed; every element is a SimpleOutputMessage.
     */
    public static ArrayList listForTarget(TargetType tt) {
        ArrayList list = new ArrayList();
        // Iterates over a copy in declaration order, so the wrappers appear in the same order as
        // the constants are declared above.
        for (ControlOutput out : ControlOutput.copyValues()) {
            // The null test comes first and short-circuits, making null the "take everything"
            // case; otherwise the target must equal tt.
            if ((tt == null) || out.target.equals(tt)) {
                // Wraps the constant in a new SimpleOutputMessage rather than adding the constant
                // itself, so callers receive wrapper objects and never the enum values directly.
                list.add(new SimpleOutputMessage(out));
            }
        }
        // Gives the caller ownership of the list; changes to it do not affect the enum or later
        // calls.
        return list;

    }
}
