/*
 * Creates the YouTube search dialog in the background through the plugin manager. The dialog is
 * wired to the panel's download listener and the configured downloads directory, then stored on
 * the panel. done() runs a search for the given term, if there is one, and brings the dialog to
 * the front. If creation throws, the error is logged and the panel field keeps its previous value,
 * which done() then uses.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.youtube.YouTubePluginManager;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

//===== YoutubeSearchDialogWorker
final
class YoutubeSearchDialogWorker
extends SwingWorker
{

    private String 			searchTerm;
    private FileArchivePanel owner;

    
    YoutubeSearchDialogWorker(FileArchivePanel owner, String searchTerm)
    {
        this.owner = owner;
        //
        this.searchTerm = searchTerm;
    }


    protected final Object doInBackground()
    {
        try
        {
        	owner.youtubeSearchDialog = YouTubePluginManager.getInstance().createYoutubeSearchDialog(owner.downloaderListener,
        			 SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
        	System.out.println("youloaderDialog = "+owner.youtubeSearchDialog);
        } catch (Throwable t)
        {
            owner.logger.log(Level.WARNING, "", t);
        }
        return null;
    }
    

    protected final void done()
    {
        System.out.println("youloaderDialog = "+owner.youtubeSearchDialog);
        if (owner.youtubeSearchDialog != null)
        {
            System.out.println("searchTerm = "+searchTerm);
            // A null term opens the dialog without running a search.
            if (searchTerm != null)
            {
            	owner.youtubeSearchDialog.search(searchTerm);
            }
            owner.youtubeSearchDialog.setVisible(true);
            owner.youtubeSearchDialog.toFront();
        } 
        else
        {
            System.out.println("kein Dialog!");
        }
    }

}
