/*
 * Owns a JXPanel laid out in three FormLayout columns, each holding a transparent FlowLayout
 * panel, so components added through the add methods sit left-aligned, centred or right-aligned in
 * one row. The two outer columns fill and share any spare width, while the middle one keeps its
 * preferred width. The middle section therefore sits in the exact centre only when the outer
 * sections have equal preferred widths. The background is set either as a painter or as a plain
 * colour, and whichever setter ran last wins.
 */
package solvato;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

/**
 * A bar of components in three sections, left (first), centre and right (last), laid out by a
 * three-column FormLayout on {@link #component}; the bar paints its {@link Background}, or the
 * plain colours of {@link PanelColors}. HeaderPanel and GreyPanel build on it.
 */
public class StyledPanelBase {

    /** The bar itself, to be added to a container. */
    public final JXPanel component;

    private final JPanel firstSection;
    private final JPanel centerSection;
    private final JPanel lastSection;
    private PanelColors colors;

    /** A bar with no gap between the components of a section. */
    public StyledPanelBase() {
        this(0);
    }

    /** A bar with the given gap (pixels) between the components of a section. */
    public StyledPanelBase(int gap) {
        component = new JXPanel(new FormLayout("fill:pref:grow, center:pref, fill:pref:grow", "center:pref:grow"));
        // The gap is FlowLayout's horizontal gap, which also pads the left and right edges. With a
        // gap of 4 and two 20-pixel components, a section prefers 4+20+4+20+4 = 52 pixels; the
        // vertical gap is 0, so a section adds no height.
        firstSection = section(FlowLayout.LEADING, gap);
        centerSection = section(FlowLayout.CENTER, gap);
        lastSection = section(FlowLayout.TRAILING, gap);
        CellConstraints cc = new CellConstraints();
        component.add(firstSection, cc.xy(1, 1));
        component.add(centerSection, cc.xy(2, 1));
        component.add(lastSection, cc.xy(3, 1));
    }

    private static JPanel section(int align, int gap) {
        JPanel panel = new JPanel(new FlowLayout(align, gap, 0));
        // Transparent so the JXPanel's painter or background colour shows through all three
        // sections.
        panel.setOpaque(false);
        return panel;
    }

    /** The bar's background, painted behind all sections. */
    public final void setBackground(Background background) {
        // The painter takes over from the plain background colour until setColors clears it.
        component.setBackgroundPainter(background);
        component.repaint();
    }

    /** The bar's plain colours: its background is the colours' background colour. */
    public final void setColors(PanelColors colors) {
        this.colors = colors;
        // The painter is cleared first; otherwise one set earlier by setBackground would still be
        // painted instead of the colour.
        component.setBackgroundPainter(null);
        component.setBackground(colors.getBackgroundColor());
        component.repaint();
    }

    /** Adds to the centre section. */
    public final void add(JComponent c) {
        centerSection.add(c);
        // revalidate makes the form lay out again, so the section's new preferred width is
        // honoured.
        component.revalidate();
    }

    /** Adds to the centre section at the index. */
    public final void addAt(JComponent c, int index) {
        // The index follows Container.add: -1 appends, and a position beyond the current count
        // throws IllegalArgumentException.
        centerSection.add(c, index);
        component.revalidate();
    }

    /** Adds to the left section. */
    public final void addFirst(JComponent c) {
        firstSection.add(c);
        component.revalidate();
    }

    /** Adds to the left section at the index. */
    public final void addFirstAt(JComponent c, int index) {
        firstSection.add(c, index);
        component.revalidate();
    }

    /** Adds to the right section. */
    public final void addLast(JComponent c) {
        lastSection.add(c);
        component.revalidate();
    }

    /** Adds to the right section at the index. */
    public final void addLastAt(JComponent c, int index) {
        lastSection.add(c, index);
        component.revalidate();
    }
}
