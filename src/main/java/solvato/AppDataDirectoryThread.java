package solvato;

import com.solvato.preferences.SystemPreferences;

/** Reveals the application data directory in a separate thread. */
final class AppDataDirectoryThread extends Thread
{
    /** Owning panel; never assigned. */
    private ExtrasPanel extrasPanel;
   
    /** Constructor */
	AppDataDirectoryThread(final ExtrasPanel extrasPanel)
    {
    }
	
	@Override
	public final void run()
    {
        // Once started, this runs off the starting thread, so revealing the directory does not
        // block it.
        AppPaths.revealFile(SystemPreferences.getInstance().getAppDataDirectory());
    }
}
