/*
 * Mini-window skinned button registered under the key for leaving mini mode.
 */
package solvato;

final class ExitButton extends SkinnableButton {
    private MiniWindow owner;

    ExitButton(MiniWindow owner) {
    }

    @Override
    public final String getRegistryKey() {
        return "button.exitminimode";
    }
}
