/*
 * An ObservableButton calls this with its new state, and sendButtonState sends both right-button
 * strokes, true meaning lit. Any state other than these three sends nothing.
 */
package solvato;

/**
 * Mirrors the right play button state on the controller. On lights only the on stroke, off clears
 * both strokes, and blinking lights both.
 */
final class RightButtonListener implements ObservableButtonListener {

    private SamplerController owner;

    RightButtonListener(SamplerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        if (state.equals(ObservableButtonState.STATE_ON)) {
            // In the on state the off stroke is cleared first, so the last message leaves only the
            // on stroke lit.
            this.owner.sendButtonState(this.owner.rightOffStroke, false);
            this.owner.sendButtonState(this.owner.rightOnStroke, true);
        } else if (state.equals(ObservableButtonState.STATE_OFF)) {
            this.owner.sendButtonState(this.owner.rightOffStroke, false);
            this.owner.sendButtonState(this.owner.rightOnStroke, false);
        } else if (state.equals(ObservableButtonState.STATE_BLINKING)) {
            this.owner.sendButtonState(this.owner.rightOnStroke, true);
            this.owner.sendButtonState(this.owner.rightOffStroke, true);
        }
    }
}
