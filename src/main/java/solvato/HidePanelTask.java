/*
 * Runnable that HidePanelLaterAction queues on the Swing event thread; it casts the stored
 * component to AbstractTrackTable and hides its panel.
 */
package solvato;

import java.awt.Component;

final class HidePanelTask implements Runnable {

    private HidePanelLaterAction owner;
    private Component component;

    HidePanelTask(final HidePanelLaterAction owner, Component component) {
       this.component = component;
    }

    /**
     * Hide the track table panel.
     */
    @Override
    public void run() {

        ((AbstractTrackTable) component).hidePanel();
    }
}
