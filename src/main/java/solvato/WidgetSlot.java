/*
 * Each constant pairs one area name with two mutable widget fields; enum constants are single
 * shared instances, so code that sets leftWidget or rightWidget changes them for every reader.
 */
package solvato;

/**
 * The widget chooser areas of the home (compact) layout, by the area names the chooser panels
 * are registered under. An area can hold fixed widgets for its left and right button in this
 * layout; while an entry is null, the button keeps the widget it has.
 */
public enum WidgetSlot {

    HOME_WIDGETCHOOSER_MC_1("wc_mc_1"),
    HOME_WIDGETCHOOSER_MC_2("wc_mc_2"),
    HOME_WIDGETCHOOSER_MC_3("wc_mc_3"),
    HOME_WIDGETCHOOSER_FA_LEFT_1("wc_fa_left_1"),
    HOME_WIDGETCHOOSER_FA_LEFT_2("wc_fa_left_2"),
    HOME_WIDGETCHOOSER_FA_RIGHT_1("wc_fa_right_1"),
    HOME_WIDGETCHOOSER_FA_RIGHT_2("wc_fa_right_2");

    private final String areaName;

    /** The widget of the left and of the right button in the compact layout, or null. */
    ExpandablePanel leftWidget;
    ExpandablePanel rightWidget;

    WidgetSlot(String areaName) {
        this.areaName = areaName;
    }

    /** The slot of the area, or null when the area has none. */
    public static WidgetSlot forAreaName(String areaName) {
        // The scan runs in declaration order, and the constant's own name is the receiver of
        // equals, so a null or unknown argument returns null rather than throwing.
        for (WidgetSlot slot : values()) {
            if (slot.areaName.equals(areaName)) {
                return slot;
            }
        }
        return null;
    }
}
