/*
 * Mini-window skinned button registered under the next-track registry key.
 */
package solvato;

final class NextTrackButton extends SkinnableButton {
    private MiniWindow owner;

    NextTrackButton(MiniWindow owner) {
    }

    @Override
    public final String getRegistryKey() {
        return "button.minimode.nexttrack";
    }
}
