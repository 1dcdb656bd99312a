/*
 * Attached to deck 1's loop beat button; on any state change it resends the LED states without
 * resetting stroke values.
 */
package solvato;

final class LedRefreshListener implements ObservableButtonListener {

    private Dj2goFeedback feedback;

    LedRefreshListener(Dj2goFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onStateChanged(ObservableButton btn, ObservableButtonState state) {
        feedback.updateLeds(false);
    }
}
