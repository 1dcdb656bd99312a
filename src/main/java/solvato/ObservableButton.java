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

  /**
   * Whether the button shows its on state. Buttons (AbstractButton) answer with their own
   * selection; others with their reported state.
   */
  public default boolean isSelected()
  {
    return getObservableButtonState() == ObservableButtonState.STATE_ON;
  }

}
