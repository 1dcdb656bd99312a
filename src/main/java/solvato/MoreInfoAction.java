/*
 * Opens the web page for the selected controller by filling the more-info component's name into
 * the website pattern from system preferences, then handing the URL to AppPaths.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.AbstractAction;

/** Opens the controller website for the selected controller. */
final class MoreInfoAction extends AbstractAction
{
    /** Panel holding the link and the logger. */
    private MidiOptionsPanel panel;

    /** Constructor*/
    MoreInfoAction(final MidiOptionsPanel midiOptionsPanel)
    {
        this.panel = midiOptionsPanel;
    }
    
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        String link = SystemPreferences.getInstance().getControllerWebsite();

        // The pattern's format placeholder, such as %s, receives the component's name.
        String fullWebAddress = String.format(link, this.panel.moreInfoLink.getName());

        try
        {
            AppPaths.openUrl(new URL(fullWebAddress));
        }
        catch (MalformedURLException exception)
        {
            // A malformed address only logs a warning, and openUrl is never reached.
            this.panel.logger.log(Level.WARNING, "", exception);
        }
    }  
}
