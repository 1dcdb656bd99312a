/*
 * Event-thread task queued by LoopBeatRepeatThread after its beat loops; it deselects the loop
 * beat button.
 */
package solvato;

final class LoopBeatResetTaskB implements Runnable {

    private LoopBeatRepeatThread repeatThread;

    LoopBeatResetTaskB(LoopBeatRepeatThread thread) {
        this.repeatThread = thread;
    }

    @Override
    public final void run() {
        repeatThread.mouseHandler.loopBeat.setSelected(false);
    }
}
