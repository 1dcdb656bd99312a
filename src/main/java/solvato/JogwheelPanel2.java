/*
 * MIDI console panel holding one check box for the touchable-jogwheel setting, laid out by
 * MigLayout in a vertical flow with no insets. The check box gets its text from I18n and its
 * starting state from the Synq DMC2000 preferences. It then receives a JogwheelTouchListener2 that
 * writes later changes back.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

import net.miginfocom.swing.MigLayout;

public final class JogwheelPanel2 extends MidiConsolePanel
{

  public JogwheelPanel2()
  {
    setOpaque(false);
    setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
    add(createJogwheelCheckBox(), "");
  }

  private void buildJogPanel()
  {
    setOpaque(false);
    setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
    add(createJogwheelCheckBox(), "");
  }

  private ThemedCheckBox createJogwheelCheckBox()
  {
    ThemedCheckBox jogwheelCheckbox = new JogwheelCheckBox(this);
    I18nManager2.getInstance().translateCheckBox(jogwheelCheckbox, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
    // The listener is attached only after the stored value is applied, so it does not run for this
    // starting state.
    jogwheelCheckbox.setSelectedSilently(MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel(), true);
    jogwheelCheckbox.addItemListener(new JogwheelTouchListener2(this, jogwheelCheckbox));
    return jogwheelCheckbox;
  }
}
