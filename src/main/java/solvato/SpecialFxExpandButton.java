/*
 * The expand toggle for a special-effects widget, identified by its registry key. The panel it
 * controls is handed to ExpandToggleBase.
 */
package solvato;

final class SpecialFxExpandButton extends ExpandToggleBase {
    private SpecialFxWidget owner;

    SpecialFxExpandButton(SpecialFxWidget specialFxWidget, ExpandablePanel widgetPanel) {
        super(widgetPanel);

    }

    @Override
    public final String getRegistryKey() {
        return "button.specialfxwidget.expand";
    }
}
