/*
 * Static entry points that pass a skin element and a button or panel straight to SkinParser, which
 * does all the styling; no state is kept.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.jdom.Element;

/**
 * Applies a skin element to a component; the work is SkinParser's.
 */
public final class ElementStyler {

    private ElementStyler() {
    }

    /** Images, painter and layout of a button; a null element hides it. */
    public static void applyButton(Element element, AbstractButton button) {
        SkinParser.applyButton(element, button);
    }

    /** Painter, layout, location and opacity of a panel; a null element hides it. */
    public static void applyPanel(Element element, JPanel panel) {
        SkinParser.applyPanel(element, panel);
    }

    /**
     * Same work as applyPanel: both hand the element to SkinParser.applyPanel.
     */
    public static void applyElement(Element element, JPanel panel) {
        SkinParser.applyPanel(element, panel);
    }
}
