package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Creates a panel that allows to show a transparent panel over the main window
 * and draw shortcuts next to the corresponding components.
 */
public final class ShortcutOverlay extends JPanel {

    /**
     * Field initializers run at construction, so the main window and its panel must exist before
     * the first getInstance call.
     */
    private JPanel                shortcutPanel       = MainWindow2.getInstance().getMainPanel();
    /**
     * Colours are read once from UIManager; a later look-and-feel change is not picked up.
     */
    private Color              foregroundColor     = (Color) UIManager.get("ToolTip.foreground");
    private Color              backgroundColor     = (Color) UIManager.get("ToolTip.background");
    private Color              borderColor         = ThemeManager.primaryColor;

    /**
     * Gets the single instance.
     * 
     * @return the single instance
     */
    public static synchronized ShortcutOverlay getInstance() {
        if (instance == null) {
            instance = new ShortcutOverlay();
        }
        return instance;
    }

    /**
     * Creates a new overlay object.
     */
    private ShortcutOverlay() {

        // Non-opaque so the window below shows through everywhere except the drawn labels.
        setEnabled(false);
        setOpaque(false);

    }

    /**
     * Draw shortcuts.
     */
    private void drawShortcuts(Component[] components, Graphics graphics) {
        // Sets a 10pt bold font on the passed graphics; the font stays in effect for the rest of
        // the drawing.
        Graphics2D g2 = (Graphics2D) graphics;
        Font font = graphics.getFont().deriveFont(Font.BOLD, 10);
        graphics.setFont(font);
        for (Component component : components) {
            // Only JPanel children are searched recursively; components inside other containers
            // are not visited.
            if (component instanceof JPanel) {
                Component[] children = ((JPanel) component).getComponents();
                drawShortcuts(children, graphics);
            }
            else {
                // A label is drawn only for a ShortcutValue that is showing and has a non-null
                // shortcut string.
                if (!(component instanceof ShortcutValue)) {
                    continue;
                }

                if (!component.isShowing()) {
                    continue;
                }

                ShortcutValue sc = (ShortcutValue) component;
                String shortcutString = sc.getShortcutString();
                if (shortcutString == null) {
                    continue;
                }

                Point location = component.getLocation();
                Point absolute = toAbsolutePoint(location, component);
                Rectangle2D bounds = font.getStringBounds(shortcutString, g2.getFontRenderContext());

                // Offset that centres the text box inside the component, shifted below into the
                // coordinates of the main panel's hierarchy.
                Point offset = TooltipLayout.centerOffset(component.getWidth(),
                    component.getHeight(), (int) bounds.getWidth(), (int) bounds.getHeight());

                offset.x = absolute.x + offset.x;
                offset.y = absolute.y + offset.y;

                graphics.setColor(backgroundColor);
                // The box starts 1px left of and 1px below the offset and is 2px larger than the
                // text in each direction. For text 30×12 at (100,50), it covers (99,51) with size
                // 32×14.
                graphics.fillRect(offset.x - 1, offset.y + 1, (int) bounds.getWidth() + 2,
                    (int) bounds.getHeight() + 2);
                graphics.setColor(borderColor);
                graphics.drawRect(offset.x - 1, offset.y + 1, (int) bounds.getWidth() + 2,
                    (int) bounds.getHeight() + 2);
                graphics.setColor(foregroundColor);
                // drawString places the baseline at y, so shift down by the text height to put the
                // text inside the box. Undo the shift so later labels are not moved.
                graphics.translate(0, (int) bounds.getHeight());
                graphics.drawString(shortcutString, offset.x, offset.y);
                graphics.translate(0, (int) -bounds.getHeight());

            }

        }

    }

    /**
     * Paint shortcuts.
     */
    @Override
    public final void paintComponent(Graphics graphics) {
        // As the panel is non-opaque, the base call fills no background.
        super.paintComponent(graphics);
        drawShortcuts(graphics);
    }

    /**
     * Draw main frame shortcuts.
     */
    private void drawShortcuts(Graphics graphics) {
        Component[] components = shortcutPanel.getComponents();
        drawShortcuts(components, graphics);
    }

    @Override
    public final void setVisible(boolean visible) {

        // With this preference set, labels are drawn right away through getGraphics, before the
        // panel is shown.
        if (visible && SystemPreferences.isRefreshShortcuts()) {
            // make sure to display up to date shortcut infos
            repaintShortcuts();
        }

        super.setVisible(visible);
    }

    /**
     * Repaints the shortcuts by calling {@link #drawShortcuts(Graphics)}
     * with this objects autogenerated <code>Graphics</code>.
     */
    public final void repaintShortcuts() {
        // Draws outside the paint cycle, and the next repaint replaces it. getGraphics returns
        // null until the panel is displayable.
        drawShortcuts(getGraphics());
    }

    /**
     * Creates and returns an absolute <code>Point</code> from a
     * relative <code>Point</code>.
     * The method uses the <code>Component</code> supplied to calculate
     * the absolute position in the frame.
     */
    private static Point toAbsolutePoint(Point p, Component c) {
        // Works on a copy, so the component's own location is unchanged.
        Point absolute = new Point(p.x, p.y);
        Component cmp = c;
        Container container = null;
        // Only JPanel ancestors add their offsets. A button at (5,5) in a panel at (10,20), inside
        // a panel at (0,40), gives (15,65).
        while ((container = cmp.getParent()) != null) {
            if (container instanceof JPanel) {
                absolute.x += container.getX();
                absolute.y += container.getY();
            }
            cmp = container;
        }
        return absolute;
    }

    private static ShortcutOverlay instance;

    /** Draws the shortcuts again (after the key map changed). */
    public final void refresh() {
        repaint();
    }
}
