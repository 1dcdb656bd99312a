/*
 * Receives hyperlink events from the registration text and passes each activated link's URL to
 * DesktopUtils.openUrl.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links of the registration form's text in the browser.
 */
final class Card2HyperlinkListener implements HyperlinkListener {

    private Card2Panel panel;

    Card2HyperlinkListener(final Card2Panel card2Panel) {
        this.panel = card2Panel;
    }

    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // Only activated links open; hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
            // Reached only with a URL that is not null, so openUrl never receives null.
            DesktopUtils.openUrl(e.getURL());
        }
    }
}
