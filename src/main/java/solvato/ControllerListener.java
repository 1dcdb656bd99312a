/*
 * Hands a notification on to the ClockPanel3 given at construction, which refreshes its time.
 */
package solvato;

import java.util.EventListener;

public class ControllerListener implements EventListener
{
    ClockPanel3 controller;

    public void notifyController() {
        controller.refreshTime();
    }

    public ControllerListener(final ClockPanel3 c) {
        controller = c;
    }
}
