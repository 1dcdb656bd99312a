/*
 * Skinnable button that only supplies the search-forward tooltip key.
 */
package solvato;

final class SearchForwardAction2 extends SkinnableButton {

    private PreviewPlayer player;

    SearchForwardAction2(PreviewPlayer player) {
    }

    @Override
    public String getTooltipKey() {
        return "button.pp.searchforward";
    }
}
