/*
 * Passes the dialog and capture status straight to ReadSkinsWorker and changes no behaviour.
 */
package solvato;

/**
 * The name the skin chooser uses for its skin reading worker ({@link ReadSkinsWorker}). It adds
 * nothing.
 */
final class SkinLoadWorker extends ReadSkinsWorker {

    SkinLoadWorker(SkinChooserDialog dialog, CaptureStatus status) {
        super(dialog, status);
    }
}
