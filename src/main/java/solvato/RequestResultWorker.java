/*
 * Only carries the dialog reference, which is final and set once, so listeners sharing one worker
 * always reach the same dialog.
 */
package solvato;

/**
 * Holds the demo dialog for the listeners of its request result: the "activate" link
 * (ActivateLinkListener) and the refresh button (RefreshActionListener4) both act on
 * {@link #dialog}.
 */
final class RequestResultWorker {

    /** The demo dialog the result is shown in. */
    final DemoDialog3 dialog;

    RequestResultWorker(DemoDialog3 dialog) {
        this.dialog = dialog;
    }
}
