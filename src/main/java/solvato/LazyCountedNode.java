/*
 * Lazy node labelled with its TrackInfo's name, plus the count in parentheses when the count is
 * positive: count 12 gives "Jazz (12)", and 0 gives "Jazz".
 */
package solvato;

public class LazyCountedNode extends CountedTreeNode
{
  protected transient I18nManager2 settings = I18nManager2.getInstance();
  public LazyCountedNode(Object obj)
  {
    super(obj);
  }

  public String toString()
  {
    int count = ((TrackInfo) getUserObject()).getCount();
    String name = ((TrackInfo) getUserObject()).getName();
    String _return = (count <= 0) ? name : name.concat(" (" + count + ")");
    return _return;
  }
}
