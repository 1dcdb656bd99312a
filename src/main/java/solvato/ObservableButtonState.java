/*
 * Three button states, each carrying a lowercase label that getLabel returns.
 */
package solvato;

public enum ObservableButtonState
{
  STATE_ON("on"),

  STATE_OFF("off"),

  STATE_BLINKING("blinking");

  private String label;

  private ObservableButtonState(final String label)
  {
    this.label = label;
  }

  public String getLabel()
  {
    return label;
  }
}
