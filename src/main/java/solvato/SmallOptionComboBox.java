package solvato;

import java.util.Vector;

/**
 * Midi console option combo box.
 *
 */
final class SmallOptionComboBox extends ThemedComboBox {

    private AbstractLayoutPanel owner;

    /**
     * Midi console option combo box.
     *
     * @param layoutpanel parent component
     * @param vector
     */
    SmallOptionComboBox(AbstractLayoutPanel layoutpanel,
            Vector vector) {
        super(vector);
    }

    /**
     * Update option combo box theme.
     *
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        // Reapplied after each UI delegate install, since updateUI runs again on every
        // look-and-feel change.
        putClientProperty("JComponent.sizeVariant", "small");
    }
}
