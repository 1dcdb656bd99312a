/*
 * Root of the dance-style branch. On first load it lists the archive's values for the "dancestyle"
 * field and adds one child node per value, each carrying that value's TrackInfo.
 */
package solvato;

import java.util.ArrayList;

public final class DanceStyleRootNode extends LazyCountedNode
{
  public DanceStyleRootNode()
  {
    super(new TrackInfo("DanceStyle"));
    loaded = false;
    // Replaces the fixed name given to super with the localized label text.
    setUserObject(new TrackInfo(settings.getText("filearchive/tree/systemgroups/jlabel[@id='dancestyles']/text")));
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
    ArrayList<TrackInfo> values = FileArchive.getInstance().listValuesOf("dancestyle");
    for (TrackInfo userObject : values)
    {
      ArtistNode child = new ArtistNode(userObject.getName());
      child.setUserObject(userObject);
      add(child);
    }

    loaded = true;
  }
}
