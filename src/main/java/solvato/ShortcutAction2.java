/*
 * Declares extra MIDI actions, each with a key string, a readable description and the control
 * section it belongs to. They cover cue point and loop pads and the load-or-delete and
 * manual-or-auto loop switches for the sound player, Enter, and two focus moves in the file
 * archive.
 */
package solvato;

public enum ShortcutAction2 implements MidiAction {
   ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT("sp.switch_load_or_delete_cuepoint", "sp switch load or delete cuepoint", ControlSection.SOUNDPLAYER),
   ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ControlSection.SOUNDPLAYER),
   ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ControlSection.SOUNDPLAYER),
   ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ControlSection.SOUNDPLAYER),
   ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4", ControlSection.SOUNDPLAYER),
   ACTION_SP_CUEPOINT_5("sp.cuepoint_5", "sp cuepoint 5", ControlSection.SOUNDPLAYER),
   ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ControlSection.SOUNDPLAYER),
   ACTION_SP_LOOPBUTTON_1("sp.loopbutton1", "sp loopbutton1", ControlSection.SOUNDPLAYER),
   ACTION_SP_LOOPBUTTON_2("sp.loopbutton2", "sp loopbutton2", ControlSection.SOUNDPLAYER),
   ACTION_SP_LOOPBUTTON_3("sp.loopbutton3", "sp loopbutton3", ControlSection.SOUNDPLAYER),
   /**
    * Enter is in the SPECIAL section; LaunchpadBindings binds it to EnterKeyHandler.
    */
   ACTION_ENTER("enter", "enter", ControlSection.SPECIAL),
   ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ControlSection.FILEARCHIVE),
   ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ControlSection.FILEARCHIVE);

   private String key;
   private String description;
   private ControlSection section;

   /**
    * The key is kept in every case, while a null or empty description is tested for separately.
    */
   private ShortcutAction2(String key, String description, ControlSection section) {
      this.key = key;
      if (description == null || description.equals("")) {
         String fallback = this.key;
      }

   }
}
