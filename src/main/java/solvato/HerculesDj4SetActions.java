/*
 * Settings panel holding one checkbox for the DJ4Set touchable-jogwheel preference. The
 * constructor labels the box through ConfigResolver, preloads its state from
 * MidiPreferences_Hercules_DJ4Set, and only then attaches JogwheelTouchListener. Because the
 * listener is added after the initial state is set, loading the stored value cannot fire it and
 * write the preference back.
 */
package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;

public final class HerculesDj4SetActions extends PlaylistFocusPanel {
   public HerculesDj4SetActions() {
      HerculesDj4SetActions self = this;
      CustomCheckBox checkBox = new TouchableJogwheelCheckBox(self);
      ConfigResolver.getInstance().translateCheckBox(checkBox, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
      checkBox.setSelectedSilently(MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel(), true);
      checkBox.addItemListener(new JogwheelTouchListener(self, checkBox));
      this.add(checkBox, "");
   }

   /**
    * Repeats the constructor's checkbox setup and returns the box without adding it to the panel.
    */
   private CustomCheckBox buildUi() {
      CustomCheckBox checkBox = new TouchableJogwheelCheckBox(this);
      ConfigResolver.getInstance().translateCheckBox(checkBox, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
      checkBox.setSelectedSilently(MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel(), true);
      checkBox.addItemListener(new JogwheelTouchListener(this, checkBox));
      return checkBox;
   }
}
