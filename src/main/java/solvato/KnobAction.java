/*
 * Acts on the component that last had focus when the stroke reaches the controller's LED-on value.
 * Either track table type gives its first track, which is broadcast as player event 24 with a
 * tooltip built from the track, the table and that track's row. A file archive tree instead hands
 * the press to the controller's button handling.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class KnobAction extends MidiStrokeAction
{
	private AbstractDeckController controller;

	KnobAction(AbstractDeckController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (stroke.getData2() >= this.controller.ledOnValue)
		{
			Component focused;
			if ((focused = FocusContext.getInstance().getLastFocused()) instanceof AbstractTrackTable)
			{
				Track track;
				// Only element 0 of the returned array is used, and a null there sends no event.
				if ((track = ((AbstractTrackTable)focused).updateStripeColors()[0]) != null)
				{
					PlayerStateBroadcaster.getInstance()
							.notifyPlayerStateChanged(new PlayerEvent(24, new SampleTooltip(track, (AbstractTrackTable)focused, ((AbstractTrackTable)focused).rowOfTrack(track))));
				}
			}

			Track3 row;
			if (focused instanceof TrackTable)
			{
				if ((row = ((TrackTable)focused).getRows()[0]) != null)
				{
					PlayerStateBroadcaster.getInstance()
							.notifyPlayerStateChanged(new PlayerEvent(24, new SampleTooltip(row, (TrackTable)focused, ((TrackTable)focused).indexOfTrack(row))));
				}
			}

			if (focused instanceof FileArchiveTree)
			{
				this.controller.handleButtonPress();
			}
		}

	}
}
