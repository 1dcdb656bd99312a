package solvato;

/**
 * Mirrors the left play button state on the controller. On lights only the on stroke, off clears
 * both strokes, and blinking lights both.
 */
final class LeftButtonListener implements ObservableButtonListener {

    private SamplerController owner;

    LeftButtonListener(SamplerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        if (state.equals(ObservableButtonState.STATE_ON)) {
            this.owner.sendButtonState(this.owner.leftOffStroke, false);
            this.owner.sendButtonState(this.owner.leftOnStroke, true);
        } else if (state.equals(ObservableButtonState.STATE_OFF)) {
            this.owner.sendButtonState(this.owner.leftOffStroke, false);
            this.owner.sendButtonState(this.owner.leftOnStroke, false);
        } else if (state.equals(ObservableButtonState.STATE_BLINKING)) {
            this.owner.sendButtonState(this.owner.leftOnStroke, true);
            this.owner.sendButtonState(this.owner.leftOffStroke, true);
        }
    }
}
