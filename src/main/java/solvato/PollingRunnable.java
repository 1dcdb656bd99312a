/*
 * Calls the owner's pollAndRender in an endless loop. An interruption is only printed and the loop
 * continues, so the thread never ends by itself.
 */
package solvato;

final class PollingRunnable implements Runnable {
    private WaveformProgressUI owner;
    
    PollingRunnable(WaveformProgressUI uiPanel) {
        super();
        owner = uiPanel;
    }
    
    public final void run() {
        while(true) {
            owner.pollAndRender();
            try {
                // only pauses while ready; otherwise polls again immediately
                if(owner.ready) {
                    // ready is read a second time here, so density is used only if ready turns
                    // false between the two reads; otherwise the pause is 500 ms.
                    Thread.sleep(owner.ready ? 500L : owner.density);
                }
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
