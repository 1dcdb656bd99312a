package solvato;

/**
 * A named button with two states reported to listeners. getButtonState returns the state value.
 */
public interface SelectableButton
  extends Named
{
  public void addSelectableButtonListener(final SelectableButtonListener listener);

  public boolean removeSelectableButtonListener(final SelectableButtonListener listener);

  public void configure();

  public SelectableButtonState getButtonState();

}
