/*
 * The two states of a SelectableButton, each with an on or off label.
 */
package solvato;

public enum SelectableButtonState
{
  STATE_ON("on"),

  STATE_OFF("off");

  private String label;

  private SelectableButtonState(final String label)
  {
    this.label = label;
  }

  private String getLabel()
  {
    return label;
  }
}
