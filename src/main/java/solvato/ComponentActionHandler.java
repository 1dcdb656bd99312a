package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

// ============================================================================
// === On a button press, publishes the first entry of the focused table.
// === If a file archive tree has the focus, the deck control handles it.
// ============================================================================
final class ComponentActionHandler extends AbstractMidiReceiver {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;

    /**
     * CTOR Creates a new instance of object <code>ComponentActionHandler</code>.
     *
     * @param ownerCT The owning deck control.
     */
    ComponentActionHandler(final MixerDeck ownerCT) {

        super();
        deckCT = ownerCT;
    }

    // === UPDATERS =========================================================
    /**
     * MIDI-Event has arrived, now handle it.
     *
     * @param midiStroke     The data around the event.
     * @param currentLedMode The current state of the device leds.
     */
    @Override
    public final void perform(final MidiStroke midiStroke, int currentLedMode) {

        // Only values at or above ledOnValue count as a press, so a release with a lower value
        // does nothing.
        if ((/*is the incoming signal a "button press event"?*/midiStroke.getData2() >= deckCT.ledOnValue)) {

            final Component sourceComponent = FocusContext.getInstance().getLastFocused();

            // The type checks are separate ifs, not else-if. A component that matches more than
            // one type publishes once for each match.
            if (sourceComponent instanceof AbstractTrackTable) {

                /* Publish the first row of the table */
                final Track updatedTracks[] = ((AbstractTrackTable) sourceComponent).updateStripeColors();
                // Only index 0 is examined. The returned array must contain at least one element,
                // or the read throws.
                if (updatedTracks[0] != null) {

                    CommandBus.getInstance().notifyPlayerStateChanged(
                            new PlayerStateEvent(24, new SampleTooltip(updatedTracks[0],
                                    (AbstractTrackTable) sourceComponent,
                                    ((AbstractTrackTable) sourceComponent).rowOfTrack(updatedTracks[0]))));
                }
            }

            if (sourceComponent instanceof TrackTable) {

                /* Publish the first row of the table */
                final Track3 rows[] = ((TrackTable) sourceComponent).getRows();
                // As above, rows must hold at least one element, and only the first entry is
                // published.
                if (rows[0] != null) {

                    CommandBus.getInstance().notifyPlayerStateChanged(
                            new PlayerStateEvent(24, new SampleTooltip(rows[0],
                                    (TrackTable) sourceComponent,
                                    ((TrackTable) sourceComponent).indexOfTrack(rows[0]))));
                }
            }

            /* Is the component a file archive tree? */
            if (sourceComponent instanceof FileArchiveTree) {
                // Tree handling is left entirely to the owning deck control.
                deckCT.handleFileArchiveTree();
            }
        }
    }
}
