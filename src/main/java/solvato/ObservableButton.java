package solvato;

/**
 * A named button whose on, off or blinking state is reported to its registered listeners.
 */
public interface ObservableButton
  extends Named
{
  public void addObservableButtonListener(final ObservableButtonListener listener);

  public boolean removeObservableButtonListener(final ObservableButtonListener listener);

  public void notifyObservableButtonListeners();

  public ObservableButtonState getObservableButtonState();

}
