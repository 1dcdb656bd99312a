/*
 * Checkbox used for the special fx toggles; each time its UI is updated it restyles itself from
 * the skin node it shares with the spin buttons, so both kinds of control always look alike.
 */
package solvato;

import org.jdom.Element;

final class EffectToggle extends ColoredCheckBox
{
   private SpecialFxPanel panel;
   
   EffectToggle(SpecialFxPanel panel, String text)
   {
      super(text);
      
      this.panel = panel;
   }
   
   
   public final void updateUI()
   {
      super.updateUI();
      
      // The panel is not yet set while the super constructor runs.
      if (panel != null && panel.settings != null)
      {
         Element cssNode = panel.settings.selectElement(
            "widgets/widget[@id='specialfx']/togglebutton[@id='effect']");
            
         SkinParser.applyButton(cssNode, this);
      }
   }
}
