/*
 * Runnable that, when the player's selected component is a TableView, sets that view's model row
 * to the player's current item.
 */
package solvato;

final class PreviewMediaUpdater implements Runnable {

    private PreviewPlayer player;

    PreviewMediaUpdater(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (this.player.selectedComponent instanceof TableView) {
            ((TableView) this.player.selectedComponent).setModelRow(this.player.currentItem);
        }
    }
}
