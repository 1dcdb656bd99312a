/*
 * Opens activation for the owning worker's dialog through DemoDialog3.activate when an activated
 * hyperlink's description is exactly "activate". Hover events and other links do nothing.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class ActivateLinkListener implements HyperlinkListener {
	private RequestResultWorker owner;
	ActivateLinkListener(RequestResultWorker owner){
		super();
		this.owner=owner;
	}
	public final void hyperlinkUpdate(HyperlinkEvent he) {
		if (he.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED){
			String target=he.getDescription();
			if (target.equals("activate")){
				// activate
				DemoDialog3.activate(this.owner.dialog);
			}
		}
	}
}
