/*
 * On a press (data2 at or above ledOnValue), acts on the component that last had focus according
 * to FocusCyclePolicy. For either kind of track table, it takes the first track it gets back. If
 * that track is non-null, it broadcasts a player event of type 24 carrying a SampleTooltip built
 * from the track, the table and the track's row. If the focused component is a file archive tree,
 * the mixer's focus is reset instead.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class ParamAddHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    ParamAddHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        if (epdms.getData2() >= this.mixer.ledOnValue) {
            Component c = FocusCyclePolicy.getInstance().getLastFocused();

            if (c instanceof AbstractTrackTable) {
                Track track;

                // For an AbstractTrackTable, the track is element 0 of the array returned by
                // updateStripeColors. Nothing is broadcast when that element is null.
                if ((track = ((AbstractTrackTable)c).updateStripeColors()[0]) != null) {
                    PlayerEvent pe = new PlayerEvent(24,
                                                     new SampleTooltip(track, (AbstractTrackTable)c,
                                                                       ((AbstractTrackTable)c)
                                                                            .rowOfTrack(track)));

                    PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(pe);
                }
            }

            // The instanceof checks are separate ifs, not else-ifs, so each matching type is
            // handled.
            if (c instanceof TrackTable) {
                Track3 track;

                // For a TrackTable, the first entry of getRows() is used, and its position comes
                // from indexOfTrack.
                if ((track = ((TrackTable)c).getRows()[0]) != null) {
                    PlayerEvent pe = new PlayerEvent(24,
                                                     new SampleTooltip(track, (TrackTable)c,
                                                                       ((TrackTable)c)
                                                                           .indexOfTrack(track)));

                    PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(pe);
                }
            }

            if (c instanceof FileArchiveTree) {
                this.mixer.resetFocus();
            }
        }
    }
}
