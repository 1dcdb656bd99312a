/*
 * Album tree node that reports itself loaded and never loads any children.
 */
package solvato;

public final class AlbumNode extends LazyCountedNode
{
  public AlbumNode(String album)
  {
    super(new StringKeyedEntry(album));
  }

  public final boolean isLoaded()
  {
    return true;
  }

  public final void loadChildren()
  {
  }
}
