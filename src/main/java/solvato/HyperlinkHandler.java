/*
 * Passes a clicked hyperlink's URL to DesktopUtils.openUrl; entered and exited events are ignored,
 * and only ACTIVATED ones act.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkHandler implements HyperlinkListener {
    private StartupTimer app;

    HyperlinkHandler(StartupTimer startupTimer) {
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

            DesktopUtils.openUrl(e.getURL());
        }
    }

}
