/*
 * On a press above the controller's center value, flips the stored function state for the deck and
 * shows it on that channel's LED. Deck 1 uses channelOneLed and any other deck uses channelTwoLed.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleChannelMuteAction
  extends MidiStrokeAction
{
  private MixerController2 controller;
  
  ToggleChannelMuteAction(MixerController2 controller)
  {
    this.controller = controller;
	}
  
   @Override
  public final void perform(MidiStroke inbound, int deckNr)
  {
    int value = inbound.getData2();
    if (value > controller.midiCenterValue)
    {
      // The deck must already have a state entry, since its value is unboxed.
      controller.functionStates.put(deckNr, Boolean.valueOf(!controller.functionStates.get(deckNr).booleanValue()));
      if (deckNr == 1)
      {
        controller.setLed(controller.channelOneLed, controller.functionStates.get(Integer.valueOf(deckNr)).booleanValue());
      }
      else
      {
        controller.setLed(controller.channelTwoLed, controller.functionStates.get(Integer.valueOf(deckNr)).booleanValue());
      }
    }
	}
}
