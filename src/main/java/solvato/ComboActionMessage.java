package solvato;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Links each action type to the control outputs it should trigger, and lets callers look up all
 * outputs for an action. Each constant stores its action and the varargs list of outputs, in the
 * order written. getOutputsFor walks every constant and appends the outputs of those whose action
 * equals the input. Toggle-style constants list both the ON and the OFF output, so a caller
 * receives the pair.
 */
public enum ComboActionMessage {

	
// SoundPlayer button actions:

	ACTION_MESSAGE_OUT_COMBI_SP_PLAY(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_PLAY, ControlOutput.OUT_SP_PLAY_ON,
			ControlOutput.OUT_SP_PLAY_OFF),
	
	/**
	 * Plain ON and OFF variants for the sound player carry only their own single output.
	 */
	ACTION_MESSAGE_OUT_COMBI_SP_PLAY_ON(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_PLAY_ON, ControlOutput.OUT_SP_PLAY_ON),
	
	ACTION_MESSAGE_OUT_COMBI_SP_PLAY_OFF(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_PLAY_OFF, ControlOutput.OUT_SP_PLAY_OFF),

	
	ACTION_MESSAGE_OUT_COMBI_SP_CUE(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_CUE, ControlOutput.OUT_SP_CUE_ON, ControlOutput.OUT_SP_CUE_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SP_CUE_ON(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_CUE_ON, ControlOutput.OUT_SP_CUE_ON),
	
	ACTION_MESSAGE_OUT_COMBI_SP_CUE_OFF(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_CUE_OFF, ControlOutput.OUT_SP_CUE_OFF),


	/**
	 * Both cue-play constants list the ON and the OFF output, so either action yields the pair.
	 */
	ACTION_MESSAGE_OUT_COMBI_SP_CUEPLAY_ON(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_CUEPLAY_ON,
			ControlOutput.OUT_SP_CUEPLAY_ON, ControlOutput.OUT_SP_CUEPLAY_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SP_CUEPLAY_OFF(TargetType.TARGET_SOUNDPLAYER, ActionType.ACTION_SP_CUEPLAY_OFF,
			ControlOutput.OUT_SP_CUEPLAY_ON, ControlOutput.OUT_SP_CUEPLAY_OFF),

	
// SamplePlayer button actions:

	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT1(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT1,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF),
	
	/**
	 * For slots 1 and 2 the _ON and _OFF constants each carry only the matching single output.
	 */
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT1_ON(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT1_OFF(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF),
	
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT2(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT2,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT2_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT2_ON(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_ON),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT2_OFF(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_OFF),
	
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT3(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT3,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT3_OFF),
	
	/**
	 * From slot 3 to slot 6 the _ON and _OFF constants list both outputs, so lookups for them
	 * return two entries, ON first.
	 */
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT3_ON(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT3_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT3_OFF(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT3_OFF),
	
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT4(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT4,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT4_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT4_ON(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT4_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT4_OFF(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT4_OFF),
	
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT5(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT5,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT5_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT5_ON(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT5_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT5_OFF(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT5_OFF),
	
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT6(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT6,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT6_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT6_ON(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT6_OFF),
	
	ACTION_MESSAGE_OUT_COMBI_SAMPLEPLAYER_SLOT6_OFF(TargetType.TARGET_WIDGET, ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_ON, ControlOutput.OUT_SAMPLEPLAYER_SLOT6_OFF);

	

	
	/**
	 * The varargs array becomes outputs directly, so its order decides the order in which
	 * getOutputsFor appends entries.
	 */
	private ComboActionMessage(TargetType target, ActionType action, ControlOutput... corrOutputs) {
		ConfigResolver.getInstance();
		this.action = action;
		this.outputs = corrOutputs;
	}

	
	/**
	 * A null input returns an empty list at once. Otherwise the list keeps constant declaration
	 * order, and if several constants shared an action their outputs would all be appended,
	 * duplicates included. An unmatched action also gives an empty list.
	 */
	public static ArrayList getOutputsFor(ActionType input) {
		ArrayList<ControlOutput> result = new ArrayList<ControlOutput>();
		if (input == null) {
			return result;
		}
		
		for (ComboActionMessage msg : values().clone()) {
			if (msg.action.equals(input) && msg.outputs != null) {
				Collections.addAll(result, msg.outputs);
			}
		}
		
		return result;
	}


	

	
	/**
	 * Compared with equals against the requested action in getOutputsFor.
	 */
	private ActionType action;
	
	/**
	 * Every output here is copied into the lookup result whenever action matches.
	 */
	private ControlOutput[] outputs;
	
	private TargetType target;
	
	private ConfigResolver helper;

}
