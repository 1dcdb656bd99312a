/*
 * Hyperlink listener that hands every event, of any type, to a LicenceLinkListener it creates for
 * the same dialog, so both link lists behave the same way.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The links in the activation-failed message of the licence dialog: a click opens the link in
 * the browser (the work of LicenceLinkListener).
 */
final class FailureLinkListener implements HyperlinkListener {

    private final LicenceLinkListener opener;

    FailureLinkListener(ActivationDialog owner) {
        this.opener = new LicenceLinkListener(owner);
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent e) {
        opener.hyperlinkUpdate(e);
    }
}
