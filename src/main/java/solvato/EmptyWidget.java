/*
 * A placeholder panel that shows only a centered white Empty label; every ExpandablePanel hook has
 * an empty body, and the widget reports that it cannot collapse.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public final class EmptyWidget
    extends ExpandablePanel
{

    //
    // Private
    //

    private static String widgetId = "WIDGET_EMPTY";
    /**
     * Returned by getName, while getTitle returns the static widgetId instead.
     */
    private String displayName = "empty Widget";


    //
    // Constructor
    //

    public EmptyWidget() {
        super();

        setOpaque(false);
        setMinimumSize(new Dimension(0, 0));
        // The preferred size equals the zero minimum, so a layout may shrink the widget to
        // nothing.
        setPreferredSize(getMinimumSize());

        // The push gaps on both sides of the single column and row center the label within 5-pixel
        // insets.
        setLayout(new MigLayout("insets 5 5 5 5", "push[  ]push", "push[  ]push"));

        final JLabel emptyLabel = new JLabel(" Empty ");
        emptyLabel.setVisible(true);
        emptyLabel.setForeground(Color.white);

        add(emptyLabel);
    }


    //
    // ExpandablePanel implementation
    //
    @Override
    public final String getTitle() {
        return widgetId;
    }

    @Override
    public final void showAt(Point location) {   
    }
    
    @Override
    public final void update() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final String getLabelKey() {
        // This widget supplies no label key; callers receive null.
        return null;
    }

    @Override
    public final void onCollapse() {
        //empty collapse action
    }

    @Override
    public final void onExpand() {
        // empty expand action
    }

    @Override
    public final String getName() {
        return displayName;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }
}
