/*
 * Receives an ObservableButton together with the state it reports.
 */
package solvato;

public interface ObservableButtonListener
{

  public void onStateChanged(final ObservableButton button,
                             final ObservableButtonState state);

}
