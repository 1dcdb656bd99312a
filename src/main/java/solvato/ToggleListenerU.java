/*
 * Sends a pitch range stroke on deck1Note6Off whenever the observed button changes, passing true
 * only when the new state is STATE_ON.
 */
package solvato;

final class ToggleListenerU implements ObservableButtonListener {

        ToggleListenerU(Radius1000Controller radius1000controller) {
			super();
			this.parent = radius1000controller;
		}
        
        @Override
        public final void onStateChanged(ObservableButton togglebutton, ObservableButtonState togglebuttonstate) {
            parent.sendPitchRangeStroke(Radius1000Controller.deck1Note6Off, 
            		togglebuttonstate.equals(ObservableButtonState.STATE_ON));
            
    	}

        private Radius1000Controller parent;

}
