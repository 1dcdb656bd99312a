/*
 * Event-thread task queued by LoopBeatRepeatThread before its beat loops; it deselects the loop
 * beat button.
 */
package solvato;

final class LoopBeatResetTaskA implements Runnable {

    private LoopBeatRepeatThread repeatThread;

    LoopBeatResetTaskA(LoopBeatRepeatThread thread) {
        this.repeatThread = thread;
    }

    @Override
    public final void run() {
        repeatThread.mouseHandler.loopBeat.setSelected(false);
    }
}
