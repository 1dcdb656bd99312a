package solvato;

import com.solvato.midi.MidiStroke;

final class FxSelectionSync extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   FxSelectionSync(Synq2000Controller x)
   {
      this.owner=x;
   }
   public final void perform(MidiStroke stroke, int channelId)
   {
      int velocity=stroke.getData2();
      // Acts at or above the centre value, not strictly above.
      if(velocity>=owner.midiCenterValue)
      {
         PanelRegistry registry=PanelRegistry.getInstance();
         SpecialFxPanel fx=registry.specialFxPanel.getSpecialFxPanel();
         fx.clickButton(channelId);
         // The FX button clicks the channel's brake toggle. Only channels 1 and 2 have an FX LED;
         // it mirrors that toggle's state.
         if(channelId==1) owner.setLedState(owner.leftFxLed, fx.getBrakeToggle(channelId).isSelected());  
         else if(channelId==2) owner.setLedState(owner.rightFxLed, fx.getBrakeToggle(channelId).isSelected());  
      }
   }
}
