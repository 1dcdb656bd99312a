/*
 * Counterpart of CoverLoadListener for loads started by RemoteImageLoader; it reaches the dialog
 * through the loader. Once the request has loaded without error and produced an image, it resizes
 * the dialog to that image.
 */
package solvato;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.http.async.XmlHttpRequest;

final class ImageLoadedListener implements PropertyChangeListener
{
    private RemoteImageLoader loader;
    private XmlHttpRequest request;

    ImageLoadedListener( RemoteImageLoader loader, XmlHttpRequest request )
    {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void propertyChange( PropertyChangeEvent evt )
    {
        if( AsyncHttpRequest.ReadyState.OPEN != evt.getNewValue() )
        {
            // Intermediate states are ignored; only a completed load can carry the image.
            if( AsyncHttpRequest.ReadyState.LOADED == evt.getNewValue() )
            {
                Exception exception;
                if( (exception = request.getException()) == null)
                {
                    Image img = loader.dialog.infoPanel.getContentImage();
                    // Without an image the dialog keeps its size.
                    if (img != null)
                    {
                        loader.dialog.resizeToContent( img.getWidth( null ), img.getHeight( null ) );
                    }
                }
            }
        }
    }
}
