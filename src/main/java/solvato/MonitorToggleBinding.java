/*
 * Toggles the mixer's left monitor button when value is 1, or the right one for any other value,
 * but only for strokes whose data2 is above zero; strokes with zero data change nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the left or right monitor button of the mixer.
 */
final class MonitorToggleBinding extends MidiStrokeAction
{
	private DeckMidiReceiver receiver;
	
	MonitorToggleBinding(DeckMidiReceiver receiver)
	{
		super();
	}

	
	/** {@inheritDoc} */	
	@Override
	public final void perform(MidiStroke stroke, int value)
	{
		if (stroke.getData2() > 0)
		{
			MonitorButton monitor;
			if (value == 1)
			{
				monitor = MixerPanel2.getInstance().getCrossfaderSection().getLeftMonitor();
			}
			else
			{
				monitor	= MixerPanel2.getInstance().getCrossfaderSection().getRightMonitor();
			}
			monitor.setSelected(!monitor.isSelected());	
		}
	}
}
