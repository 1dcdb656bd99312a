/*
 * Opens the URL of a clicked help link by handing it to DesktopUtils.openUrl.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Called when user clicks on link.
 */
final class HelpLinkListener implements HyperlinkListener {

    private ActivationDialog owner;

    HelpLinkListener(ActivationDialog owner) {
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // Only ACTIVATED events open the URL, so hovering, which fires ENTERED and EXITED, does
        // nothing.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        	DesktopUtils.openUrl(e.getURL());
        }
    }
}
