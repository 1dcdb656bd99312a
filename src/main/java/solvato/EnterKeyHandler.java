/*
 * Acts on an Enter stroke according to which component last had the focus. On a press (data value
 * at least the owner's LED-on value), a track table broadcasts player event 24 for its first
 * entry, bundled with the table and that entry's row, and the library tree toggles its selected
 * group. A release, or any other component, does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class EnterKeyHandler extends MidiStrokeAction {
   private LaunchpadBindings owner;

   EnterKeyHandler(LaunchpadBindings owner) {
      this.owner = owner;
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      if (stroke.getData2() >= this.owner.ledOnValue) {
         Component lastFocused;
         if ((lastFocused = FocusContext.getInstance().getLastFocused()) instanceof AbstractTrackTable) {
            Track firstTrack;
            // Only the first element of the returned array is used; if it is null, nothing is
            // broadcast.
            if ((firstTrack = ((AbstractTrackTable)lastFocused).updateStripeColors()[0]) != null) {
               PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(24, new SampleTooltip(firstTrack, (AbstractTrackTable)lastFocused, ((AbstractTrackTable)lastFocused).rowOfTrack(firstTrack))));
            }
         } else if (lastFocused instanceof TrackTable) {
            Track3 firstRow;
            if ((firstRow = ((TrackTable)lastFocused).getRows()[0]) != null) {
               PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(24, new SampleTooltip(firstRow, (TrackTable)lastFocused, ((TrackTable)lastFocused).indexOfTrack(firstRow))));
            }
         } else if (lastFocused instanceof FileArchiveTree) {
            this.owner.toggleTreeSelection();
         }

      }
   }
}
