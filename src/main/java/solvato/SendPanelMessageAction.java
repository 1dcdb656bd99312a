/*
 * Takes the last focused component, builds a player event of type 24 that carries a SampleTooltip
 * for the component's first entry, and hands the event to the shared broadcaster. The two type
 * checks run independently, so a component that matches both types would send two events.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.Component;

/**
 * Action that broadcasts the first track of the focused table as player event.
 */

final class SendPanelMessageAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>SendPanelMessageAction</code>.
    * 
    * @param name the name of the action.
    */
   SendPanelMessageAction(final ActionRegistry owner, String name) {
      super(name);
   }   

   @Override
   public final void actionPerformed(int id) {
      Component comp = FocusCyclePolicy.getInstance().getLastFocused();
      if (comp instanceof AbstractTrackTable) {
         // The track is element 0 of the array that updateStripeColors returns; an empty array
         // throws ArrayIndexOutOfBoundsException.
         Track track = ((AbstractTrackTable) comp).updateStripeColors()[0];
         PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
                  new PlayerEvent(
                           24, 
                           new SampleTooltip(track, (AbstractTrackTable) comp, ((AbstractTrackTable) comp).rowOfTrack(track))));
      }
      
      if (comp instanceof TrackTable) {
         // The same rule holds for getRows, but here the row index comes from indexOfTrack instead
         // of rowOfTrack.
         Track3 track = ((TrackTable) comp).getRows()[0];
         PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(
                  new PlayerEvent(
                           24, 
                           new SampleTooltip(track, (TrackTable) comp, ((TrackTable) comp).indexOfTrack(track))));
      }
   }
}
