/*
 * Maps the description of an activated link in the card-one HTML to a call on the
 * RegistrationDialog, reached through the panel's owner field.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//
// Reacts to the links of card 1: purchase, activate, free and close
//
final class CardHyperlinkListener
    implements HyperlinkListener
{

    //
    // Private
    //

    private Card1Panel panel;


    //
    // Constructor
    //

    CardHyperlinkListener(final Card1Panel card1Panel) {
        super();
        this.panel = card1Panel;
    }


    //
    // HyperlinkListener implementation
    //

    public final void hyperlinkUpdate(final HyperlinkEvent event) {
        final String description = event.getDescription();
        // Only clicks (ACTIVATED) act; ENTERED and EXITED hover events fall through with no
        // effect.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // The description is the link's href text as written in the HTML, so it must match one
            // of these four words exactly; any other description does nothing.
            if (description.equals("purchase")) {
                panel.owner.purchase();
            }
            else if (description.equals("activate")) {
                panel.owner.activate();
            }
            else if (description.equals("free")) {
                panel.owner.useFreeVersion();
            }
            else if (description.equals("close")) {
                panel.owner.closeDialog();
            }
        }
    }
}
