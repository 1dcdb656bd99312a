package solvato;

/**
 * Turns the observed pitch button's state into play LED messages sent through the owner.
 */
final class ButtonStateListener2 implements ObservableButtonListener
{
    private StantonActionMap owner;

    ButtonStateListener2(final StantonActionMap caller)
    {
        this.owner = caller;
    } // End of constructor.

    @Override
    public final void onStateChanged(final ObservableButton sender,
        final ObservableButtonState buttonState)
    {
        System.out.println("buttonState = " + buttonState);
        // Any state other than on, off or blinking sends nothing.
        if (buttonState.equals(ObservableButtonState.STATE_ON))
        {
            this.owner.sendButtonState(this.owner.playLedOn, true);
        }
        else if (buttonState.equals(ObservableButtonState.STATE_OFF))
        {
            this.owner.sendButtonState(this.owner.playLedOn, false);
        }
        else if (buttonState.equals(ObservableButtonState.STATE_BLINKING))
        {
            // While blinking, the steady LED stays lit only when no blink stroke is set. Otherwise
            // it is turned off before the blink stroke goes out.
            this.owner.sendButtonState(this.owner.playLedOn, this.owner.playLedBlink == null);
            this.owner.sendButtonState(this.owner.playLedBlink, true);
        }
    } // End of method
} // End of class
