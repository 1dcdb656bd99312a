/*
 * Expand toggle of the hot cue widget; it passes the panel to the base toggle and supplies the
 * label key for its text.
 */
package solvato;

final class HotCueExpandButton extends ExpandToggleBase {

    private HotCueWidget widget;

    HotCueExpandButton(HotCueWidget widget, ExpandablePanel panel) {
        super(panel);
    }

    @Override
    public String getLabelKey() {
        return "button.hotcuewidget.expand";
    }
}
