/*
 * Forwards a watched button's state to the controller through owner.sendButtonState. STATE_ON
 * sends cueOnStroke, STATE_OFF and STATE_BLINKING both send cueOffStroke, and any other state
 * sends nothing. The second argument is true in every case.
 */
package solvato;

final class StateButtonListener implements ButtonStateListener2 
{
    private StrokeMapper owner;

    StateButtonListener(StrokeMapper owner) 
    {
        this.owner = owner;
    }
    
    @Override
    public final void onStateChanged(ObservableButton2 button, ButtonState state) 
    {
        if(state.equals(ButtonState.STATE_ON)) 
        {
            owner.sendButtonState(owner.cueOnStroke, true);
        } 
        else if(state.equals(ButtonState.STATE_OFF)) 
        {
            owner.sendButtonState(owner.cueOffStroke, true);
        } 
        else if(state.equals(ButtonState.STATE_BLINKING)) 
        {
            owner.sendButtonState(owner.cueOffStroke, true);
        }
    }
}
