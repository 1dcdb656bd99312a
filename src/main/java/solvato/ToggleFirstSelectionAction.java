/*
 * Toggles the first button of a mixer section on a press above the controller's center value. Deck
 * 1 uses the left section and any other deck the right one. The shared static mode picks the eq
 * high button (mode 0) or the flanger toggle (mode 1).
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleFirstSelectionAction
  extends MidiStrokeAction
{
  private MixerController2 controller;
  
  ToggleFirstSelectionAction(MixerController2 controller)
  {
    this.controller = controller;
	}
  
  @Override
  public final void perform(MidiStroke inbound, int deckNr)
  {
    int value = inbound.getData2();
    // Any mode other than 0 or 1 changes nothing. Values at or below the center are ignored in
    // every mode.
    if (deckNr == 1)
    {
      if (MixerController2.mode == 0)
      {
        ControlItemBase button = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
        if (value > controller.midiCenterValue)
        {
          button.setSelected(!button.isSelected());
        }
      }
      else if (MixerController2.mode == 1)
      {
        ControlItemBase button = MixerPanel2.getInstance().getLeftSection().getFlangerToggle();
        if (value > controller.midiCenterValue)
        {
          button.setSelected(!button.isSelected());
        }
      }
    }
    else if (MixerController2.mode == 0)
    {
      ControlItemBase button = MixerPanel2.getInstance().getRightSection().getEqHighButton();
      if (value > controller.midiCenterValue)
      {
        button.setSelected(!button.isSelected());
      }
    }
    else if (MixerController2.mode == 1)
    {
      ControlItemBase button = MixerPanel2.getInstance().getRightSection().getFlangerToggle();
      if (value > controller.midiCenterValue)
      {
        button.setSelected(!button.isSelected());
      }
    }
  }
}
