/*
 * Tree node base with a loaded flag and an empty loadChildren, which subclasses override to add
 * their children on demand.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

public class LazyTreeNode extends DefaultMutableTreeNode
{
  protected boolean loaded = false;

  public LazyTreeNode(Object userObject)
  {
    super(userObject);
  }

  public boolean isLoaded()
  {
    return loaded;
  }

  public String toString()
  {
    return userObject.toString();
  }
  
  public void loadChildren()
  {
    ;
  }

}
