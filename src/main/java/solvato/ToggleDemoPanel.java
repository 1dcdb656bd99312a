/*
 * Stacks a 400×300 yellow panel, a red panel and a toggle button in three rows. The toggle hides
 * and shows the yellow panel, and doLayout resizes this panel to its preferred size so it shrinks
 * or grows to match.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

final
class ToggleDemoPanel
        extends ContentPanel {
    ToggleDemoPanel() {
        super();
        final JPanel subPanel = new JPanel();
        subPanel.setLayout(null);
        subPanel.setSize(400, 300);
        subPanel.setPreferredSize(new Dimension(400, 300));
        subPanel.setOpaque(true);
        subPanel.setBackground(Color.yellow);
        final JPanel panel = new JPanel();
        panel.setSize(400, 100);
        panel.setOpaque(true);
        panel.setBackground(Color.red);
        final JToggleButton toggle = new JToggleButton("ok");
        toggle.addActionListener(new ToggleVisibilityListener(this, subPanel, toggle));
        // hidemode 2 gives a hidden component zero size and zero gaps, so the yellow panel's row
        // collapses when it is hidden.
        this.setLayout(new MigLayout("hidemode 2",
                "[grow]",
                "[][][]"));
        this.add(subPanel, "");

        this.add(panel, "newline");

        this.add(toggle, "newline");
    }

    @Override
    public final
    void doLayout() {
        super.doLayout();
        // Resizing only when the sizes differ stops the relayout that setSize can trigger from
        // repeating once the two match.
        if (!getPreferredSize().equals(getSize())) {
            setSize(getPreferredSize());
        }
    }


}
