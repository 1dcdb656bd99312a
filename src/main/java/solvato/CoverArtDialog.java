/*
 * A 600 by 600 frame that holds an info panel for remote content. Once an image arrives, listeners
 * call resizeToContent so the frame fits it, and loadRemoteImage starts that load on a background
 * worker.
 */
package solvato;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Color;

import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;

public final class CoverArtDialog extends AppIconFrame
{
    InfoPanelSwingXWSNew infoPanel;

    public CoverArtDialog()
    {
        setSize( 600, 600 );

        infoPanel = new InfoPanelSwingXWSNew();
        infoPanel.setOpaque( true );
        infoPanel.setBackground( new Color( 50, 50, 50 ) );

        ListItemPanel panel = new ListItemPanel( infoPanel );
        
        add( panel );

        pack();
    }

    @Override
    public final void setVisible( boolean b )
    {
        // Centres on screen before every call, including hides, so each reopening appears centred.
        setLocationRelativeTo( null );
        super.setVisible( b );
    }

    public final InfoPanelSwingXWSNew getInfoPanel()
    {
        return infoPanel;
    }

    /**
     * Pads each dimension by 10, packs, then caps tall frames: content of 400 by 900 becomes 410
     * by 910, and if the packed height exceeds 840 the height is set to 740 and the width kept.
     */
    public final void resizeToContent( int width, int height )
    {
        width += 10;
        height += 10;
        infoPanel.setWholePanelSize( width, height );
        pack();

        if( getHeight()-50 > 790 )
        {
            setSize( getWidth(), 740 );
        }
    }

    /* ============================================================
    * TEST
    * ===========================================================*/
    private static void showTestDialog()
    {
        CoverArtDialog dialog = new CoverArtDialog();
        dialog.setVisible( true );

        XmlHttpRequest request = dialog.infoPanel.loadRemoteConent( "http://www.vendor.example/_adv2/test_amazon.php?cmd=details" );
        request.addReadyStateChangeListener( new CoverLoadListener( request, dialog ) );
    }

    /**
     * Returns the started worker so the caller can track or cancel the load.
     */
    public final SwingWorker loadRemoteImage( String path )
    {
        RemoteImageLoader loader = new RemoteImageLoader( this, path );
        loader.execute();
        
        return loader;
    }
}
