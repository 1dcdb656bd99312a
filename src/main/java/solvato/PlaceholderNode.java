/*
 * Lazy tree node with a private constructor and no other members.
 */
package solvato;

public final class PlaceholderNode extends LazyTreeNode
{
  private PlaceholderNode(Object userObject)
  {
    super(userObject);
  }
}
