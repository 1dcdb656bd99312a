/*
 * Root of the artists branch. On first load it lists the archive's values for the "artist" field
 * and adds one ArtistNode per value. Each node carries its TrackInfo, so the label can show a
 * count.
 */
package solvato;

import java.util.ArrayList;

public final class ArtistsRootNode extends LazyCountedNode
{
  public ArtistsRootNode()
  {
    super(new TrackInfo("Artists"));
    loaded = false;
    // Replaces the fixed name given to super with the localized label text.
    setUserObject(new TrackInfo(settings.getText("filearchive/tree/systemgroups/jlabel[@id='artists']/text")));
  }

  public final boolean isLoaded()
  {
    return loaded;
  }

  public final boolean isLeaf()
  {
    return false;
  }

  public final void loadChildren()
  {
    if (loaded)
    {
      return;
    }
    ArrayList<TrackInfo> values = FileArchive.getInstance().listValuesOf("artist");
    for (TrackInfo userObject : values)
    {
      ArtistNode child = new ArtistNode(userObject.getName());
      child.setUserObject(userObject);
      add(child);
    }

    loaded = true;
  }
}
