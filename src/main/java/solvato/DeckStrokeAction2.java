/*
 * Routes a jog-wheel stroke for the deck numbered by actionSettings to one of the console
 * controller's stroke handlers. The handler is chosen by the static midiMode, the per-deck jog
 * mode kept in AbstractDeckController, timer suspension, the shift state and the play button
 * state. Whatever branch runs, the controller's jogState is then copied into lastJogState.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckStrokeAction2 extends MidiStrokeAction {

   private VestaxConsoleController owner;

   DeckStrokeAction2(VestaxConsoleController controller) {
      owner = controller;
   }

   @Override
   public final void perform(MidiStroke stroke, int actionSettings) {
      // Jog direction is updated from data2 first, in every MIDI mode.
      owner.updateJogDirection(stroke.getData2());
      if (VestaxConsoleController.midiMode == 0) {
          SoundPlayerPanel sp = owner.getDeck(actionSettings);
          PlayButton play = null;
          if (sp != null) {
              play = sp.getPlayButton();
          }
          // Control numbers 16 and 17 set the deck to jog mode 2 and any other number sets mode 0;
          // the switch below reads the mode just set.
          if (stroke.getData1() == 16 || stroke.getData1() == 17)
              AbstractDeckController.setJogModeForDeck(2, actionSettings);
          else
              AbstractDeckController.setJogModeForDeck(0, actionSettings);
          switch (AbstractDeckController.getJogModeForDeck(actionSettings)) {
              case 2:
                  if (AbstractDeckController.isTimersSuspended()) {
                      // With timers suspended, a held shift, no play button, or play state 2 or 0
                      // goes to handleStroke; otherwise the stroke cues.
                      if (owner.shiftHeld.get(actionSettings).booleanValue() || play == null || play.getState() == 2 || play.getState() == 0)
                          owner.handleStroke(stroke, actionSettings);
                      else
                          owner.handleCueStroke(actionSettings, stroke);
                  }
                  else {
                      switch(AbstractDeckController.getJogModeForDeck(actionSettings)) {
                          case 1:
                              owner.handleVinylStroke(actionSettings, stroke);
                              break;
                          case 2:
                              owner.handleStroke(stroke, actionSettings);
                              break;
                          case 0:
                              if (play == null || play.getState() == 2 || play.getState() == 0)
                                  owner.handlePlayStroke(actionSettings, stroke);
                              else
                                  owner.handleCueStroke(actionSettings, stroke);
                          
                      }
                  }
                  break;
              default:
                  // A null deck always ends in handleCueStroke, because the sp != null test guards
                  // the whole condition.
                  if (sp != null && (!sp.isActive() || sp.getPlayer().isPaused() || AbstractDeckController.isTimersSuspended() && (owner.shiftHeld.get(actionSettings).booleanValue())))
                      owner.handlePlayStroke(actionSettings, stroke);
                  else
                      owner.handleCueStroke(actionSettings, stroke);
                  break;
          
          }
      } else {
         // MIDI modes other than 0, 1 and 2 handle nothing.
         if (VestaxConsoleController.midiMode == 1)
            owner.handleJogStroke(actionSettings, stroke);
         else if (VestaxConsoleController.midiMode == 2)
            owner.handleEncueStroke(actionSettings, stroke);
      }
      owner.lastJogState = VestaxConsoleController.jogState;
   }
    
}
