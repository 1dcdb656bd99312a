/*
 * Skinnable button that only supplies the search-backward tooltip key.
 */
package solvato;

final class SearchBackwardAction2 extends SkinnableButton {

    private PreviewPlayer player;

    SearchBackwardAction2(PreviewPlayer player) {
    }

    @Override
    public String getTooltipKey() {
        return "button.pp.searchbackward";
    }
}
