/*
 * Pairs a playlist with two flags for list rows. The selected flag starts true and is read by
 * ItemCheckRenderer. The checked flag starts false, is read by CheckItemRenderer and is set by
 * ProgressListener once the item is processed.
 */
package solvato;

public final class CheckableItem
{
	boolean selected = true;
	boolean checked = false;
	Playlist4 playlist;

	public CheckableItem(Playlist4 pPlaylist)
	{
		playlist = pPlaylist;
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

	public final Playlist4 getPlaylist()
	{
		return playlist;
	}

	private void setPlaylist(Playlist4 playlist)
	{
		this.playlist = playlist;
	}

	@Override
	public final String toString()
	{
		return playlist.toString();
	}
}
