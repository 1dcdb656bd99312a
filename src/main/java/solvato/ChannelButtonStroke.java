/*
 * Uses a MIDI stroke's second data byte to set the pitch of the given deck and, for decks 1 and 2,
 * a shift state.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelButtonStroke extends MidiStrokeAction
{
  private final HerculesDeckController owner;

  @Override
  public final void perform(final MidiStroke stroke, final int deck)
  {
    final int value = stroke.getData2();
    owner.getDeck(deck).getPitchControl().setPitchValue(value);

    // The state is on only when the value is exactly 64. Decks other than 1 and 2 change only
    // their pitch.
    if (deck == 1)
      owner.setState(HerculesDeckController.shiftStroke, value == 64);
    else
      if (deck == 2)
        owner.setState(HerculesDeckController.shiftAltStroke, value == 64);
  }

  ChannelButtonStroke(final HerculesDeckController owner0)
  {
    owner = owner0;
  }
}
