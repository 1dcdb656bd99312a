/*
 * Once attach has registered it on a container, each resize of that container reads MigLayout's
 * grid positions and column sizes for it. Only components whose String constraint has hide mode 2
 * are handled. Such a component is hidden when its column is narrower than its preferred width,
 * and the container width at that moment is stored in hiddenWidths. It is shown again once the
 * container is wider than that stored width. Constraints given as CC objects rather than strings
 * are ignored.
 */
package solvato;

import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashMap;
import java.util.Set;

import javax.swing.JComponent;

import net.miginfocom.layout.CC;
import net.miginfocom.layout.ConstraintParser;
import net.miginfocom.layout.IDEUtil;
import net.miginfocom.layout.LayoutUtil;
import net.miginfocom.swing.MigLayout;

/**
 * Hides components with hide mode 2 when their column gets narrower than their
 * preferred width and shows them again once the container is wider again.
 */
public final class ResponsiveVisibilityListener implements ComponentListener {

  private MigLayout layout;
  private Container container;
  private boolean canRestore = true;
  private HashMap hiddenWidths = null;

  public final void componentResized(final ComponentEvent e) {
    // IDEUtil only returns grid data when design time is on; null turns it on for every container.
    LayoutUtil.setDesignTime(null, true);
    HashMap map = IDEUtil.getGridPositions(container);
    int[][] columnSizes = IDEUtil.getColumnSizes(container);

    if (columnSizes != null && map != null) {
      int parentWidth = container.getWidth();
      // Column sizes sit at odd entries: column col0's width is entry 2 * col0 + 1, so column 2
      // reads entry 5.
      int[] cols = columnSizes[1];

      Set s = map.keySet();
        for (final Object aS : s) {
            JComponent comp = (JComponent) aS;
            Object constraints = layout.getComponentConstraints(comp);
            CC cc;
            int hideMode;

            if (constraints instanceof String) {
                if ((hideMode = (cc = ConstraintParser.parseComponentConstraint((String) constraints)).getHideMode())
                        == 2) {
                    int[] cellXY = (int[]) map.get(aS);
                    int col0 = cellXY[0];

                    // check component's width requirement
                    if (cols[(col0 << 1) + 1] < comp.getPreferredSize().getWidth()) {
                        // The width is stored only when the component goes from shown to hidden,
                        // so later resizes while it stays hidden keep the first value.
                        boolean wasVisible = comp.isVisible();
                        comp.setVisible(false);

                        // A width is recorded for each component at the moment it becomes hidden.
                        if (wasVisible) {
                            if (hiddenWidths == null) {
                                hiddenWidths = new HashMap();
                            }
                            // store current parent's width so that later check restorible visibilty condition.
                            hiddenWidths.put(comp, container.getWidth());
                            canRestore = false;
                        }
                    }
                    // check restorible visibilty
                    Integer width = null;

                    try {
                        // Before any component has been hidden the map is null; the exception is
                        // swallowed and width stays null, so nothing is restored.
                        width = (Integer) hiddenWidths.get(comp);
                    } catch (Exception ex) {
                        // no stored value
                    }

                    // Example: hidden at 500 px wide, shown again at 501 px or more. A component
                    // hidden in this same call has a stored width equal to parentWidth, so it is
                    // not shown again at once.
                    if (width != null && parentWidth > width) {
                        // restore
                        comp.setVisible(true);
                        canRestore = true;
                    }
                }
            }
        }
    }
  }  // componentResized()

  public final void componentMoved(final ComponentEvent e) {}
  public final void componentShown(final ComponentEvent e) {}
  public final void componentHidden(final ComponentEvent e) {}

  /**
   * Must be called before resizes matter: until then layout and container are unset, and the
   * layout should be the container's own.
   */
  public final void attach(final MigLayout layout, final Container container) {
    this.layout = layout;
    this.container = container;
    this.container.addComponentListener(this);
  }

}  // ResponsiveVisibilityListener
