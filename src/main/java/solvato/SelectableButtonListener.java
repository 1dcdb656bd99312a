/*
 * Receives only the new state, not the button that reported it.
 */
package solvato;

public interface SelectableButtonListener
{

  public void onStateChanged(final SelectableButtonState state);

}
