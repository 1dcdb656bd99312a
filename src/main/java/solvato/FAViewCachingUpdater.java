/*
 * Runnable that copies the current view-caching preference from SystemPreferences into the track
 * table model each time it runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

//===== FAViewCachingUpdater
final
class FAViewCachingUpdater
implements Runnable
{

	
	
    private FileArchivePanel owner;

    FAViewCachingUpdater(FileArchivePanel owner)
    {
        this.owner = owner;
    }
	
    public final void run()
    {
        owner.getTableModel().getTrackTableModel().setUseViewCaching(SystemPreferences.getInstance().isUseFAViewCaching());
    }
}
