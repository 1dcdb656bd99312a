package solvato;

/**
 * Midi mode item.
 *
 */
final class MidiModeItem {

    private String label;

    /**
     * Value 0 means player, 1 FA and 2 playlist. It also equals the item's index in the combo
     * vector.
     */
    public int mode;

    private AbstractLayoutPanel owner;

    /**
     * Midi mode item constructor.
     *
     * @param layoutpanel parent component
     * @param s
     * @param i
     */
    public MidiModeItem(AbstractLayoutPanel layoutpanel, String s,
            int i) {
        label = s;
        mode = i;
    }

    /**
     * Midi mode item label.
     *
     */
    @Override
    public final String toString() {
        // The combo box displays this label.
        return label;
    }

}
