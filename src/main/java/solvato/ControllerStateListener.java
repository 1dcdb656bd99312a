/*
 * Turns a button's state into a scratch switch on the controller: STATE_ON becomes true and any
 * other state becomes false.
 */
package solvato;

final class ControllerStateListener implements ButtonStateListener2 {
    private MidiDeckController4 controller;

    ControllerStateListener(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.ButtonStateListener2#onStateChanged(solvato.ObservableButton2, solvato.ButtonState)
     */
    @Override
    public final void onStateChanged(ObservableButton2 source, ButtonState buttonState) {
        boolean newState = buttonState.equals(ButtonState.STATE_ON);
        // applyScratch receives both the controller's current scratchOn value and the new flag.
        controller.applyScratch(controller.scratchOn, newState);
    }
}
