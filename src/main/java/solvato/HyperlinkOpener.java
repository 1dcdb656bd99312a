/*
 * Opens an activated hyperlink in the desktop browser through DesktopUtils; hover enter and exit
 * events are ignored.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkOpener implements HyperlinkListener
{
    private PaintedDialog owner;

    HyperlinkOpener(PaintedDialog owner)
    {
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent e)
    {
        if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
            DesktopUtils.openUrl(e.getURL());
        }
    }
}
