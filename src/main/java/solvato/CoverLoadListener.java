/*
 * Watches the ready state of the request started by CoverArtDialog's test entry point. Once the
 * request has loaded without error, it resizes the dialog to the loaded image.
 */
package solvato;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.http.async.XmlHttpRequest;

final class CoverLoadListener implements PropertyChangeListener
{
    private XmlHttpRequest request;
    private CoverArtDialog dialog;

    CoverLoadListener( XmlHttpRequest request, CoverArtDialog dialog )
    {
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public final void propertyChange( PropertyChangeEvent evt )
    {
        if( AsyncHttpRequest.ReadyState.OPEN != evt.getNewValue() )
        {
            // Only LOADED acts; any other state, including OPEN, is ignored.
            if( AsyncHttpRequest.ReadyState.LOADED == evt.getNewValue() )
            {
                Exception exception;
                if( (exception = request.getException()) == null)
                {
                    Image img = dialog.getInfoPanel().getContentImage();
                    // With no image there is nothing to size the dialog by, so it keeps its
                    // current size.
                    if (img != null)
                    {
                        dialog.resizeToContent( img.getWidth( null ), img.getHeight( null ) );
                    }
                }
            }
        }
    }
}
