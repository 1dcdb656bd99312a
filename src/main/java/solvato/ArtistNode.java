/*
 * Artist tree node that adds its album children on first load. It asks the archive for "album"
 * values under one clause that matches the artist column against this node's name. The loaded flag
 * keeps later calls from adding the same albums again.
 */
package solvato;

import java.util.ArrayList;

public final class ArtistNode extends LazyCountedNode
{
  private String name;

  public ArtistNode(String name)
  {
    super(new NamedEntry(name));
    this.name = name;
    loaded = false;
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
    // Once loaded, the node returns at once, so expanding it again does not duplicate the album
    // children.
    if (loaded)
    {
      return;
    }
    // case-sensitive match on the artist column; single quotes are doubled for the SQL literal
    String format = " \"com.solvato.widgets.filearchive.DBMatchCaseSensitive.matches\"(%s,'%s') ";
    String clause = String.format(format, new Object[]
    {
      "artist", name.replace("'", "''")
    });
    ArrayList<String> clauses = new ArrayList<String>();
    clauses.add(clause);
    ArrayList<TrackInfo> values = FileArchive.getInstance().queryByField("album", clauses);
    // Each returned TrackInfo becomes the user object of one AlbumNode, which takes its label from
    // the TrackInfo.
    for (TrackInfo userObject : values)
    {
      AlbumNode child = new AlbumNode(userObject.getName());
      child.setUserObject(userObject);
      add(child);
    }

    loaded = true;
  }
}
