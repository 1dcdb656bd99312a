package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Based on a ColoredCheckBox.<br>
 * It shows its selection state through its background and foreground colors.
 */
public abstract class ToggleColorButton extends SkinnedButton2 implements ItemListener {

    /**
     * Construct a button with default properties
     */
    public ToggleColorButton() {
        // SkinnedButton2's init has already run through the implicit super call.
        this.init();
    }

    /**
     * Construct a button with a label, default properties
     *
     * @param label String label for the button
     */
    public ToggleColorButton(String label) {
        super(label);
        this.init();
    }

    /**
     * Init, for constructors
     */
    private void init() {
        // The colors are set before the listener is added, so the initial colors match the
        // selection state.
        this.updateColors();
        this.addItemListener(this);
    }

    /**
     * Refreshes the colors after the UI has been updated.
     */
    @Override
    public void updateUI() {
        // The colors are reapplied after the base class reapplies the skin.
        super.updateUI();
        // Refresh button
        this.updateColors();
    }

    /**
     * @param something
     */
    @Override
    public void itemStateChanged(ItemEvent something) {
        // Both selecting and deselecting trigger a recolor.
        this.updateColors();
    }

    /**
     * Sets the colors matching the selection state.
     */
    private void updateColors() {
        // The colors follow isSelected only. Pressed or enabled state does not affect them.
        if (this.isSelected()) {
            // Button is toggled on
            this.setBackground(this.getSelectedBackground());
            this.setForeground(this.getSelectedForeground());
        } else {
            // Button is toggled off
            this.setBackground(this.getIdleBackground());
            this.setForeground(this.getIdleForeground());
        }
    }


}
