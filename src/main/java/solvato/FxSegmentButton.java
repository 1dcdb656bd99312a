package solvato;

/**
 * Special effects segment button.
 *
 */
final class FxSegmentButton extends SegmentedButton {

    /**
     * Special effects segment button parent.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Special effects segment button.
     *
     * @param layoutpanel parent component
     * @param s
     */
    FxSegmentButton(AbstractLayoutPanel layoutpanel, String s) {
        super(s);
    }

    /**
     * Update special effects segment button theme.
     *
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        // "last" pairs with "first" on the EQ button, forming one two-part segmented control.
        putClientProperty("JButton.segmentPosition", "last");
    }

}
