/*
 * Tree node for the genre group that loads its children lazily: loadChildren asks the file archive
 * once for groups of type genre and adds one node per result, and the loaded flag guards against
 * loading again.
 */
package solvato;

import java.util.ArrayList;

public final class GenreGroupNode extends LazyCountedNode  {

	public GenreGroupNode() {
		super("Genres");
		super.loaded = false;
		TrackInfo temp = new TrackInfo(settings.getText("filearchive/tree/systemgroups/jlabel[@id='genres']/text"));
		super.setUserObject(temp);
	}
	
	@Override
	public boolean isLoaded() {
		return loaded;
	}
	
	@Override
	public boolean isLeaf() {
		return false;
	}
	
	/**
	 * Load the children for all genres from the file archive
	 */
	@Override
	public void loadChildren() {
		// Later calls return at once, so children are never added twice.
		if (loaded)
			return;
		ArrayList<TrackInfo> loadedGenres = null;
		loadedGenres = FileArchive.getInstance().findGroupsByType("genre");
		// Insert a node for each genre
		for (TrackInfo tmpInfo : loadedGenres) {
			EmptyTreeNode tmpNode = new EmptyTreeNode(tmpInfo.getName());
			tmpNode.setUserObject(tmpInfo);
			add(tmpNode);
		}
		loaded = true;
	}
}
