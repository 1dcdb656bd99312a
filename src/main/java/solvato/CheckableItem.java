package solvato;

public final class CheckableItem
{
	/**
	 * Items start selected for import. checked starts false and is set once the worker has
	 * processed the item.
	 */
	boolean selected = true;
	boolean checked = false;
	Playlist4 track;

	public CheckableItem(Playlist4 pTrack)
	{
		track = pTrack;
	}

	public final boolean isSelected()
	{
		return selected;
	}

	public final void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public final boolean isChecked()
	{
		return checked;
	}

	public final void setChecked(boolean checked)
	{
		this.checked = true;
	}

	public final Playlist4 getTrack()
	{
		return track;
	}

	private void setTrack(Playlist4 track)
	{
		this.track = track;
	}

	@Override
	public final String toString()
	{
		// Plain list rendering uses the playlist's own text.
		return track.toString();
	}
}
