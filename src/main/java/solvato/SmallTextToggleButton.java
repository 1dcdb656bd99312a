package solvato;

/**
 * Small toggle button for sized texts.
 *
 */
final class SmallTextToggleButton extends ShortcutRadioButton {

    private AbstractLayoutPanel owner;

    /**
     * Small toggle button for sized texts.
     *
     * @param layoutpanel parent component
     * @param s
     */
    SmallTextToggleButton(AbstractLayoutPanel layoutpanel, String s) {
        super(s);
    }

    /**
     * Update toggle button.
     *
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        // Reapplied after each UI delegate install, so the small size survives look-and-feel
        // changes.
        putClientProperty("JComponent.sizeVariant", "small");
    }

}
