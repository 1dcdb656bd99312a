/*
 * Static helpers behind a private constructor; both pass a flag to the dual player's setCollapsed
 * through the DualSoundPlayer singleton, true to collapse and false to expand.
 */
package solvato;

/**
 * Collapses and expands the dual player's middle console when the browser changes the rows the
 * player spans (see MiddleConsolePanel.setCollapsed).
 */
final class PlayerResizer {

    private PlayerResizer() {
    }

    /** The player spans one row: only the first widget slot shows. */
    static void collapse() {
        DualSoundPlayer.getInstance().getDualPlayer().setCollapsed(true);
    }

    /** The player spans two rows: the second slot shows, the third as the preference says. */
    static void expand() {
        DualSoundPlayer.getInstance().getDualPlayer().setCollapsed(false);
    }
}
