package solvato;

/**
 * Button for removing items from the waitlist
 */
final class WaitlistRemoveButton extends RemoveButtonBase
{
  private WaitlistPanel owner;
  
  WaitlistRemoveButton(WaitlistPanel owner)
  {
  }
  
  @Override
  public final String getLabelKey()
  {
    // Resource key used to look up this button's label.
    return "button.waitlistwidget.remove";
  }
}
