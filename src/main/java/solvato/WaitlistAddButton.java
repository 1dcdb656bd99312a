package solvato;

/**
 * Button for adding items to the waitlist
 */
final class WaitlistAddButton extends AddButtonBase
{
  private WaitlistPanel owner;
  
  WaitlistAddButton(WaitlistPanel owner)
  {
  }
  
  @Override
  public final String getLabelKey()
  {
    // Resource key used to look up this button's label.
    return "button.waitlistwidget.add";
  }
}
