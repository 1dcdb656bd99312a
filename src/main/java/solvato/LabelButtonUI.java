/*
 * A toggle-button UI that turns a widget chooser button into a text label with a small painted
 * expand button at its right edge. The constructor builds that button once. installUI clears the
 * host's children, lays the button out with MigLayout and keeps the host so preferred sizes can be
 * measured from its text.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public final class LabelButtonUI extends ToggleButtonUI {
    Color grayColor;
    private JButton button;
    WidgetChooserButton host;

    static {
    	// Sets the static selected text color, so it applies to every ToggleButtonUI and not only
    	// to this subclass.
    	ToggleButtonUI.selectedTextColor = new Color(15449088);
    }
    
    private JButton createButton() {
    	PaintedButton component;
        (component = new PaintedButton(this)).setBorderPainted(false);
        component.setRolloverEnabled(true);
        // The 12 by 8 size is copied to the preferred size so the layout keeps the button that
        // small.
        component.setSize(12, 8);
        component.setPreferredSize(component.getSize());
        component.addActionListener(new ExpandActionListener(this));
        return component;
    }
    
    public LabelButtonUI() {
    	LabelButtonUI labelButtonUI = this;
        this.grayColor = new Color(6710886);
        labelButtonUI.button = labelButtonUI.createButton();
    }
    
    @Override
    public final void installUI(JComponent component) {
        super.installUI(component);
        // Precondition: the component must be a WidgetChooserButton, or the cast throws
        // ClassCastException.
        host = (WidgetChooserButton)component;
        host.setBorder(null);
        host.removeAll();
        // The growing gap of at least 5 pixels pushes the button to the right edge, with a fixed 5
        // pixels after it.
        host.setLayout(new MigLayout("ins 0, hidemode 2", "5:push[min!]5!", "push[]push"));
        host.add(button, "");
        host.revalidate();
    }
    
    @Override
    public final Dimension getPreferredSize(final JComponent c) {
        // Before installUI there is no host to measure, so the size is zero.
        if (host == null) {
            return new Dimension(0, 0);
        }
        // Text width plus 20 pixels, at a fixed height of 23; for example, 80 pixels of text gives
        // 100 by 23.
        return new Dimension(SwingUtilities.computeStringWidth(host.getFontMetrics(host.getFont()), host.getText()) + 20, 23);
    }
}
