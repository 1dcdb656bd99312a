package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

/**
 * On the threshold value, broadcasts a player event (code 24) for the first
 * selected row of the last focused table.
 *
 */
final class SelectionEventAction extends MidiStrokeAction {

    private AbstractDeckController owner;

    SelectionEventAction(AbstractDeckController owner) {
        this.owner = owner;
    }

    /**
   	 * Handles the performing of the current MIDI stroke.
   	 *
   	 * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
   	 * @param deck ordinal designator of a deck receiving MIDI data to handle.
   	 */
   	@Override
   	public final void perform(MidiStroke currentStroke, int deck) {
        if (currentStroke.getData2() >= owner.ledOnValue) {
           	Component c = FocusCyclePolicy.getInstance().getLastFocused();
            // Sends nothing when no track is selected.
            if (c instanceof AbstractTrackTable && !((AbstractTrackTable) c).getSelectedTracks().isEmpty()) {
            	Track t = (Track) ((AbstractTrackTable) c).getSelectedTracks().get(0);
            	PlayerEvent event = new PlayerEvent(
        				24,
        				new SampleTooltip(t,
        						(AbstractTrackTable) c,
        						((AbstractTrackTable) c).rowOfTrack(t)));
            	PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);
            }

            // This is not an else branch, so a component that matches both table types sends two
            // events.
            if (c instanceof TrackTable && ((TrackTable) c).getRows().length > 0) {
            	// Takes element 0 of getRows; nothing is sent when no row is selected.
            	Track3 t = ((TrackTable) c).getRows()[0];
            	PlayerEvent event = new PlayerEvent(
        				24,
        				new SampleTooltip(t,
        						(TrackTable) c,
        						((TrackTable) c).indexOfTrack(t)));
            	PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(event);
            }
       	}
	}
}
