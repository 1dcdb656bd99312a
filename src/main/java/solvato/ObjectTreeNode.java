/*
 * Lazy tree node subclass that only forwards its user object.
 */
package solvato;

public class ObjectTreeNode extends LazyTreeNode
{
  public ObjectTreeNode(Object userObject)
  {
    super(userObject);
  }
}
