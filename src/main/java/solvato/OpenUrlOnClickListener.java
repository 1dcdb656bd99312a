/*
 * Hands the URL of each clicked hyperlink to DesktopUtils.openUrl and ignores hover events.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class OpenUrlOnClickListener
    implements HyperlinkListener
{

    //
    // Private
    //

    private DemoDialog3 owner;


    //
    // Constructor
    //

    OpenUrlOnClickListener(final DemoDialog3 demoDialog) {
        super();
    }

    
    //
    // HyperlinkListener implementation
    //

    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // The URL is read from the event itself; the link's description text plays no part.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            DesktopUtils.openUrl(e.getURL());
        }
    }
}
