/*
 * Button listener that keeps four loop-range LEDs in step with the range the LoopBeatButton
 * currently reports. For ranges 1, 2, 4 and 8 it sets that range's LED from whether the new state
 * equals STATE_ON and switches the other three off. For range 16 and the fractional ranges it
 * switches off only the 2, 4 and 8 LEDs, and the default case switches off all four.
 */
package solvato;

final class LoopRangeToggleListener implements ObservableButtonListener
{
    /**
     * Source of the current range; its value, not the button passed to onStateChanged, picks the
     * branch.
     */
    private LoopBeatButton modeSource;
    private DeckMidiController2 mixer;
    
    LoopRangeToggleListener(DeckMidiController2 mixer, LoopBeatButton modeSource)
    {
        this.mixer = mixer;
        this.modeSource = modeSource;
    }
    
    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state)
    {
        // The range is read at call time, so an event from the button redraws the LEDs for
        // whatever range modeSource holds at that moment; a null range would throw
        // NullPointerException here.
        switch (modeSource.getCurrentRange())
        {
            case LOOP_RANGE_1:
            {
                // LOOP_RANGE_1 lights its LED and clears the 2, 4 and 8 LEDs.
                mixer.setLed(mixer.loopRange1, state.equals(ObservableButtonState.STATE_ON));
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            case LOOP_RANGE_2:
            {
                // The matching LED goes through setLed with the on/off state, while the other
                // three go through updateLed with false, the same split as in the LOOP_RANGE_1
                // case.
                mixer.setLed(mixer.loopRange2, state.equals(ObservableButtonState.STATE_ON));
                mixer.updateLed(mixer.loopRange1, false);
                mixer.updateLed(mixer.loopRange4,false);
                mixer.updateLed(mixer.loopRange8, false);

                break;
            }
            case LOOP_RANGE_4:
            {
                mixer.setLed(mixer.loopRange4, state.equals(ObservableButtonState.STATE_ON));
                mixer.updateLed(mixer.loopRange1, false);
                mixer.updateLed(mixer.loopRange2,false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            case LOOP_RANGE_8:
            {
                mixer.setLed(mixer.loopRange8, state.equals(ObservableButtonState.STATE_ON));
                mixer.updateLed(mixer.loopRange1, false);
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                break;
            }
            // Range 16 and the fractional ranges below have no LED of their own here; they clear
            // 2, 4 and 8 but leave loopRange1 as it was.
            case LOOP_RANGE_16:
            {
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            case LOOP_RANGE_1_16:
            {
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            case LOOP_RANGE_1_8:
            {
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            case LOOP_RANGE_1_4:
            {
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            case LOOP_RANGE_1_2:
            {
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
            // Any range not listed above, including enum values added later, clears all four LEDs,
            // loopRange1 included.
            default:
            {
                mixer.updateLed(mixer.loopRange1, false);
                mixer.updateLed(mixer.loopRange2, false);
                mixer.updateLed(mixer.loopRange4, false);
                mixer.updateLed(mixer.loopRange8, false);
                break;
            }
        }
    }
}
