/*
 * Copies a button's on/off state into the owner's eqB state whenever the console preferences
 * report EQ mode off.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

final class EqStateToggleB implements ObservableButtonListener
{
  final private HerculesDeckController owner;

  @Override
  public final void onStateChanged(final ObservableButton button, final ObservableButtonState state)
  {
    // When EQ mode is on, the change is ignored and eqB keeps its last value.
    if (!MidiPreferences_HerculesConsole.getInstance().isEqMode())
      owner.setState(owner.eqB, state.equals(ObservableButtonState.STATE_ON));
  }

  EqStateToggleB(final HerculesDeckController owner0)
  {
    owner = owner0;
  }
}
