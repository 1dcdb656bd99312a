/*
 * Starts a remote content load for a CoverArtDialog's info panel off the event thread and
 * registers ImageLoadedListener to resize the dialog.
 */
package solvato;

import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;

final class RemoteImageLoader extends SwingWorker
{
    final CoverArtDialog dialog;
    private String path;

    RemoteImageLoader( CoverArtDialog dialog, String path )
    {
        this.dialog = dialog;
        this.path = path;
    }

    protected final Object doInBackground()
    {
        XmlHttpRequest request = dialog.infoPanel.loadRemoteConent( path );
        request.addReadyStateChangeListener( new ImageLoadedListener( this, request ) );
        // Returns true once the request is set up; completion is handled by the listener.
        return true;
    }
}
