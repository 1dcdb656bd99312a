package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkRecheckListener implements HyperlinkListener {
	// reference
	private IPodUploadDialog owner;
    
	HyperlinkRecheckListener( IPodUploadDialog owner ) {
        this.owner = owner;
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // Only activation counts; hovering over a link is ignored.
        if( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {
            String desc = e.getDescription();
            // A description containing solvato:recheck(), with optional spaces, reruns the
            // check; every other link is opened.
            if( desc.matches(".*ultramixer:\\s*recheck\\s*\\(\\).*") ) {
                owner.startBonjourCheck();
            } else {
                // otherwise open the link
                DesktopUtils.openUrl( e.getURL() );
            }
        }
    }

}
