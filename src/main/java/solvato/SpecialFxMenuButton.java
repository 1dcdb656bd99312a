package solvato;

final class SpecialFxMenuButton extends MenuButtonBase {
    private SpecialFxWidget owner;

    SpecialFxMenuButton(SpecialFxWidget specialFxWidget) {
        super();

    }

    /**
     * Constant key that tells this menu button apart from the expand button.
     */
    @Override
    public final String getName2() {
        return "button.specialfxwidget.menu";
    }
}
