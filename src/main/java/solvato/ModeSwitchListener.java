/*
 * Sets the Vestax controller's jog state to 1 on every change of the observed button, whatever the
 * button or its new state.
 */
package solvato;

final class ModeSwitchListener implements ObservableButtonListener
{
  private VestaxVci100Controller2 controller;

  ModeSwitchListener(VestaxVci100Controller2 vestaxController)
  {
    controller = vestaxController;
  }

  @Override
  public final void onStateChanged(ObservableButton button, ObservableButtonState state)
  {
    controller.setJogState(1);
  }
  
}
