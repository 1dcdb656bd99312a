/*
 * Passes each clicked link's URL to DesktopUtils.openUrl; entered and exited events are dropped,
 * so hovering over a link opens nothing.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

//
// a HyperlinkListener that opens an activated link
//
final class OpenUrlOnActivateListener
    implements HyperlinkListener
{

    //
    // Private
    //

    private DemoDialog3 owner;


    //
    // Constructor
    //

    OpenUrlOnActivateListener(final DemoDialog3 demoDialog) {
        super();
    }


    //
    // HyperlinkListener implementation
    //

    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // ACTIVATED is the event type Swing fires when the user clicks a link.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            DesktopUtils.openUrl(e.getURL());
        }
    }
}
