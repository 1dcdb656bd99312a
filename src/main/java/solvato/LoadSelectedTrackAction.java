/*
 * On a value at or above midiCenterValue, focuses the shown AppContext table. It then passes the
 * same stroke and deck to the receiver stored under ACTION_SP_LOAD_SELECTED_FILE in the
 * controller's action map. An absent or hidden table stops it early.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadSelectedTrackAction extends AbstractMidiReceiver
{

	private MidiDeckController3 parent;

	LoadSelectedTrackAction(MidiDeckController3 parent)
	{
		this.parent = parent;
	}

	/**
	 * @see solvato.AbstractMidiReceiver#perform(MidiStroke, int)
	 */
	@Override
	public final void perform(MidiStroke mididata, int deck)
	{
		if (mididata.getData2() >= parent.midiCenterValue)
		{
			// If the table is not visible we can quit immediately.
			TrackTable table = AppContext.getInstance().getTableModel();
			if (table == null || !table.isShowing())
			{
				return;
			}
			if (!table.hasFocus())
			{
				table.requestFocus();
			}
			((AbstractMidiReceiver)parent.getActionMap().get(ActionNames.ACTION_SP_LOAD_SELECTED_FILE))
					.perform(mididata, deck);
		}
	}
}
