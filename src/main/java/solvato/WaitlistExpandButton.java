/*
 * Expand toggle for the waitlist widget that is bound to the given target panel and labelled
 * through the "button.waitlistwidget.expand" key.
 */
package solvato;

final class WaitlistExpandButton extends ExpandToggleBase {
  private WaitlistPanel owner;

  WaitlistExpandButton(WaitlistPanel owner, ExpandablePanel target) {
    super(target);
  }

  public final String getLabelKey() {
    return "button.waitlistwidget.expand";
  }

}
