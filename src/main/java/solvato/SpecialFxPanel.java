/*
 * Holds the special fx controls of both players side by side, one PlayerFxPanel per player index,
 * and gives them the skin settings and the factories for their skinned buttons. Callers outside
 * the panel reach a player's controls through index-based getters and setters, where 1 means the
 * left panel and 2 the right. The alias methods below route the other binders' names onto these
 * same calls.
 */
package solvato;

import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class SpecialFxPanel extends JPanel
{
   /**
    * Skin tree read by the child panels and buttons in their updateUI methods; it stays null until
    * the constructor assigns it.
    */
   Skin2 settings;
   
   /** 
   * Instance of the logger. 
   */
   private Logger log = Logger.getLogger(getClass().getName());

   private PlayerFxPanel leftPanel;

   private PlayerFxPanel rightPanel;

   private PlayerFxPanel getLeftPanel()
   {
      return leftPanel;
   }
   

   private PlayerFxPanel getRightPanel()
   {
      return rightPanel;
   }
   

   /**
   * This constructor sets up component layout, as well as 
   * setting up components with values that will be used in usage.
   */
   public SpecialFxPanel()
   {
      // Assigned before the child panels are built, because their constructors call updateUI and
      // read these settings.
      settings = Skin2.getInstance();
      
      setOpaque(false);
      // Five-pixel insets, two columns centered by push gaps of at least 5 px, and one growing row
      // centered the same way vertically.
      setLayout(new MigLayout("ins 5", "5:push[][]5:push", "5:push[grow]5:push"));

      // These indices are also the slot numbers that the engine passes to the player lookup.
      leftPanel = new PlayerFxPanel(this, 1);
      rightPanel = new PlayerFxPanel(this, 2);
      
      add(leftPanel, "grow");
      add(rightPanel, "grow");
   }

   MultiFireButton createSpinButton(String text)
   {
      MultiFireButton button = new SpinButton(this, text);
      return button;
   }


   /**
    * Besides building the toggle, each call strips every mouse listener from this panel itself,
    * not from the new toggle, which gets no listeners added here.
    */
   ColoredCheckBox createToggle(String text)
   {
      ColoredCheckBox button = new EffectToggle(this, text);
      // Removes the mouse listeners of this panel.
      MouseListener[] list = getMouseListeners();
      for (int i = 0, j = list.length; i < j; i++)
         removeMouseListener(list[i]);

      return button;
   }

   public final void clickButton(int index)
   {
      // doClick flips the brake toggle and fires its item listener, which starts or stops the
      // brake; an index other than 1 or 2 yields null and a NullPointerException.
      getBrakeToggle(index).doClick();         
   }

   public final void setForwardSpin(boolean toggled, int index)
   {
      // Indices other than 1 and 2 are silently ignored, as they are in setBackSpin.
      if (index == 1)
      {
         if (toggled)
            leftPanel.startForwardSpin();
         else
            leftPanel.stopForwardSpin();
      }
      else if (index == 2)
      {
         if (toggled)
            rightPanel.startForwardSpin();
         else
            rightPanel.stopForwardSpin();
      }
   }

   public final void setBackSpin(boolean toggled, int index)
   {
      if (index == 1)
      {
         if (toggled)
            leftPanel.startBackSpin();
         else
            leftPanel.stopBackSpin();
      }
      else if (index == 2)
      {
         if (toggled)
            rightPanel.startBackSpin();
         else
            rightPanel.stopBackSpin();
      }
   }

   public final MultiFireButton getForwardSpinButton(int index)
   {
      // This getter and the getters below it return null for any index other than 1 or 2.
      if (index == 1)
         return leftPanel.forwardSpinButton;
      else if (index == 2)
         return rightPanel.forwardSpinButton;

      return null;
   }

   public final MultiFireButton getBackSpinButton(int index)
   {
      if (index == 1)
         return leftPanel.backSpinButton;
      else if (index == 2)
         return rightPanel.backSpinButton;

      return null;
   }


   public final ColoredCheckBox getBrakeToggle(int index)
   {
      if (index == 1)
         return leftPanel.brakeToggle;
      else if (index == 2)
         return rightPanel.brakeToggle;

      return null;
   }

   
   public final ColoredCheckBox getReverseToggle(int index)
   {
      if (index == 1)
         return leftPanel.reverseToggle;
      else if (index == 2)
         return rightPanel.reverseToggle;

      return null;
   }
   
   
   public final MultiFireButton getBeatGridButton(int index)
   {
      if (index == 1)
         return leftPanel.beatGridButton;
      else if (index == 2)
         return rightPanel.beatGridButton;

      return null;
   }

   /*
    * The same buttons under the names the MIDI light binders use.
    */

   public final MultiFireButton getSpinForwardButton(int index)
   {
      return getForwardSpinButton(index);
   }

   public final MultiFireButton getSpinBackwardButton(int index)
   {
      return getBackSpinButton(index);
   }

   public final ColoredCheckBox getBrakeButton(int index)
   {
      return getBrakeToggle(index);
   }

   public final ColoredCheckBox getReverseButton(int index)
   {
      return getReverseToggle(index);
   }

   public final MultiFireButton getBeatgridButton(int index)
   {
      return getBeatGridButton(index);
   }

   /*
    * The same buttons under the names the registry's special-FX actions use (ACTION_SPECIALFX_*
    * spin forward and backward, beat grid, brake, reverse): the cue group is the forward
    * spin (click, on, off), the meter group the backward spin (click, on), the slot group the
    * beat grid and brake clicks, the reverse toggle (select) and the backward spin's off.
    */

   public final MultiFireButton getCueButton(int index)
   {
      return getForwardSpinButton(index);
   }

   public final void setCueActive(boolean toggled, int index)
   {
      // setCueActive and setCueEnabled do the same thing: both start or stop the forward spin.
      setForwardSpin(toggled, index);
   }

   public final void setCueEnabled(boolean toggled, int index)
   {
      setForwardSpin(toggled, index);
   }

   public final MultiFireButton getMeterAt(int index)
   {
      return getBackSpinButton(index);
   }

   public final void setMeterEnabled(boolean toggled, int index)
   {
      // setMeterEnabled and setSlotState both route to setBackSpin, so either one stops the back
      // spin when passed false.
      setBackSpin(toggled, index);
   }

   public final MultiFireButton getButton(int index)
   {
      return getBeatGridButton(index);
   }

   public final ColoredCheckBox getAltButton(int index)
   {
      return getBrakeToggle(index);
   }

   public final ColoredCheckBox getSelectButton(int index)
   {
      return getReverseToggle(index);
   }

   public final void setSlotState(boolean toggled, int index)
   {
      setBackSpin(toggled, index);
   }
}
