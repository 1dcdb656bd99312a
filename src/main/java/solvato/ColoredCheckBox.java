/*
 * A toggle button that carries its own idle, selected and focus colors and a separate label
 * string, seeded from UIManager keys when it is built, and that can paint with antialiasing driven
 * by a UIManager flag. Selection can change with item listeners muted through setSelectedQuietly,
 * which setSelected(boolean, boolean) and setExpanded both delegate to. fitToIcon turns the button
 * into an icon-sized, borderless control and marks it custom painted, which in turn lets setOpaque
 * honour a transparent request on classic Windows styling.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class ColoredCheckBox extends JToggleButton {
    /**
     * Each color field holds whatever UIManager returns for its key, which is null when the key is
     * not defined; the setters below only store a new value and do not trigger a repaint.
     */
    private Color selectedBackground;
    private Color selectedForeground;
    private Color idleForeground;
    private Color idleBackground;
    private Color focusForeground;
    /**
     * Label text kept apart from the button's own text; getLabelText and setLabelText read and
     * write only this field.
     */
    private String label;
    /**
     * Set true by fitToIcon, even when there is no icon; setOpaque reads it to decide whether a
     * transparent request may be overridden.
     */
    private boolean customPainted;

    /**
     * Every constructor repeats the same five UIManager lookups after the superclass constructor,
     * so a change to a key must be made in each of them.
     */
    public ColoredCheckBox() {
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    public ColoredCheckBox(Action a) {
        super(a);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    public ColoredCheckBox(String text) {
        super(text);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    public ColoredCheckBox(Icon icon) {
        super(icon);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    public ColoredCheckBox(String text, Icon icon) {
        super(text, icon);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    private ColoredCheckBox(String text, boolean selected) {
        super(text, selected);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    private ColoredCheckBox(Icon icon, boolean selected) {
        super(icon, selected);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    private ColoredCheckBox(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        this.selectedBackground = UIManager.getColor("checkbox.bgc.on");
        this.selectedForeground = UIManager.getColor("checkbox.fgc.on");
        this.idleForeground = UIManager.getColor("checkbox.fgc");
        this.idleBackground = UIManager.getColor("checkbox.bgc");
        this.focusForeground = UIManager.getColor("checkbox.fgc.focus");
        this.customPainted = false;
    }

    public final String getLabelText() {
        return this.label;
    }

    public final void setLabelText(String label) {
        this.label = label;
    }

    public final Color getIdleBackground() {
        return this.idleBackground;
    }

    public final void setIdleBackground(Color idleBackground) {
        this.idleBackground = idleBackground;
    }

    public final Color getSelectedBackground() {
        return this.selectedBackground;
    }

    public final void setSelectedBackground(Color selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    public final Color getIdleForeground() {
        return this.idleForeground;
    }

    public final void setIdleForeground(Color idleForeground) {
        this.idleForeground = idleForeground;
    }

    public final Color getFocusForeground() {
        return this.focusForeground;
    }

    public final void setFocusForeground(Color focusForeground) {
        this.focusForeground = focusForeground;
    }

    public final Color getSelectedForeground() {
        return this.selectedForeground;
    }

    public final void setSelectedForeground(Color selectedForeground) {
        this.selectedForeground = selectedForeground;
    }

    /**
     * UIManager.getBoolean yields false for an undefined key, so hints are added only when the
     * flag is explicitly true; they go onto the passed Graphics before the normal paint.
     */
    protected void paintComponent(Graphics g) {
        Graphics2D graphics2D = (Graphics2D) g;
        if (UIManager.getBoolean("um.antialiased")) {
            graphics2D.addRenderingHints(AppLookAndFeel.renderingHints);
        }

        super.paintComponent(graphics2D);
    }

    /**
     * Paints the button through the JToggleButton path directly, skipping the antialiasing step of
     * paintComponent.
     */
    public final void paintContent(Graphics2D g) {
        super.paintComponent(g);
    }

    /**
     * Sizes the button to its icon: a 16 by 24 icon, for example, fixes size, preferred, minimum
     * and maximum size all at 16 by 24, with zero margins and neither content fill nor border
     * painted.
     */
    private void fitToIcon() {
        this.customPainted = true;
        Icon icon;
        // With no icon the method stops here, after customPainted has already been set.
        if ((icon = this.getIcon()) == null) {
            return;
        }

        this.setContentAreaFilled(false);
        this.setBorderPainted(false);
        Dimension d = new Dimension(icon.getIconWidth(), icon.getIconHeight());
        this.setSize(d);
        this.setPreferredSize(d);
        this.setMinimumSize(d);
        this.setMaximumSize(d);
        this.setMargin(new Insets(0, 0, 0, 0));
    }

    /** Same as {@link #setSelectedQuietly(boolean, boolean)} (the name MultiFireButton gives it). */
    public final void setSelected(boolean selected, boolean muteListeners) {
        setSelectedQuietly(selected, muteListeners);
    }

    /** The expand toggles' name of setSelectedQuietly: expanded is the selection. */
    public final void setExpanded(boolean expanded, boolean quiet) {
        setSelectedQuietly(expanded, quiet);
    }

    // When quiet, the item listeners are detached while the selection changes
    public final void setSelectedQuietly(boolean selected, boolean quiet) {
        // The array is taken once and used both to detach and to reattach, so the same listeners
        // come back after the change.
        ItemListener[] listeners = this.getItemListeners();
        ItemListener[] array;
        int length;
        int i;
        ItemListener listener;
        // Only ItemListeners are detached; ChangeListeners and other listeners on the button still
        // see the selection change.
        if (quiet) {
            length = (array = listeners).length;

            for (i = 0; i < length; ++i) {
                listener = array[i];
                this.removeItemListener(listener);
            }
        }

        // The toggle model ignores a request for the state it already has, so setting the current
        // state fires nothing even when quiet is false.
        this.setSelected(selected);
        if (quiet) {
            length = (array = listeners).length;

            for (i = 0; i < length; ++i) {
                listener = array[i];
                this.addItemListener(listener);
            }
        }

    }

    /**
     * Flips the selection through setSelected, so item listeners fire, and returns the state after
     * the flip: true means now selected.
     */
    public final boolean toggle() {
        this.setSelected(!this.isSelected());
        return this.isSelected();
    }

    /**
     * On classic Windows styling, a Windows button that has not been through fitToIcon is kept
     * opaque even when false is requested; in every other case the request passes through
     * unchanged.
     */
    public void setOpaque(boolean isOpaque) {
        if (!isOpaque && SwingUtils.isClassicWindowsStyle() && SwingUtils.isWindowsButton(this) && !this.customPainted) {
            isOpaque = true;
        }

        super.setOpaque(isOpaque);
    }
}
