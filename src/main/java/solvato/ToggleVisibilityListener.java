/*
 * Keeps the target panel visible only while the toggle is not selected: pressing the toggle in
 * hides the panel, and releasing it shows the panel again. isSelected is read when the event
 * fires, so the panel follows the button's state after the click.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

final
class ToggleVisibilityListener
        implements
        ActionListener {
    private JPanel targetPanel;
    private JToggleButton toggle = null;
    private ToggleDemoPanel owner;


    ToggleVisibilityListener(final ToggleDemoPanel owner, final JPanel targetPanel, final JToggleButton toggle) {
        this.targetPanel = targetPanel;
        this.toggle = toggle;
    }

    public final
    void actionPerformed(final ActionEvent event) {
        targetPanel.setVisible(!toggle.isSelected());
    }
}
