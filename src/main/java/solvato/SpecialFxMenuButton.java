/*
 * A menu button that identifies itself for special-effects widgets through its registry key.
 */
package solvato;

final class SpecialFxMenuButton extends MenuButtonBase {
    private SpecialFxWidget owner;

    SpecialFxMenuButton(SpecialFxWidget specialFxWidget) {
        super();

    }

    @Override
    public final String getRegistryKey() {
        return "button.specialfxwidget.menu";
    }
}
