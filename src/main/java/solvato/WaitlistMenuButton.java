package solvato;

/**
 * Button for showing the menu
 * for the waitlist panel
 */
final class WaitlistMenuButton extends MenuButtonBase
{
  private WaitlistPanel owner;
  
  WaitlistMenuButton(WaitlistPanel owner)
  {
  }
  
  @Override
  public final String getLabelKey()
  {
    // Resource key used to look up this button's label.
    return "button.waitlistwidget.menu";
  }
}
