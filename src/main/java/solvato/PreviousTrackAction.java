/*
 * Skinnable button that only supplies the previous-track tooltip key.
 */
package solvato;

final class PreviousTrackAction extends SkinnableButton {

    private PreviewPlayer player;

    PreviousTrackAction(final PreviewPlayer player) {
    }

    @Override
    public String getTooltipKey() {
        return "button.pp.previoustrack";
    }
}
