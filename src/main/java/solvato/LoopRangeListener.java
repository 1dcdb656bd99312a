/*
 * Keeps the controller's four loop-range LEDs (1, 2, 4 and 8 beats) in step with one loop beat
 * button, leaving at most one of them lit. DeckMidiController2 attaches it to player 1's button
 * while binding its button listeners. On each state change it reads that button's current range
 * and sends one on/off message per LED through the controller's sendButtonState. Ranges without an
 * LED of their own turn all four off.
 */
package solvato;

final class LoopRangeListener implements ObservableButtonListener {

    /**
     * The button whose range is read on every callback; bindButtonListeners passes the same button
     * this listener is added to.
     */
    private LoopBeatButton button;
    /**
     * Owner of the LED strokes; loopRange1Stroke to loopRange8Stroke must be built before the
     * first callback, which bindButtonListeners does before adding this listener.
     */
    private DeckMidiController2 deck;

    LoopRangeListener(DeckMidiController2 dc, LoopBeatButton target) {
        this.deck = dc;
        this.button = target;
    }

    /**
     * Every branch sends exactly four LED messages, one for each range stroke, so no LED keeps a
     * stale state from an earlier range.
     */
    @Override
	public final void onStateChanged(ObservableButton n, ObservableButtonState st) {
        // Switches on the range the stored button shows, not on the button passed in as n. st
        // only decides whether the matching LED is lit.
        switch (this.button.getCurrentRange()) {
            // Example: range 1 with st STATE_ON lights the range-1 LED and turns 2, 4 and 8 off;
            // with any other state all four end up off.
            case LOOP_RANGE_1:
                this.deck.sendButtonState(this.deck.loopRange1Stroke,
                        st.equals(ObservableButtonState.STATE_ON));
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            // Range 16 and the fractional ranges have no LED among these four, so every LED goes
            // dark whatever st is.
            case LOOP_RANGE_16:
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            case LOOP_RANGE_1_16:
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            case LOOP_RANGE_1_8:
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            case LOOP_RANGE_1_4:
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            case LOOP_RANGE_1_2:
            	this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
            	this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
            	this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
            	this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
            	break;
            // The selected LED follows st while the other three are forced off, so a previously
            // chosen range does not stay lit.
            case LOOP_RANGE_2:
                this.deck.sendButtonState(this.deck.loopRange2Stroke,
                        st.equals(ObservableButtonState.STATE_ON));
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            case LOOP_RANGE_4:
                this.deck.sendButtonState(this.deck.loopRange4Stroke,
                        st.equals(ObservableButtonState.STATE_ON));
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
                break;
            // Range 8 lights the last LED when on; for example STATE_ON here leaves only note 12's
            // LED lit.
            case LOOP_RANGE_8:
                this.deck.sendButtonState(this.deck.loopRange8Stroke,
                        st.equals(ObservableButtonState.STATE_ON));
                this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
                this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
                break;
            // Any other range also clears all four LEDs.
            default:
            	this.deck.sendButtonState(this.deck.loopRange1Stroke, false);
            	this.deck.sendButtonState(this.deck.loopRange2Stroke, false);
            	this.deck.sendButtonState(this.deck.loopRange4Stroke, false);
            	this.deck.sendButtonState(this.deck.loopRange8Stroke, false);
            	break;
        }
    }
}
