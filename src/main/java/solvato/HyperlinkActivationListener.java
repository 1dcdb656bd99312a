/*
 * Hyperlink handler for the HTML text on the registration result card: following a link whose
 * description is "activate" switches the registration dialog to its activation card.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkActivationListener implements HyperlinkListener {
  private RegistrationResultCard card;

  HyperlinkActivationListener(RegistrationResultCard c) {
    card = c;
  }

  public final void hyperlinkUpdate(HyperlinkEvent hyperlinkEvent) {
    // Hover enter and exit events arrive here too, so only a real click (ACTIVATED) is acted on.
    if (hyperlinkEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      String description = hyperlinkEvent.getDescription();
      // For an HTML anchor the description is the raw href value, so only a link written exactly
      // as href="activate" matches; any other link is ignored.
      if (description.equals("activate")) {
        card.registration.showActivationCard();
      }
    }
  }
}
