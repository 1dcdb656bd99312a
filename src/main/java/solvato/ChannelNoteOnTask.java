/*
 * Runnable that, when run, presses the play control of the deck whose number it was given, found
 * through the handler's bindings.
 */
package solvato;

final class ChannelNoteOnTask implements Runnable {
    private int channel;
    private ChannelPlayStrokeHandler handler;

    ChannelNoteOnTask(ChannelPlayStrokeHandler handler, int channel) {
        this.handler = handler;
        this.channel = channel;
    }

    @Override
    public final void run() {
        handler.bindings.getDeck(channel).getPlayControl().press();
    }
}
