/*
 * Tree node base that only passes its user object up to ObjectTreeNode.
 */
package solvato;

public class CountedTreeNode extends ObjectTreeNode
{
  public CountedTreeNode(Object userObject)
  {
    super(userObject);
  }
}
