/*
 * Mini-window skinned button registered under the previous-track registry key.
 */
package solvato;

final class PreviousTrackButton extends SkinnableButton {
    private MiniWindow owner;

    PreviousTrackButton(MiniWindow owner) {
    }

    @Override
    public final String getRegistryKey() {
        return "button.minimode.previoustrack";
    }
}
