package solvato;

/**
 * Equalizer segmented button.
 *
 */
final class EqSegmentButton extends SegmentedButton {

    /**
     * Equalizer segmented button parent.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Equalizer segmented button.
     *
     * @param layoutpanel parent component
     * @param s
     */
    EqSegmentButton(AbstractLayoutPanel layoutpanel, String s) {
        super(s);
    }

    /**
     * Update equalizer segmented button theme.
     *
     */
    @Override
    public final void updateUI() {
        // Set both before and after super.updateUI, so the property is present when the new UI
        // delegate installs.
        putClientProperty("JButton.segmentPosition", "first");
        super.updateUI();
        putClientProperty("JButton.segmentPosition", "first");
    }

}
