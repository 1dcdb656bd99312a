/*
 * Sets the mixer's jog state to 2 on any state change of the observed button, whatever the button
 * or new state.
 */
package solvato;

final class ModeSwitchControl implements ObservableButtonListener {

    private VestaxVci100Controller2 mixer;

    ModeSwitchControl(VestaxVci100Controller2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void onStateChanged(final ObservableButton observed, final ObservableButtonState state) {
        this.mixer.setJogState(2);
    }
}
