/*
 * Mini-window skinned button registered under the to-tray registry key.
 */
package solvato;

final class TrayButton extends SkinnableButton {
    private MiniWindow owner;

    TrayButton(MiniWindow owner) {
    }

    @Override
    public final String getRegistryKey() {
        return "button.totray";
    }
}
