/*
 * Counted node with a private constructor that is always loaded and has no children to load.
 */
package solvato;

public final class UnsortedNode extends LazyCountedNode
{
  
  private UnsortedNode(String name)
  {
    super(new NamedPlaylistItem(name));
  }

  public final boolean isLoaded()
  {
    return true;
  }

  public final void loadChildren()
  {
  }

}
