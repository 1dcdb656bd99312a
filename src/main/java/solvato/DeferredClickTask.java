/*
 * Clicks the cue button of the channel's deck with zero press time, reaching the controller
 * through the owning DeferredClickAction, which queues this task with SwingUtilities.invokeLater.
 */
package solvato;

final class DeferredClickTask implements Runnable {

    DeferredClickTask(DeferredClickAction e, int channel) {
        parent = e;
        this.channel = channel;
    }

    @Override
    public final void run() {
        SoundPlayerPanel deck = parent.parent.getDeck(channel);
        deck.getCueButton().doClick(0);
    }

    private DeferredClickAction parent;
    private int channel;
}
