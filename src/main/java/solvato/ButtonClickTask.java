package solvato;

/**
 * Runnable object used for emulating button click on specified deck.
 *
 */
final class ButtonClickTask implements Runnable {

    private int index;
    private ButtonClickAction outer;

    ButtonClickTask(ButtonClickAction outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // A press time of 0 fires the click without keeping the button shown as pressed.
        outer.owner.getDeck(index).getPlayButton().doClick(0);
    }
}
