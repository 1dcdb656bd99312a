/*
 * Runnable that ShowPanelLaterAction queues on the Swing event thread; it casts the stored
 * component to AbstractTrackTable and shows its panel.
 */
package solvato;

import java.awt.Component;

final class ShowPanelTask implements Runnable {

    private ShowPanelLaterAction owner;
    private Component component;

    ShowPanelTask(final ShowPanelLaterAction owner, Component component) {
       this.component = component;
    }

    /**
     * Show the track table panel.
     */
    @Override
    public void run() {

        ((AbstractTrackTable) component).showPanel();
    }
}
