/*
 * A MultiSplitLayout whose displayNode shows or hides both a named node and its component, then
 * repairs dividers up the split tree. Unknown ids change nothing, but still switch floating
 * dividers off.
 */
package solvato;

import java.awt.Component;

import org.jdesktop.swingx.MultiSplitLayout;

public final class HideableSplitLayout extends MultiSplitLayout {

  @Override
  public final void displayNode(String id, boolean visible) {
    MultiSplitLayout.Node node = getNodeForName(id);

    if (node != null) {
      Component c = getComponentForNode(node);
      c.setVisible(visible);
      node.setVisible(visible);

      Split parent = node.getParent();

      if (parent != null) {
        if (!visible) {
          // Hiding the last visible child can leave the parent split itself invisible, so the
          // parent is then hidden inside its own parent as well.
          parent.hide(node);

          if (!parent.isVisible()) {
            if (parent.getParent() != null) {
              parent.getParent().hide(parent);
            }
          }

          parent.checkDividers(parent);

          // Climbs while the current split is invisible, rechecking dividers at each ancestor
          // until it reaches a visible split or passes the root.
          while (!parent.isVisible()) {
            parent = parent.getParent();
            if (parent == null) {
              break;
            }
            parent.checkDividers(parent);
          }
        } else {
          parent.restoreDividers(parent);
        }
      }
    }

    // Runs after every call, so dividers are never left floating after a node is shown or hidden.
    setFloatingDividers(false);
  }
}
