/*
 * Builds the column of effect controls for one player (1 or 2) and wires each control to a
 * listener that drives the shared SpecialFxEngine. The panel also registers as an engine listener,
 * so started and finished events reported by the engine switch the matching control on or off. The
 * start and stop helpers pair an engine call with a button update, and the hold callbacks map
 * press and release onto them.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class PlayerFxPanel extends JPanel 
   implements EffectListener
{
   ColoredCheckBox brakeToggle;

   MultiFireButton backSpinButton;

   ColoredCheckBox reverseToggle;

   MultiFireButton forwardSpinButton;

   int playerIndex;

   MultiFireButton beatGridButton;
   
   private SpecialFxPanel owner;
   
   PlayerFxPanel(SpecialFxPanel owner, int playerIndex)
   {
      this.owner = owner;
      this.playerIndex = playerIndex;
      setOpaque(false);
      
      // The engine is one instance shared by both player panels, so this listener receives events
      // for every player and filters them by index in onEffectEvent.
      SpecialFxEngine.getInstance().addListener(this);
      
      brakeToggle = owner.createToggle("Brake");
      brakeToggle.addItemListener(new BrakeItemListener(this, owner, playerIndex));
      backSpinButton = owner.createSpinButton("BackSpin");
      backSpinButton.addActionListener(new BackSpinActionListener(this, owner, playerIndex));
      backSpinButton.addMouseListener(new ScratchPadHoldAdapter(this, owner));
      
      forwardSpinButton = owner.createSpinButton("Forw.Spin");
      forwardSpinButton.addActionListener(new PlayCueListener(this, owner, playerIndex));
      forwardSpinButton.addMouseListener(new ScratchPadAltHoldAdapter(this, owner));

      reverseToggle = owner.createToggle("Reverse");
      reverseToggle.addItemListener(new ChannelToggleListener(this, owner, playerIndex));
      reverseToggle.addMouseListener(new ButtonHoldAdapter(this, owner));

      ColoredCheckBox speedUpToggle = owner.createToggle("Speed Up");
      speedUpToggle.addItemListener(
         new PlaybackToggleListener(this, owner, playerIndex, speedUpToggle));

      beatGridButton = owner.createSpinButton("BeatGrid");
      beatGridButton.addActionListener(new LoopSetupListener(this, owner, playerIndex));
      
      // One fill-and-grow column; the '!' fixes the first row at 24 px, and five rows are declared
      // so the optional beat grid row fits.
      setLayout(new MigLayout(
         "gap 1, ins 3," + "fill", "[fill,grow]", "24![][][][][]"));
         
      add(brakeToggle, "wmin 0, grow, grow");
      add(backSpinButton, "newline,grow, wmin 0");
      add(forwardSpinButton, "newline, grow,wmin 0");
      add(reverseToggle, "newline, wmin 0, grow");
      // The beat grid button is always created and wired, but it is placed only when this flag is
      // true, so its getters return a live button even when it is hidden.
      if (FeatureFlags.getBooleanProperty("test.show_beatgrid", false))
         add(beatGridButton, "newline, wmin 0, grow");

      // Apply the skin now that all components exist.
      updateUI();      
   }
   
   
   /**
    * stopEffects clears the engine's spin flag and waits for the spin thread to end; that thread
    * then reports code 2, which deselects the button a second time.
    */
   void stopForwardSpin()
   {
      forwardSpinButton.setSelected(false, true);
      SpecialFxEngine.getInstance().stopEffects(playerIndex);      
   }
   
   
   /**
    * A forward spin goes through the engine's back spin entry with active true, which makes the
    * spin thread advance the position instead of rewinding it.
    */
   void startForwardSpin()
   {
      SpecialFxEngine.getInstance().startBackSpin(playerIndex, true);
      forwardSpinButton.setSelected(true, true);
   }
   
   
   void stopBackSpin()
   {
      backSpinButton.setSelected(false, true);
      SpecialFxEngine.getInstance().stopEffects(playerIndex);
   }
   
   
   void startBackSpin()
   {
      SpecialFxEngine.getInstance().startBackSpin(playerIndex, false);
      backSpinButton.setSelected(true, true);
   }
   
   
   /** Right-button hold on the back spin button: spins while the button is down. */
   void onHoldPress()
   {
      startBackSpin();
   }
   
   
   /**
    * Release ends the spin through stopBackSpin, which also stops any other effect running on this
    * player.
    */
   void onHoldRelease()
   {
      stopBackSpin();
   }
   
   
   /** Right-button hold on the forward spin button. */
   void onAltHoldPress()
   {
      startForwardSpin();
   }
   
   
   void onAltHoldRelease()
   {
      stopForwardSpin();
   }
   
   
   public final void updateUI()
   {
      // The owner is not yet set while the JPanel constructor runs.
      if (owner == null || owner.settings == null) 
      {
         return;
      }
      
      // Each player has its own skin node; for example, player 2 reads player[@id='2'], and with
      // no such node the panel keeps its default look.
      Element topNode = 
         owner.settings.selectElement(String.format(
            "widgets/widget[@id='specialfx']/player[@id='%d']", playerIndex));
                           
      if (topNode != null)
         SkinParser.applyPanel(topNode, this);
   }
   
   
   public final ColoredCheckBox getBrakeToggle()
   {
      return brakeToggle;
   }

   
   public final MultiFireButton getBackSpinButton()
   {
      return backSpinButton;
   }
   
   
   public final ColoredCheckBox getReverseToggle()
   {
      return reverseToggle;
   }


   public final MultiFireButton getForwardSpinButton()
   {
      return this.forwardSpinButton;
   }


   public final MultiFireButton getBeatGridButton()
   {
      return this.beatGridButton;
   }
   
   
   /**
    * Codes 1 to 10 come in started/finished pairs, and any other code, such as the speed up codes
    * 11 and 12, is ignored. Spin codes arrive on the spin thread, not on the Swing event thread.
    */
   public final void onEffectEvent(int effectType, int playerIndex)
   {
      if (playerIndex == this.playerIndex)
      {
         // forward spin started / finished
         if (effectType == 1)
            forwardSpinButton.setSelected(true, true);
         else if (effectType == 2)
            forwardSpinButton.setSelected(false, true);
         // back spin started / finished
         else if (effectType == 3)
            backSpinButton.setSelected(true, true);
         else if (effectType == 4)
            backSpinButton.setSelected(false, true);
         // brake started / finished
         else if (effectType == 5)
            brakeToggle.setSelectedQuietly(true, true);
         else if (effectType == 6)
            brakeToggle.setSelectedQuietly(false, true);
         // reverse locked / unlocked
         else if (effectType == 7)
            reverseToggle.setSelectedQuietly(true, true);
         else if (effectType == 8)
            reverseToggle.setSelectedQuietly(false, true);
         // beat grid started / finished
         else if (effectType == 9)
            beatGridButton.setSelected(true, true);
         else if (effectType == 10)
            beatGridButton.setSelected(false, true);
      }
   }
}
