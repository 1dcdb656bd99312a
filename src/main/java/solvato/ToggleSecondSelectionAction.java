/*
 * Toggles the second button of a mixer section on a press above the controller's center value: the
 * eq mid button in static mode 0, or the cutoff button in mode 1. It acts on the left section for
 * deck 1 and on the right section for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleSecondSelectionAction
  extends MidiStrokeAction
{
  private MixerController2 controller;
  
  ToggleSecondSelectionAction(MixerController2 cnt)
  {
    controller = cnt;
		}
  
  @Override
  public final void perform(MidiStroke inbound, int deckNr)
  {
    int value = inbound.getData2();
    // Other modes, and values at or below the center, leave every button as it is. Each press
    // inverts isSelected, so two presses restore the button.
    if (deckNr == 1)
    {
      if (MixerController2.mode == 0)
      {
        ControlItemBase button = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
        if (value > controller.midiCenterValue)
        {
          button.setSelected(!button.isSelected());
				}
			} 
    else if (MixerController2.mode == 1)
      {
        ControlItemBase button = MixerPanel2.getInstance().getLeftSection().getCutoffButton();
        if (value > controller.midiCenterValue)
        {
          button.setSelected(!button.isSelected());
				}
			}
		} 
    else if (MixerController2.mode == 0)
    {
      ControlItemBase button = MixerPanel2.getInstance().getRightSection().getEqMidButton();
      if (value > controller.midiCenterValue)
      {
        button.setSelected(!button.isSelected());
			}
		} 
    else if (MixerController2.mode == 1)
    {
      ControlItemBase button = MixerPanel2.getInstance().getRightSection().getCutoffButton();
      if (value > controller.midiCenterValue)
      {
        button.setSelected(!button.isSelected());
			}
		}
	}
}
