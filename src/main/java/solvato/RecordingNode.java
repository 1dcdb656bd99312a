/*
 * Counted node with a private constructor that starts unloaded; loading only prints the flag and
 * adds no children.
 */
package solvato;

public final class RecordingNode extends CountedTreeNode
{
  private RecordingNode(Object userObject)
  {
    super(userObject);
    loaded = false;
  }

  public final boolean isLoaded()
  {
    return loaded;
  }

  public final void loadChildren()
  {
    System.out.println("Aufnahemn explored = " + loaded);
  }
}
