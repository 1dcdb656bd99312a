/*
 * MIDI stroke action that forwards the stroke and deck number to the action stored under the first
 * sound-player cue point in the controller's actionMap, and only while the controller's unusedFlag
 * is set.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CuePointForwardHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  CuePointForwardHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    if (owner.unusedFlag) {
      ((MidiStrokeAction) owner.actionMap.get(SoundPlayerShortcutAction.ACTION_SP_CUEPOINT_1)).perform(midistroke, i);
    }
  }
}
